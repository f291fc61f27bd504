/*
 * Describes an event ticket's business data, namely venue, ticket time and options, and seat
 * assignments, kept twice under order_detail_data_i18n for a default and an order language, plus
 * voucher usage text. The nested classes are non-static inner classes, so each instance keeps a
 * reference to an enclosing EventDetailBean, and Java serialization of one also writes that outer
 * object.
 */
package com.dravoro.order_external.order_detail.bean;

import java.io.Serializable;
import java.util.List;

public class EventDetailBean implements Serializable {
    public OrderDetailData order_detail_data_i18n;
    public VoucherData voucher_data;
    public String order_language;

    public class OrderDetailData implements Serializable{
        public EventDataCommon default_language;
        public EventDataCommon order_language;
    }

    public class  EventDataCommon implements Serializable{
        public VenueInfo venue_info;
        public ticketInfo ticket_info;
        public SeatInfoEvent order_seat_info;
    }


    public class VenueInfo implements Serializable{
        public String venue_name;
        public String venue_address;
        public String venue_latitude;
        public String venue_longitude;
    }

    public class VoucherData implements Serializable{
        public String voucher_use_method_title;
    }

    public class ticketInfo implements Serializable{
        public String ticket_time;
        public String ticket_options;
        public String postbooking_policy_html;
    }

    public class SeatInfoEvent implements Serializable{
        public String seat_category;
        /**
         * Seats appear as a flat list and, separately, per day in day_seat_list.
         */
        public List<String> seat_list;
        public List<DaySeat> day_seat_list;
        public String unit;
    }

    public class DaySeat implements Serializable{
        public String date;
        public String date_text;
        public List<String> seat_labels;
    }
}
