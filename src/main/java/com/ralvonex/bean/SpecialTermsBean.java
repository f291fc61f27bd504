/*
 * Holds a list of special terms, each with an id, text, link and two flags, and moves it between
 * Android components as a Parcelable. The outer bean parcels result with writeList and rebuilds it
 * with readList; each Trems writes and reads its own fields in one fixed order.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialTermsBean extends BaseResponseBean implements Parcelable {

    /**
     * Starts as an empty list so the Parcel constructor has a list to read into; readList appends,
     * so a rebuilt bean holds exactly the written terms.
     */
    public List<Trems> result = new ArrayList<>();

    public static class Trems implements Parcelable {
        public int    term_id;
        public String content;
        public String  content_link;
        public boolean required;
        public boolean default_check_status;

        public int describeContents()
        {
            return 0;
        }

        public static final Creator<Trems> CREATOR = new Creator<Trems>() {
            @Override
            public Trems createFromParcel(Parcel in) {
                return new Trems(in);
            }

            @Override
            public Trems[] newArray(int size) {
                return new Trems[size];
            }
        };

        public Trems() {

        }

        /**
         * The field order here must match the Trems(Parcel) constructor exactly; booleans go out
         * as one byte, 1 or 0, and any nonzero byte reads back as true.
         */
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(term_id);
            dest.writeString(content);
            dest.writeString(content_link);
            dest.writeByte((byte) (required ? 1 : 0));
            dest.writeByte((byte) (default_check_status ? 1 : 0));
        }

        protected Trems(Parcel in)
        {
            term_id = in.readInt();
            content = in.readString();
            content_link = in.readString();
            required = in.readByte() != 0;
            default_check_status = in.readByte() != 0;
        }
    }
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SpecialTermsBean> CREATOR = new Creator<SpecialTermsBean>() {
        @Override
        public SpecialTermsBean createFromParcel(Parcel in) {
            return new SpecialTermsBean(in);
        }

        @Override
        public SpecialTermsBean[] newArray(int size) {
            return new SpecialTermsBean[size];
        }
    };

    protected SpecialTermsBean(Parcel in) {
        // The Trems class loader lets readList resolve the class name that writeList stored for
        // each element.
        in.readList(result, Trems.class.getClassLoader());

    }


    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(result);
    }
}
