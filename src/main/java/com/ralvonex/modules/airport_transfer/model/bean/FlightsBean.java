/*
 * A flight search response: found flags whether a match exists, and flights lists each flight's
 * code, time, and origin and destination codes with their names. The nested FlightBean is the type
 * that CacheFlightBean and BookFlightModelBean keep.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class FlightsBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        public boolean found;
        public List<FlightBean> flights;

        public static class FlightBean implements Serializable{

            public String destination;
            public String destinationName;
            public String flightCode;
            public String flightTime;
            public String origin;
            public String originName;
        }
    }


}
