/*
 * Carries the settings for opening the cashier: the calling Activity, an order guid, API and
 * Google Pay flags, a language symbol, a plan, an entrance string, a backend time stamp and an
 * extra Bundle. A config is made through Builder, whose constructor takes the Activity and order
 * guid up front. The config can also travel in a Parcel, but only seven of its values are written
 * there, so the Activity and Bundle do not survive a round trip.
 */
package com.dravoro.cashier.model.bean;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import g.d.b.k.d.a;

public class CashierConfig implements Parcelable {
    /**
     * Activity
     */
    private Activity activity;
    /**
     * order guid
     */
    private String orderGuid;
    /**
     * If true, using online api
     */
    private boolean isOnlineApi = true;
    /**
     * If true, support show google pay
     */
    private boolean isSupportedGooglePay;
    private String lanuageSymbol;
    /**
     * Different plan
     */
    private a plan = a.PLAN_1;
    /**
     * Where request cashier page
     */
    private String entrance;
    /**
     * The empty-string default never survives a build: a config built without
     * backendTimeStamp(...) holds null here.
     */
    private String backendTimeStamp = "";
    private Bundle bundle;

    public Activity getActivity() {
        return activity;
    }

    public String getBackendTimeStamp() {
        return backendTimeStamp;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getLanuageSymbol() {
        return lanuageSymbol;
    }

    public String getOrderGuid() {
        return orderGuid;
    }

    public a getPlan() {
        return plan;
    }

    public boolean isOnlineApi() {
        return isOnlineApi;
    }

    public boolean isSupportedGooglePay() {
        return isSupportedGooglePay;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBackendTimeStamp(String backendTimeStamp) {
        this.backendTimeStamp = backendTimeStamp;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setLanuageSymbol(String lanuageSymbol) {
        this.lanuageSymbol = lanuageSymbol;
    }

    public void setOnlineApi(boolean onlineApi) {
        isOnlineApi = onlineApi;
    }

    public void setOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
    }

    public void setPlan(a plan) {
        this.plan = plan;
    }

    public void setSupportedGooglePay(boolean supportedGooglePay) {
        isSupportedGooglePay = supportedGooglePay;
    }

    /**
     * Copies every Builder value, set or not, over the field initializers. Without
     * isOnlineApi(true) the result has isOnlineApi false, and without plan(...) its plan is null
     * rather than PLAN_1.
     */
    private CashierConfig(Builder builder) {
        setActivity(builder.activity);
        setOrderGuid(builder.orderGuid);
        setOnlineApi(builder.isOnlineApi);
        setSupportedGooglePay(builder.isSupportedGooglePay);
        setLanuageSymbol(builder.lanuageSymbol);
        setPlan(builder.plan);
        setEntrance(builder.entrance);
        setBundle(builder.bundle);
        setBackendTimeStamp(builder.backendTimeStamp);
    }

    public static final class Builder {
        private Activity activity;
        private String orderGuid;
        private String lanuageSymbol;
        private boolean isOnlineApi;
        private boolean isSupportedGooglePay;
        private a plan;
        private String entrance;
        private Bundle bundle;
        private String backendTimeStamp;

        public Builder(@NonNull Activity activity, @NonNull String orderGuid) {
            this.activity = activity;
            this.orderGuid = orderGuid;
        }

        public Builder backendTimeStamp(String backendTimeStamp) {
            this.backendTimeStamp = backendTimeStamp;
            return this;
        }

        public CashierConfig build() {
            return new CashierConfig(this);
        }

        public Builder entrance(String entrance) {
            this.entrance = entrance;
            return this;
        }

        public Builder isOnlineApi(boolean isOnlineApi) {
            this.isOnlineApi = isOnlineApi;
            return this;
        }

        public Builder isSupportedGooglePay(boolean isSupportedGooglePay) {
            this.isSupportedGooglePay = isSupportedGooglePay;
            return this;
        }

        public Builder lanuageSymbol(String lanuageSymbol) {
            this.lanuageSymbol = lanuageSymbol;
            return this;
        }

        /**
         * Fills the bundle field, which getBundle returns but writeToParcel never writes.
         */
        public Builder options(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder plan(a plan) {
            this.plan = plan;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in the same order, so
     * adding or moving a field must change both places together. Each boolean goes out as one
     * byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderGuid);
        dest.writeByte(this.isOnlineApi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportedGooglePay ? (byte) 1 : (byte) 0);
        dest.writeString(this.lanuageSymbol);
        // A null plan is written as -1, which the reader turns back into null; any other plan goes
        // out as its ordinal, for example the first constant as 0.
        dest.writeInt(this.plan == null ? -1 : this.plan.ordinal());
        dest.writeString(this.entrance);
        dest.writeString(this.backendTimeStamp);
    }

    /**
     * Rebuilds a config from a parcel made by writeToParcel. Activity and bundle stay null because
     * they were never written, and every other field takes the value read, replacing its
     * initializer.
     */
    protected CashierConfig(Parcel in) {
        this.orderGuid = in.readString();
        this.isOnlineApi = in.readByte() != 0;
        this.isSupportedGooglePay = in.readByte() != 0;
        this.lanuageSymbol = in.readString();
        int tmpPlan = in.readInt();
        // Looks the plan up by position in values(), so writer and reader must share the same
        // constant order; an index outside that range throws ArrayIndexOutOfBoundsException.
        this.plan = tmpPlan == -1 ? null : a.values()[tmpPlan];
        this.entrance = in.readString();
        this.backendTimeStamp = in.readString();
    }

    public static final Parcelable.Creator<CashierConfig> CREATOR = new Parcelable.Creator<CashierConfig>() {
        @Override
        public CashierConfig createFromParcel(Parcel source) {
            return new CashierConfig(source);
        }

        @Override
        public CashierConfig[] newArray(int size) {
            return new CashierConfig[size];
        }
    };
}
