/*
 * Response carrying filter options: pickup cities, destination areas, default destination and
 * pickup city ids, activity and pickup types, and pickup countries split into in-destination and
 * other locations. Five nested types implement Parcelable so they can be put into a Bundle or
 * Intent, while ResultBean and PickupCitiesBean do not. Each Parcelable writes its fields in one
 * order, and its Parcel constructor reads them back in that same order. That is the rule to keep
 * when adding a field. Child lists go out with writeTypedList and come back with
 * createTypedArrayList and the child's CREATOR, and booleans travel as one byte.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class WifiFilterOptionsBean extends BaseResponseBean {

    public ResultBean result;

    /**
     * Not Parcelable, so only its element beans, not the whole result, can be parceled.
     */
    public static class ResultBean {

        public List<PickupCitiesBean> pickup_cities;
        public List<AreaBean> area;
        public int default_dest_id;
        public int default_pickup_city_id;
        public List<TypeBean> act_type;
        public List<TypeBean> pickup_type;
        public List<DestPickupCountriesBean> in_dest_pickup_countries;
        public List<DestPickupCountriesBean> other_location_pickup_countries;
    }


    public static class PickupCitiesBean {
        public int    country_id;
        public String country_name;
        public int id;
        public String name;
    }

    public static class AreaBean implements Parcelable {
        public int              id;
        public String           name;
        public List<DestinationBean> destination;

        public AreaBean() {
        }

        /**
         * Reads int id, string name, then the destination list, matching writeToParcel. Reading
         * out of order would misread every later field.
         */
        public AreaBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            // Comes back null when a null list was written, because writeTypedList records a
            // negative count for null.
            this.destination = in.createTypedArrayList(DestinationBean.CREATOR);
        }

        /**
         * Android looks up this public static field named CREATOR by reflection when unparceling,
         * so the name and modifiers must stay as they are.
         */
        public final static Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
            @Override
            public AreaBean createFromParcel(Parcel source) {
                return new AreaBean(source);
            }

            @Override
            public AreaBean[] newArray(int size) {
                return new AreaBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parceled contents include no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeTypedList(this.destination);

        }


    }

    public static class DestinationBean implements Parcelable {
        public DestinationBean() {
        }

        public int    id;
        public String name;


        /**
         * Reads only id and name, the two fields writeToParcel writes.
         */
        public DestinationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public final static Creator<DestinationBean> CREATOR = new Creator<DestinationBean>() {
            @Override
            public DestinationBean createFromParcel(Parcel source) {
                return new DestinationBean(source);
            }

            @Override
            public DestinationBean[] newArray(int size) {
                return new DestinationBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }
    }

    public static class TypeBean implements Parcelable {

        public int     id;
        public String  text;
        public boolean enable;

        public TypeBean() {
        }

        public TypeBean(Parcel in) {
            this.id = in.readInt();
            this.text = in.readString();
            // The boolean was written as one byte, 1 or 0, so any nonzero byte reads back as true.
            this.enable = in.readByte() != 0;
        }

        public final static Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
            @Override
            public TypeBean createFromParcel(Parcel source) {
                return new TypeBean(source);
            }

            @Override
            public TypeBean[] newArray(int size) {
                return new TypeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.text);
            dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        }
    }

    public static class DestPickupCountriesBean implements Parcelable {
        public int id;
        public String name;
        /**
         * Parceled with the same typed-list pair as AreaBean.destination, so a null list stays
         * null after the round trip.
         */
        public List<CitysBean> citys;
        

        public DestPickupCountriesBean() {
        }

        public DestPickupCountriesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.citys = in.createTypedArrayList(CitysBean.CREATOR);
        }

        public final static Creator<DestPickupCountriesBean> CREATOR = new Creator<DestPickupCountriesBean>() {
            @Override
            public DestPickupCountriesBean createFromParcel(Parcel source) {
                return new DestPickupCountriesBean(source);
            }

            @Override
            public DestPickupCountriesBean[] newArray(int size) {
                return new DestPickupCountriesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeTypedList(this.citys);
        }
    }

    public static class CitysBean implements Parcelable {
        public int     id;
        public String  name;
        public boolean enable;

        public CitysBean() {
        }

        public CitysBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            // Same one-byte encoding for enable as in TypeBean.
            this.enable = in.readByte() != 0;
        }

        public final static Creator<CitysBean> CREATOR = new Creator<CitysBean>() {
            @Override
            public CitysBean createFromParcel(Parcel source) {return new CitysBean(source);}

            @Override
            public CitysBean[] newArray(int size) {return new CitysBean[size];}
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        }
    }
}
