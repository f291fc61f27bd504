/*
 * Response bean whose result pairs a GroupItem activity list with LocalityList entries, each
 * giving a name, latlng text, an int id and an int array of activity ids; every class here
 * implements Serializable.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.GroupItem;

import java.io.Serializable;
import java.util.List;

/**
 * 地图列表 bean
 */
public class FnbMapBean extends DravoroBaseBean implements Serializable{

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public List<GroupItem> activities;
        public List<LocalityList> locality_list;
    }

    public static class LocalityList implements Serializable {

        public String name;
        public String latlng;
        public int id;
        public int[] activity_id_list;
    }
}
