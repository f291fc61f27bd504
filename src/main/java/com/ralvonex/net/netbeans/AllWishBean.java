/*
 * Response bean whose result is a list of entries, each describing one listed item with string
 * prices, a rating score, availability flags and a start time.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;

public class AllWishBean extends DravoroBaseBean {


    public List<mResult> result;

    public class mResult {

        public String   id;
        public String   name;
        public String   subname;
        public String   market_price;
        public String   sell_price;
        /**
         * The participant count is kept both as an int and as a ready-formatted string.
         */
        public int     participants;
        public String   participants_format;
        public float     score;
        public boolean  is_favourite;
        public String   thumb_url;
        public boolean  is_instant;
        public boolean  sold_out;
        public boolean  is_video;
        public String type;

        public String start_time;
        public String  destination_name;
        public String   hot_state;

    }
}
