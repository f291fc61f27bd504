/*
 * Holds a destination's area type, its id and its names keyed by language. It flattens them into a
 * Parcel as two ints followed by a counted run of key/value string pairs. The Parcel constructor
 * reads that layout back in the same order.
 */
package com.ralvonex.modules.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class LocalLastViewDst implements Parcelable{
    public Map<String , String> i18n_map;
    public int dravoro_area_type;
    public int dravoro_id;

    public LocalLastViewDst(){

    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dravoro_area_type);
        dest.writeInt(dravoro_id);

        // 多语言名称：先写数量，再逐个写键值
        Map<String, String> names = i18n_map != null ? i18n_map : new HashMap<String, String>();
        dest.writeInt(names.size());
        for (Map.Entry<String,String> entry : names.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<LocalLastViewDst> CREATOR = new Parcelable.Creator<LocalLastViewDst>() {

        @Override public LocalLastViewDst createFromParcel(Parcel in) {
            return new LocalLastViewDst(in);
        }

        @Override public LocalLastViewDst[] newArray(int size) {
            return new LocalLastViewDst[size];
        }
    };

    public LocalLastViewDst(Parcel in) {
        this.dravoro_area_type = in.readInt();
        this.dravoro_id = in.readInt();
        int size = in.readInt();
        // Presizes the map to the stored count. For example, a count of 2 reads four strings as
        // two key/value pairs.
        i18n_map = new HashMap<>(size);
        for(int i = 0 ; i < size ; i++){
            String key = in.readString();
            String value = in.readString();
            i18n_map.put(key,value);
        }
    }
}
