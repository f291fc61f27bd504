/*
 * Carries one cashier tracking event for the channel named GTM: a plan, screen name, category,
 * action and label. The Builder either returns the event from build or hands a new one to
 * EventBusHelper from postEvent. As a Parcelable, the event can be passed between Android
 * components. writeToParcel and the parcel constructor use the same field order, so a change to
 * one must be made in the other.
 */
package com.dravoro.cashier.common.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.base.utils.EventBusHelper;
import app.common.cashier.tracking.model.Plan;

public class GaEventChannel extends EventChannel implements Parcelable {
    private Plan plan;
    private String screenName;
    /**
     * No setter or builder method touches category, so every built event keeps this value; an
     * event read from a parcel takes whatever category was written.
     */
    private String category = "Cashier Screen";
    private String action;
    private String label;

    public String getAction() {
        return this.action;
    }

    public String getCategory() {
        return this.category;
    }

    public String getLabel() {
        return this.label;
    }

    public Plan getPlan() {
        return this.plan;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setScreenName(String str) {
        this.screenName = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Package-private, unlike the public override in MixpanelEventChannel.
     */
    @Override
    String getChannelName() {
        return "GTM";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // -1 marks a missing plan
        parcel.writeInt(this.plan == null ? -1 : this.plan.ordinal());
        parcel.writeString(this.screenName);
        parcel.writeString(this.category);
        parcel.writeString(this.action);
        parcel.writeString(this.label);
    }

    /**
     * Private, so events are made only through Builder or a parcel; category is not copied and
     * keeps its default.
     */
    private GaEventChannel(Builder builder) {
        setPlan(builder.plan);
        setScreenName(builder.screenName);
        setAction(builder.action);
        setLabel(builder.label);
    }

    protected GaEventChannel(Parcel parcel) {
        int readInt = parcel.readInt();
        // Rebuilds the plan from its ordinal. If Plan constants are reordered between writing and
        // reading, this gives a different plan or throws ArrayIndexOutOfBoundsException.
        this.plan = readInt == -1 ? null : Plan.values()[readInt];
        this.screenName = parcel.readString();
        this.category = parcel.readString();
        this.action = parcel.readString();
        this.label = parcel.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild events.
     */
    public static final Creator<GaEventChannel> CREATOR = new Creator<GaEventChannel>() {
        @Override
        public GaEventChannel createFromParcel(Parcel parcel) {
            return new GaEventChannel(parcel);
        }

        @Override
        public GaEventChannel[] newArray(int i) {
            return new GaEventChannel[i];
        }
    };

    public static final class Builder {
        private Plan plan;
        private String screenName;
        private String action;
        private String label;

        public Builder plan(Plan plan) {
            this.plan = plan;
            return this;
        }

        public Builder screenName(String str) {
            this.screenName = str;
            return this;
        }

        public Builder action(String str) {
            this.action = str;
            return this;
        }

        public Builder label(String str) {
            this.label = str;
            return this;
        }

        /**
         * Each call builds and posts a new event, so two calls post two separate events.
         */
        public void postEvent() {
            EventBusHelper.postEvent(new GaEventChannel(this));
        }

        public GaEventChannel build() {
            return new GaEventChannel(this);
        }
    }
}
