/*
 * Public holders for search state. A one-way trip keeps one departure search, and a round trip
 * keeps both a departure and a return search, each wrapping a EuropeSearchBean.
 */
package com.ralvonex.europe_rail.common;

import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;

public class StatusRecorder {


    public static class OneWay {
        public Departure mDeparture;

    }

    public static class DoubleTrip {
        public Departure mDeparture;
        public Return mReturn;
    }

    public static class Departure {
        public EuropeSearchBean mSearchBean;
    }

    public static class Return {
        public EuropeSearchBean mSearchBean;
    }
}
