/*
 * Parcelable holder pairing the selected city nodes with a pass result. The Parcel constructor
 * reads the list and then the result, the same order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.ralvonex.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.widget.treelist.Node;
import com.ralvonex.net.netbeans.JRPassBean;

import java.util.ArrayList;
import java.util.List;

public class JRPassEvent implements Parcelable {

    public List<Node> selectedCityList;
    public JRPassBean.ResultBean result;

    /**
     * Leaves both fields null for callers to set directly.
     */
    public JRPassEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(selectedCityList);
        dest.writeParcelable(result, flags);
    }

    public JRPassEvent(Parcel in) {
        selectedCityList = new ArrayList();
        // Reads must follow the write order above, or the Parcel data would be misread.
        in.readList(selectedCityList, Node.class.getClassLoader());
        result = in.readParcelable(JRPassBean.ResultBean.class.getClassLoader());
    }

    public static final Creator<JRPassEvent> CREATOR = new Creator<JRPassEvent>() {
        @Override
        public JRPassEvent createFromParcel(Parcel source) {
            return new JRPassEvent(source);
        }

        @Override
        public JRPassEvent[] newArray(int size) {
            return new JRPassEvent[size];
        }
    };
}
