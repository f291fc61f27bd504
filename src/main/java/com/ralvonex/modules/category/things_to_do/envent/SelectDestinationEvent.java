/*
 * Carries a chosen destination (name, type, city id and country id) between Android components as
 * a Parcelable, written and read one field at a time.
 */
package com.ralvonex.modules.category.things_to_do.envent;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectDestinationEvent implements Parcelable {

    public String destinationName;

    public int destinaionType;

    public String cityId;
    public String countryId;

    public SelectDestinationEvent() { }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, type int, city id,
     * country id. Reordering either side would shift values into the wrong fields.
     */
    public SelectDestinationEvent(Parcel src) {
        destinationName = src.readString();
        destinaionType = src.readInt();
        cityId = src.readString();
        countryId = src.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(destinationName);
        parcel.writeInt(destinaionType);
        parcel.writeString(cityId);
        parcel.writeString(countryId);
    }

    /**
     * Lets Android rebuild events from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SelectDestinationEvent> CREATOR = new Parcelable.Creator<SelectDestinationEvent>() {
        public SelectDestinationEvent createFromParcel(Parcel src) {
            return new SelectDestinationEvent(src);
        }
        public SelectDestinationEvent[] newArray(int size) {
            return new SelectDestinationEvent[size];
        }
    };
}
