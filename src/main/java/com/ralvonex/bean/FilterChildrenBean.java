/*
 * Filter option node with an id, name, priority and nested child options. It can be passed either
 * as a Parcelable or as a Serializable.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 子筛选栏item需要的字段
 *
 * 要支持内部类必须声明成 public static ...
 */
public class FilterChildrenBean implements Parcelable, Serializable {

    /**
     * Boxed id; writeToParcel writes it as a value, so a bean with a null id can be parcelled.
     */
    public Integer id;
    public String name;
    public int priority;
    public List<FilterChildrenBean> children;

    @Override
    public String toString() {
        return "FilterChildrenBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                ", children=" + children +
                '}';
    }

    public FilterChildrenBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, name, priority, then
     * children. Changing one side without the other misreads every field that follows.
     */
    public FilterChildrenBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        priority = in.readInt();
        // children always gets a fresh list here before readList fills it, so an unparcelled bean
        // never has a null children field.
        children = new ArrayList<>();
        in.readList(children, FilterChildrenBean.class.getClassLoader());
    }

    public static final Creator<FilterChildrenBean> CREATOR = new Creator<FilterChildrenBean>() {
        @Override
        public FilterChildrenBean createFromParcel(Parcel in) {
            return new FilterChildrenBean(in);
        }

        @Override
        public FilterChildrenBean[] newArray(int size) {
            return new FilterChildrenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeInt(priority);
        // Children are themselves FilterChildrenBean instances, so the whole tree is written
        // recursively and read back using this class's loader.
        dest.writeList(children);
    }

    public FilterChildrenBean(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
