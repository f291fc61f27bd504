/*
 * Fits an airport search response to the TransferSearchBaseBean rows. The title is the airport
 * name with its IATA code in parentheses, and the subtitle is the city name.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.util.List;

public class AirportAutoCompleteBean extends TransferSearchBaseBean {

    public ResultBean result;

    @Override
    public int getListSize() {
        return result.airportSearchItemList.size();
    }

    @Override
    public String getTitledescription(int position) {
        AirportBean airportBean = result.airportSearchItemList.get(position);
        String airport_name = airportBean.airportName;
        String iata = airportBean.iataCode;
        // For example, "Example Airport" and "EXA" give "Example Airport(EXA)", with no space
        // before the parenthesis; a null part prints as "null".
        return airport_name + "(" + iata + ")";
    }

    @Override
    public String getContentdescription(int position) {
        return result.airportSearchItemList.get(position).cityName;
    }

    public AirportBean getAirport(int position) {
        return result.airportSearchItemList.get(position);

    }


    public static class ResultBean {

        public boolean hasNext;
        public List<AirportBean> airportSearchItemList;


    }
}
