/*
 * Request body for a rail products search between two city codes. It carries dates, passenger
 * types, optional departure and return time windows and a solution id. Two static helpers turn a
 * period string such as "08:00-12:00" into time values.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

public class EuropeRailProductsRequestBean extends BasePostEntity {
    public String  from_city_code;
    public String to_city_code;
    public String departure_date;
    public List<EuropeRailHomeBean.ResultBean.BuyTypesBean> person_num;
    /**
     * Defaults to 5 unless the caller assigns another value.
     */
    public int nSolution = 5;
    public TimeBean departure_time;
    public TimeBean return_time;
    public String return_date;

    public String solution_id;

    public static class TimeBean{
        public String low;
        public String high;
    }

    /**
     * For "08:00-12:00" this gives low "08:00" and high "23:59". A string without '-' puts the
     * whole trimmed string in low, and a null input returns null.
     */
    public static TimeBean generateDepartureTimeBean(String departureTimePeriod){
        if (departureTimePeriod == null) {
            return null;
        }
        try{
            TimeBean bean = new TimeBean();
            String[] departureTimePeriodSplited = departureTimePeriod.split("-");
            bean.low = departureTimePeriodSplited[0].trim();
            bean.high = "23:59";//硬编码23:59
            return bean;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the trimmed text before the first '-', for example "08:00" from "08:00-12:00". A
     * null input throws inside the try, so the method returns the empty string.
     */
    public static String getTimeSegmentLow(String departureTimePeriod) {
        String time = "";
        try {
            time = departureTimePeriod.split("-")[0].trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
