/*
 * Parcelable sub-score record: a name, several int ids and counts, and a float average_score.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and with
 * matching types, since a Parcel is read back sequentially; reordering one side shifts every later
 * value. CREATOR lets Android rebuild single instances and arrays from a Parcel.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubScoreBean implements Parcelable {
    public String name;
    public int id;
    public int review_count;
    public int template_id;
    public int sub_rule_id;
    public int act_id;
    public float average_score;

    public SubScoreBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeInt(this.review_count);
        dest.writeInt(this.template_id);
        dest.writeInt(this.sub_rule_id);
        dest.writeInt(this.act_id);
        dest.writeFloat(this.average_score);
    }

    public SubScoreBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.review_count = in.readInt();
        this.template_id = in.readInt();
        this.sub_rule_id = in.readInt();
        this.act_id = in.readInt();
        this.average_score = in.readFloat();
    }

    public static final Parcelable.Creator<SubScoreBean> CREATOR = new Parcelable.Creator<SubScoreBean>() {
        @Override
        public SubScoreBean createFromParcel(Parcel source) {
            return new SubScoreBean(source);
        }

        @Override
        public SubScoreBean[] newArray(int size) {
            return new SubScoreBean[size];
        }
    };
}
