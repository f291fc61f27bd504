/*
 * Flattens a grouped list of cities, each with its airports, into a single airport list for the
 * TransferSearchBaseBean rows. getRealAirportItemListBeans builds that list on its first call and
 * caches it in realAirportItemListBeans. Every row accessor and getAirport go through it, so
 * positions refer to the flattened order.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.util.ArrayList;
import java.util.List;

public class HotAirportAndCityBean extends TransferSearchBaseBean {

    public ResultBean result;
    /**
     * This field is public, so a caller can also set it directly; once it is non-null it is never
     * rebuilt, and later changes to result are not reflected.
     */
    public List<AirportBean> realAirportItemListBeans;

    public String getGroupName() {
        return result.groupName;
    }

    @Override
    public int getListSize() {
        return getRealAirportItemListBeans().size();
    }

    @Override
    public String getTitledescription(int position) {
        // Titles use the same name(IATA) format as AirportAutoCompleteBean.
        return getRealAirportItemListBeans().get(position).airportName + "(" + getRealAirportItemListBeans().get(position).iataCode + ")";
    }

    @Override
    public String getContentdescription(int position) {
        return getRealAirportItemListBeans().get(position).cityName;
    }

    public List<AirportBean> getRealAirportItemListBeans() {

        // The list is built in city order, then in airport order within each city; for example,
        // [A: a1, a2] and [B: b1] give a1, a2, b1. A null operatedCityList or airport list throws
        // a NullPointerException here.
        if (realAirportItemListBeans == null) {
            realAirportItemListBeans = new ArrayList<>();
            ResultBean.OperatedCityListBean operatedCityListBean;
            for (int i = 0; i < result.operatedCityList.size(); i++) {
                operatedCityListBean = result.operatedCityList.get(i);
                List<AirportBean> operatedAirportItemList = operatedCityListBean.operatedAirportItemList;
                for (AirportBean airportSearchItemListBean : operatedAirportItemList) {
                    realAirportItemListBeans.add(airportSearchItemListBean);
                }
            }
        }
        return realAirportItemListBeans;
    }

    public AirportBean getAirport(int position) {
        return getRealAirportItemListBeans().get(position);
    }

    public static class ResultBean {

        public String groupName;
        public List<OperatedCityListBean> operatedCityList;

        public static class OperatedCityListBean {

            public String cityName;
            public List<AirportBean> operatedAirportItemList;

        }
    }
}
