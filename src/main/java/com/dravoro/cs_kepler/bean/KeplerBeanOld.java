/*
 * Carries a response whose result list holds experiment records, each with its groups, and lets
 * the whole tree pass through an Android Parcel. Writing goes top-down: the outer bean writes its
 * list, and each ResultBean writes its fields, including its GroupBean list. Reading goes the same
 * way through each class's CREATOR and Parcel constructor. Each reader must consume fields in
 * exactly the order its writeToParcel emits them, or every later field is misread. Of the
 * base-class state, only success is touched, in the list constructor.
 */
package com.dravoro.cs_kepler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.HashMap;
import java.util.List;

public class KeplerBeanOld extends BaseResponseBean implements Parcelable {
    /**
     * Null when unset; writeTypedList records null as a negative length, and createTypedArrayList
     * turns that back into null rather than an empty list.
     */
    public List<ResultBean> result;

    public KeplerBeanOld() {}


    /**
     * Restores only the result list, with each element rebuilt by ResultBean.CREATOR; inherited
     * fields are not read from the parcel.
     */
    public KeplerBeanOld(Parcel in) {
        this.result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.result);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this creator to rebuild instances; newArray only allocates, so its slots
     * start out null.
     */
    public static final Parcelable.Creator<KeplerBeanOld> CREATOR = new Parcelable.Creator<KeplerBeanOld>() {
        @Override
        public KeplerBeanOld createFromParcel(Parcel source) {
            return new KeplerBeanOld(source);
        }

        @Override
        public KeplerBeanOld[] newArray(int size) {
            return new KeplerBeanOld[size];
        }
    };

    /**
     * Builds a response locally from results that have already been parsed, and marks it
     * successful through the inherited success field.
     */
    public KeplerBeanOld(List<ResultBean> result) {
        super();
        this.result = result;
        this.success = true;
    }

    /**
     * One experiment record: its identifiers, the group it landed in, every group with its own
     * settings, a flag and a free-form config map.
     */
    public static class ResultBean implements Parcelable {
        public String experiment_id;
        public String experiment_name;
        public String hit_group_name;
        public String hit_group_id;
        public List<String> group_name_list;
        public List<GroupBean> group_list;
        public boolean need_dye;
        /**
         * Sent through Java serialization, so every value put in the map must be Serializable, or
         * writeSerializable throws while parcelling.
         */
        public HashMap<String, Object> config_param;
        public ResultBean(){}

        /**
         * Fills an existing instance in the same order as the Parcel constructor: four strings, a
         * string list, the group list, one byte, then the map.
         */
        public void readFromParcel(Parcel source) {
            this.experiment_id = source.readString();
            this.experiment_name = source.readString();
            this.hit_group_name = source.readString();
            this.hit_group_id = source.readString();
            this.group_name_list = source.createStringArrayList();
            this.group_list = source.createTypedArrayList(GroupBean.CREATOR);
            // The flag travels as one byte written as 1 or 0; any nonzero byte reads back as true.
            this.need_dye = source.readByte() != 0;
            // readSerializable returns Object, hence the raw cast; a map that was written as null
            // reads back as null.
            this.config_param = (HashMap) source.readSerializable();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.experiment_id);
            dest.writeString(this.experiment_name);
            dest.writeString(this.hit_group_name);
            dest.writeString(this.hit_group_id);
            dest.writeStringList(this.group_name_list);
            // Each group is written by GroupBean.writeToParcel and read back by GroupBean.CREATOR,
            // so the two classes' orders must agree.
            dest.writeTypedList(this.group_list);
            dest.writeByte(this.need_dye ? (byte) 1 : (byte) 0);
            dest.writeSerializable(this.config_param);
        }

        /**
         * Used by CREATOR; keep its read order identical to readFromParcel and writeToParcel.
         */
        public ResultBean(Parcel in) {
            this.experiment_id = in.readString();
            this.experiment_name = in.readString();
            this.hit_group_name = in.readString();
            this.hit_group_id = in.readString();
            this.group_name_list = in.createStringArrayList();
            this.group_list = in.createTypedArrayList(GroupBean.CREATOR);
            this.need_dye = in.readByte() != 0;
            this.config_param = (HashMap) in.readSerializable();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    /**
     * One group of an experiment. Its order is two strings, then the map, then the control byte,
     * which differs from ResultBean, where the byte comes before the map.
     */
    public static class GroupBean implements Parcelable {
        public String id;
        public String name;
        public HashMap<String, Object> config_param;
        public boolean is_control;
        public GroupBean(){}

        /**
         * Must mirror writeToParcel field for field; swapping the map and the byte would feed
         * serialized data to readByte.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.name = source.readString();
            this.config_param = (HashMap) source.readSerializable();
            this.is_control = source.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeSerializable(this.config_param);
            dest.writeByte(this.is_control ? (byte) 1 : (byte) 0);
        }

        public GroupBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.config_param = (HashMap) in.readSerializable();
            this.is_control = in.readByte() != 0;
        }

        public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
            @Override
            public GroupBean createFromParcel(Parcel source) {
                return new GroupBean(source);
            }

            @Override
            public GroupBean[] newArray(int size) {
                return new GroupBean[size];
            }
        };
    }
}
