/*
 * Holds the parameters for fetching route search results: a search id, the latest revision, a
 * language and a currency. Gson's SerializedName maps the last two to the keys "Accept-Language"
 * and "Currency". The Parcelable methods write and read the four strings in one fixed order.
 */
package com.ralvonex.modules.europe_rail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteSearchResultRequest implements Parcelable {
    public String search_id;
    public String latest_revision;

    /**
     * Gson uses this key in place of the field name when serialising or parsing JSON.
     */
    @SerializedName("Accept-Language")
    public String accept_language;

    @SerializedName("Currency")
    public String currency;

    public RouteSearchResultRequest() {
    }

    /**
     * Order search_id, latest_revision, accept_language, currency must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.search_id);
        dest.writeString(this.latest_revision);
        dest.writeString(this.accept_language);
        dest.writeString(this.currency);
    }

    /**
     * Reads in the same four-field order written by writeToParcel.
     */
    protected RouteSearchResultRequest(Parcel in) {
        this.search_id = in.readString();
        this.latest_revision = in.readString();
        this.accept_language = in.readString();
        this.currency = in.readString();
    }

    public static final Parcelable.Creator<RouteSearchResultRequest> CREATOR = new Parcelable.Creator<RouteSearchResultRequest>() {
        @Override
        public RouteSearchResultRequest createFromParcel(Parcel source) {
            return new RouteSearchResultRequest(source);
        }

        @Override
        public RouteSearchResultRequest[] newArray(int size) {
            return new RouteSearchResultRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
