/*
 * Parcelable pair of a route id and its segment count, so a route can be written into an Android
 * Parcel and rebuilt from it. writeToParcel and the Parcel constructor must handle nsegment and
 * then route_id in the same order, or each field is read into the wrong slot.
 */
package com.ralvonex.modules.europe_rail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EuropeRoute implements Parcelable {
    public int nsegment;
    public String route_id;


    public EuropeRoute() {
    }

    @Override
    public String toString() {
        return "EuropeRoute{" +
                "nsegment=" + nsegment +
                ", route_id='" + route_id + '\'' +
                '}';
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<EuropeRoute> CREATOR = new Creator<EuropeRoute>() {
        @Override
        public EuropeRoute createFromParcel(Parcel source) {
            return new EuropeRoute(source);
        }

        @Override
        public EuropeRoute[] newArray(int size) {
            return new EuropeRoute[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nsegment);
        dest.writeString(this.route_id);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected EuropeRoute(Parcel in) {
        this.nsegment = in.readInt();
        this.route_id = in.readString();
    }
}
