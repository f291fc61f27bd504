/*
 * Response models for the terms endpoints, made Parcelable so they can be passed in Intents or
 * Bundles. SpecialTermsBean nests the term list inside a TermsBean result, while UncheckTermBean
 * holds the list directly. Trems carries one term's text and flags. In SpecialTermsBean and Trems,
 * writeToParcel writes fields in a fixed order that the Parcel constructor must read back in the
 * same order.
 */
package com.dravoro.base.business.widget.terms_view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class SpecialTermsBean extends BaseResponseBean implements Parcelable {

    /**
     * The Parcel framework uses CREATOR to rebuild instances; newArray only allocates the typed
     * array.
     */
    public static final Creator<SpecialTermsBean> CREATOR = new Creator<SpecialTermsBean>() {
        @Override
        public SpecialTermsBean createFromParcel(Parcel source) {
            return new SpecialTermsBean(source);
        }

        @Override
        public SpecialTermsBean[] newArray(int size) {
            return new SpecialTermsBean[size];
        }
    };
    public TermsBean result;

    /**
     * Reads the single TermsBean using its own class loader, matching the one writeParcelable call
     * in writeToParcel.
     */
    public SpecialTermsBean(Parcel in) {
        this.result = in.readParcelable(TermsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inner wrapper holding the term list; SpecialTermsBean parcels it as result.
     */
    public static class TermsBean implements Parcelable {

        public List<Trems> terms;

        public static final Creator<TermsBean> CREATOR = new Creator<TermsBean>() {
            @Override
            public TermsBean createFromParcel(Parcel source) {
                return new TermsBean(source);
            }

            @Override
            public TermsBean[] newArray(int size) {
                return new TermsBean[size];
            }
        };

        public TermsBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Variant whose result is the term list itself, with no TermsBean layer, and which is not
     * Parcelable.
     */
    public static class UncheckTermBean extends BaseResponseBean {
        public List<Trems> result;
    }

    /**
     * One term as received: text in plain and markdown form, a link, a pre-consent hint, five
     * boolean flags and a list of related term ids.
     */
    public static class Trems implements Parcelable {
        public int term_id;
        public String content;
        public String content_md;
        public String content_link;
        public String pre_consent_hint;
        public boolean required;
        public boolean is_edm;
        public boolean default_check_status;
        public boolean display_only;
        public boolean is_authorized;
        public List<Integer> pre_consent_display_term_ids;

        public Trems() {
        }

        public static final Creator<Trems> CREATOR = new Creator<Trems>() {
            @Override
            public Trems createFromParcel(Parcel source) {
                return new Trems(source);
            }

            @Override
            public Trems[] newArray(int size) {
                return new Trems[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is one int, four strings, five flag bytes, then the list, with each flag
            // written as 1 or 0. A new field must go at the same position here and in the Parcel
            // constructor.
            dest.writeInt(this.term_id);
            dest.writeString(this.content);
            dest.writeString(this.content_md);
            dest.writeString(this.content_link);
            dest.writeString(this.pre_consent_hint);
            dest.writeByte(this.required ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_edm ? (byte) 1 : (byte) 0);
            dest.writeByte(this.default_check_status ? (byte) 1 : (byte) 0);
            dest.writeByte(this.display_only ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_authorized ? (byte) 1 : (byte) 0);
            dest.writeList(this.pre_consent_display_term_ids);
        }

        public Trems(Parcel in) {
            this.term_id = in.readInt();
            this.content = in.readString();
            this.content_md = in.readString();
            this.content_link = in.readString();
            this.pre_consent_hint = in.readString();
            this.required = in.readByte() != 0;
            this.is_edm = in.readByte() != 0;
            this.default_check_status = in.readByte() != 0;
            this.display_only = in.readByte() != 0;
            this.is_authorized = in.readByte() != 0;
            // The Integer ids are stored as primitive parcel values, so a null class loader is
            // enough to read them. A null list written out reads back as null.
            this.pre_consent_display_term_ids = in.readArrayList(null);
        }
    }
}
