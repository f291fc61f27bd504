/*
 * Carries one JR company's id and display name plus a multi-select flag, and moves all three
 * through an Android Parcel.
 */
package com.ralvonex.modules.jrpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JRPass公司信息，用于筛选模块
 */
public class CompanyBean implements Parcelable {
    public String category_id;  //公司id
    public String display_category_name; //公司名称
    public boolean isSelected; //用于多选

    /**
     * Reads in the same order writeToParcel writes: two strings, then one byte where any non-zero
     * value means selected.
     */
    public CompanyBean(Parcel in) {
        category_id = in.readString();
        display_category_name = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category_id);
        parcel.writeString(display_category_name);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CompanyBean> CREATOR = new Parcelable.Creator<CompanyBean>() {

        @Override public CompanyBean createFromParcel(Parcel in) {
            return new CompanyBean(in);
        }

        @Override public CompanyBean[] newArray(int size) {
            return new CompanyBean[size];
        }
    };
}
