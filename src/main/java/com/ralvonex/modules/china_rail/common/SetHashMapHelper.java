/*
 * Assembles the query parameters for the train list screen: station codes, travel date, the
 * high-speed flag and optional filter and sort lists go into one untyped HashMap under fixed keys.
 * When no date is given, formatTimeYMDToMd supplies tomorrow's date, so train_date is always
 * present.
 */
package com.ralvonex.modules.china_rail.common;

import android.text.TextUtils;

import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SetHashMapHelper {

    //要拼接到列表页的HashMap
    public static HashMap SearchParams(String fromStationCode, String toStationCode,
                                       boolean highSpeedOnly, String trainDateYMD,
                                       List<ChinaRailInfoListBean.ResultBean.FilterTermBean> filterTerm,
                                       List<ChinaRailInfoListBean.ResultBean.SortTermBean> sortTern) {
        // Raw map, so values mix String, Boolean and List types and readers must cast by key.
        // Station keys are left out when the code is null or empty, while high_speed_only is
        // always set.
        HashMap hashMap = new HashMap();
        //发车城市
        if (!TextUtils.isEmpty(fromStationCode))
            hashMap.put("from_station_code", fromStationCode);
        //到达城市
        if (!TextUtils.isEmpty(toStationCode))
            hashMap.put("to_station_code", toStationCode);
        //日期
        if (!TextUtils.isEmpty(trainDateYMD))
            hashMap.put("train_date", trainDateYMD);
        else
            hashMap.put("train_date", formatTimeYMDToMd());
        //只显示高铁
        hashMap.put("high_speed_only", highSpeedOnly);
        //过滤
        if (filterTerm != null)
            hashMap.put("filter_term", filterTerm);
        //排序
        if (sortTern != null)
            hashMap.put("sort_term", sortTern);
        return hashMap;
    }

    /**
     * Returns tomorrow's local date as yyyy-MM-dd; Calendar rolls the month and year, so on
     * 2016-12-31 it gives 2017-01-01.
     */
    public static String formatTimeYMDToMd() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1); //日期为第二天
        Date tomorrow = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String trainDateYMD = format.format(tomorrow);
        return trainDateYMD;
    }
}
