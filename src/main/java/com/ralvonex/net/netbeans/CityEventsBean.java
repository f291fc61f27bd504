/*
 * Response bean whose result is a list of event entries with names, instant flag, prices,
 * thumbnail, participants and favourite state.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class CityEventsBean extends DravoroBaseBean {

    public List<mResult > result;

    public class mResult{
        public String id;
        public String name;
        public String subname;
        public boolean is_instant;
        public String sell_price;
        public String market_price;
        public String thumb_url;
        public String participants;
        /**
         * Held as a String, while is_instant is a boolean.
         */
        public String is_favourite;
    }
}
