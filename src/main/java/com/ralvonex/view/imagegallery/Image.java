/*
 * Holds an image's title, description and URL, written to and read back from a Parcel in that
 * fixed order so it can travel in Android bundles or by Java serialization.
 */
package com.ralvonex.view.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Image implements Serializable, Parcelable {

    public String image_title;
    public String image_desc;
    public String image_url;

    public Image() {
    }

    // Parcelable too: page starters put image lists with Bundle.putParcelableArrayList
    protected Image(Parcel in) {
        // Reads must follow the writeToParcel order; since all three fields are strings, a
        // mismatch would swap values silently.
        image_title = in.readString();
        image_desc = in.readString();
        image_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_title);
        dest.writeString(image_desc);
        dest.writeString(image_url);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
