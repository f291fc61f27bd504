/*
 * Calendar popup data: a list of entries, each with a date, an arrangement id and an integer
 * stock. The bean and its entries implement Serializable.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 更新日历弹出框 数据
 */
public class KCalendarBean extends DravoroBaseBean implements Serializable {

    public List<mResult> result;

    public class mResult implements Serializable{

        public String date;
        public String arrangement_id;
        public int stock;
    }
}
