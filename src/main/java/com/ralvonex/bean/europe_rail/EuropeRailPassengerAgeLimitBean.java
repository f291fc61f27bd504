/*
 * Parcelable pair of a buy-type bean and a count, written to and read from a Parcel in the same
 * fixed order.
 */
package com.ralvonex.bean.europe_rail;

import android.os.Parcel;
import android.os.Parcelable;

public class EuropeRailPassengerAgeLimitBean implements Parcelable {
    private int num;
    private EuropeRailHomeBean.ResultBean.BuyTypesBean mBuyTypesBean;

    public EuropeRailPassengerAgeLimitBean(EuropeRailHomeBean.ResultBean.BuyTypesBean mBuyTypesBean) {
        this.mBuyTypesBean = mBuyTypesBean;
    }

    /**
     * Leaves num at 0 and the buy-type bean null until the setters are called.
     */
    public EuropeRailPassengerAgeLimitBean() {
    }

    public EuropeRailHomeBean.ResultBean.BuyTypesBean getBuyTypesBean() {
        return mBuyTypesBean;
    }

    public void setBuyTypesBean(EuropeRailHomeBean.ResultBean.BuyTypesBean mBuyTypesBean) {
        this.mBuyTypesBean = mBuyTypesBean;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, bean then num, must match the read order in the Parcel constructor, or
        // the values are misread.
        dest.writeParcelable(mBuyTypesBean, flags);
        dest.writeInt(this.num);
    }

    protected EuropeRailPassengerAgeLimitBean(Parcel in) {
        // A class loader from the nested bean's class is passed so the Parcel can create that type
        // when reading.
        this.mBuyTypesBean = in.readParcelable(EuropeRailHomeBean.ResultBean.BuyTypesBean.class.getClassLoader());
        this.num = in.readInt();
    }

    public static final Creator<EuropeRailPassengerAgeLimitBean> CREATOR = new Creator<EuropeRailPassengerAgeLimitBean>() {
        @Override
        public EuropeRailPassengerAgeLimitBean createFromParcel(Parcel source) {
            return new EuropeRailPassengerAgeLimitBean(source);
        }

        @Override
        public EuropeRailPassengerAgeLimitBean[] newArray(int size) {
            return new EuropeRailPassengerAgeLimitBean[size];
        }
    };
}
