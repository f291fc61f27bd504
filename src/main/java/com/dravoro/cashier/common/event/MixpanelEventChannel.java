/*
 * Carries one cashier tracking event for the channel named Mixpanel: an event name, order id,
 * payment entrance, price, currency, payment method and timestamp. The Builder collects these
 * values; build returns the event, and postEvent hands a new one to EventBusHelper. As a
 * Parcelable, the event can travel between Android components. writeToParcel and the parcel
 * constructor both use the order eventName, orderID, paymentEntrance, price, currency,
 * paymentMethod, timeStamp, and they must stay in step.
 */
package com.dravoro.cashier.common.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.base.utils.EventBusHelper;

public class MixpanelEventChannel extends EventChannel implements Parcelable {
    private String currency;
    private String eventName;
    private String orderID;
    private String paymentEntrance;
    private String paymentMethod;
    /**
     * Kept as a string, so this class does no number parsing or formatting.
     */
    private String price;
    /**
     * Primitive long, so an event built without a timestamp carries 0, not null.
     */
    private long timeStamp;

    public String getCurrency() {
        return this.currency;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public String getPaymentEntrance() {
        return this.paymentEntrance;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public String getPrice() {
        return this.price;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setEventName(String str) {
        this.eventName = str;
    }

    public void setOrderID(String str) {
        this.orderID = str;
    }

    public void setPaymentEntrance(String str) {
        this.paymentEntrance = str;
    }

    public void setPaymentMethod(String str) {
        this.paymentMethod = str;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public void setTimeStamp(long j) {
        this.timeStamp = j;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return "Mixpanel";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.eventName);
        parcel.writeString(this.orderID);
        parcel.writeString(this.paymentEntrance);
        parcel.writeString(this.price);
        parcel.writeString(this.currency);
        parcel.writeString(this.paymentMethod);
        // The only non-string field. It is written last and read last in the parcel constructor,
        // so moving it on one side alone shifts every read.
        parcel.writeLong(this.timeStamp);
    }

    /**
     * Copies every builder field, so unset strings stay null and an unset timeStamp stays 0.
     */
    private MixpanelEventChannel(Builder builder) {
        setEventName(builder.eventName);
        setOrderID(builder.orderID);
        setPaymentEntrance(builder.paymentEntrance);
        setPrice(builder.price);
        setCurrency(builder.currency);
        setPaymentMethod(builder.paymentMethod);
        setTimeStamp(builder.timeStamp);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected MixpanelEventChannel(Parcel parcel) {
        this.eventName = parcel.readString();
        this.orderID = parcel.readString();
        this.paymentEntrance = parcel.readString();
        this.price = parcel.readString();
        this.currency = parcel.readString();
        this.paymentMethod = parcel.readString();
        this.timeStamp = parcel.readLong();
    }

    public static final Creator<MixpanelEventChannel> CREATOR = new Creator<MixpanelEventChannel>() {
        @Override
        public MixpanelEventChannel createFromParcel(Parcel parcel) {
            return new MixpanelEventChannel(parcel);
        }

        @Override
        public MixpanelEventChannel[] newArray(int i) {
            return new MixpanelEventChannel[i];
        }
    };

    public static final class Builder {
        private String currency;
        private String eventName;
        private String orderID;
        private String paymentEntrance;
        private String paymentMethod;
        private String price;
        private long timeStamp;

        /**
         * Starts with no event name; call eventName later or use the other constructor.
         */
        public Builder() {
        }

        /**
         * Sets the event name up front; a later eventName call replaces it.
         */
        public Builder(String str) {
            this.eventName = str;
        }

        public Builder orderID(String str) {
            this.orderID = str;
            return this;
        }

        public Builder paymentEntrance(String str) {
            this.paymentEntrance = str;
            return this;
        }

        public Builder price(String str) {
            this.price = str;
            return this;
        }

        public Builder currency(String str) {
            this.currency = str;
            return this;
        }

        public Builder paymentMethod(String str) {
            this.paymentMethod = str;
            return this;
        }

        public Builder timeStamp(long j) {
            this.timeStamp = j;
            return this;
        }

        public Builder eventName(String str) {
            this.eventName = str;
            return this;
        }

        /**
         * Returns the event without posting it.
         */
        public MixpanelEventChannel build() {
            return new MixpanelEventChannel(this);
        }

        /**
         * Creates and posts a new event on each call. The builder stays usable, so setters called
         * afterwards affect only events posted later.
         */
        public void postEvent() {
            EventBusHelper.postEvent(new MixpanelEventChannel(this));
        }
    }
}
