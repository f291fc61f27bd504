/*
 * Gson-mapped data for a Europe-rail cart entry: the trip legs, traveller info, seat preference,
 * and ticket printing options. String constants hold the seat and printing option codes.
 */
package com.ralvonex.net.paybean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.order_external.order_detail.bean.TrainDetailsBean;
import com.ralvonex.modules.pay.model.RailTravelerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 铁路欧洲单独增加一个bean
 */

public class RailEurope {

    public boolean is_round_trip;
    public String age_rule_url;
    public List<RailTravelerInfo> pax_info;

    /**
     * return is a Java keyword, so this annotation maps the JSON key return onto returninfo;
     * forward keeps its own name.
     */
    @SerializedName("return")
    public RailEuropeItem returninfo;
    public String printing_option_selected;
    public RailEuropeItem forward;
    public List<String> seat_preference;
    public String seat_preference_selected;
    public ArrayList<String> printing_option;
    public String pax_info_hint;

    /**
     * Seat option codes, kept as exact upper-case strings.
     */
    public final static String SEAT_OPTION_MID = "MID";
    public final static String SEAT_OPTION_WIN = "WIN";
    public final static String SEAT_OPTION_AIS = "AIS";
    public final static String SEAT_OPTION_ISO = "ISO";
    public final static String SEAT_OPTION_NOQ = "NOQ";

    /**
     * Ticket printing option codes; printing_option and printing_option_selected are strings of
     * the same kind.
     */
    public final static String TICKET_PRINT_TYPE_DEPARTURE = "TOD";
    public final static String TICKET_PRINT_TYPE_HOME = "PAH";
    public final static String TICKET_PRINT_TYPE_MAILING = "E2PAPER";


    /**
     * One leg of the trip, used by both forward and returninfo; fare_info lists TrainDetailsBean
     * entries, and trip_duration_minutes is a whole number of minutes.
     */
    public static class RailEuropeItem {
        public String train_logo;
        public List<String> tod_available_station;
        public String train_number;
        public String departure_date_time;
        public String family_name;
        public String arrival_date_time;
        public int change;
        public ArrayList<TrainDetailsBean> fare_info;
        public String from_station_name;
        public String to_station_name;
        public int trip_duration_minutes;

    }
}
