/*
 * Response model for the experiment list. Each entry names an experiment, the group this client
 * hit and all group names of that experiment. Entries are Parcelable, so they can travel in
 * Intents or Bundles.
 */
package com.ralvonex.grayscale.abtest;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ExperimentBean extends BaseResponseBean {



    public List<ResultBean> result;

    public static class ResultBean implements Parcelable {


        public String experiment_name;
        public String hit_group_name;
        public List<String> group_name_list;

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in the order experiment_name, hit_group_name, group_name_list, and
         * the Parcel constructor must read them back in that same order or the values shift.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.experiment_name);
            dest.writeString(this.hit_group_name);
            dest.writeStringList(this.group_name_list);
        }

        protected ResultBean(Parcel in) {
            this.experiment_name = in.readString();
            this.hit_group_name = in.readString();
            this.group_name_list = in.createStringArrayList();
        }

        /**
         * Lets instances be created without a Parcel.
         */
        public ResultBean() {
        }
    }
}
