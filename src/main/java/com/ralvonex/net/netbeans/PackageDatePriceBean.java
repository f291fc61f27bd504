/*
 * Response with a list of PackagePrice entries. Each entry pairs an act_id and sub_id with market
 * and selling prices kept as strings. PackagePrice is both Serializable and Parcelable. Its
 * writeToParcel and Parcel constructor handle the four strings in the same order.
 */
package com.ralvonex.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class PackageDatePriceBean extends DravoroBaseBean {

    public List<PackagePrice> result;

    /**
     * Implements both interfaces, so it can be stored either way. The Parcel path goes through
     * CREATOR and the Parcel constructor, not Java serialization.
     */
    public static class PackagePrice implements Serializable, Parcelable {
        public String act_id;
        public String sub_id;
        public String market_price;
        public String selling_price;

        public PackagePrice() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is act_id, sub_id, market_price, selling_price. Since all four are
            // Strings, a mismatched read order would still run but would put the wrong prices in
            // the wrong fields.
            dest.writeString(this.act_id);
            dest.writeString(this.sub_id);
            dest.writeString(this.market_price);
            dest.writeString(this.selling_price);
        }

        public PackagePrice(Parcel in) {
            this.act_id = in.readString();
            this.sub_id = in.readString();
            this.market_price = in.readString();
            this.selling_price = in.readString();
        }

        /**
         * Lets a Parcel rebuild PackagePrice objects and arrays of them.
         */
        public static final Creator<PackagePrice> CREATOR = new Creator<PackagePrice>() {
            @Override
            public PackagePrice createFromParcel(Parcel source) {
                return new PackagePrice(source);
            }

            @Override
            public PackagePrice[] newArray(int size) {
                return new PackagePrice[size];
            }
        };
    }
}
