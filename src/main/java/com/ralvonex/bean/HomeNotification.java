/*
 * Parcelable notification model holding a sign id, notify id, visibility flag and type, names,
 * voucher name, token, PDF URL and type, order guid and link.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNotification implements Parcelable {

    /**
     * notify_id : 32
     * visable : false
     * notify_type : 0
     * name : Voucher No. 1305991
     * voucher_name :
     */

    public String sign_id;
    public int notify_id;
    public boolean visable;
    public String notify_type;
    public String name;
    public String sub_name;
    public String voucher_name;
    public String voucher_token;
    public String voucher_pdf_url;
    public String voucher_type;
    public String order_guid;
    public String link;

    /**
     * No-arg constructor for building an instance directly rather than from a Parcel.
     */
    public HomeNotification() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must handle the fields in the same order.
        // sign_id is declared first, but both sides write and read it after order_guid.
        dest.writeInt(this.notify_id);
        // visable travels as the byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.visable ? (byte) 1 : (byte) 0);
        dest.writeString(this.notify_type);
        dest.writeString(this.name);
        dest.writeString(this.sub_name);
        dest.writeString(this.voucher_name);
        dest.writeString(this.voucher_token);
        dest.writeString(this.voucher_pdf_url);
        dest.writeString(this.voucher_type);
        dest.writeString(this.order_guid);
        dest.writeString(this.sign_id);
        dest.writeString(this.link);

    }

    public HomeNotification(Parcel in) {
        this.notify_id = in.readInt();
        this.visable = in.readByte() != 0;
        this.notify_type = in.readString();
        this.name = in.readString();
        this.sub_name = in.readString();
        this.voucher_name = in.readString();
        this.voucher_token = in.readString();
        this.voucher_pdf_url = in.readString();
        this.voucher_type = in.readString();
        this.order_guid = in.readString();
        this.sign_id = in.readString();
        this.link = in.readString();

    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<HomeNotification> CREATOR = new Creator<HomeNotification>() {
        @Override
        public HomeNotification createFromParcel(Parcel source) {
            return new HomeNotification(source);
        }

        @Override
        public HomeNotification[] newArray(int size) {
            return new HomeNotification[size];
        }
    };

}
