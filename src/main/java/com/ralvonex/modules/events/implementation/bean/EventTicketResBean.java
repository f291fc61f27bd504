/*
 * Models a ticket hold reply. Its result carries the event key, a hold token, an auto-assign flag,
 * the seat labels, a count, an expiry value and per-seat detail records nested under
 * assigned_seats_info.event_report_items. The detail, label-pair and label classes sit at outer
 * level but are non-static, so each must be created against an EventTicketResBean instance.
 */
package com.ralvonex.modules.events.implementation.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class EventTicketResBean extends BaseResponseBean {
    public TicketAllResBean result;

    public class TicketAllResBean {
        public String event_key;
        public String hold_token;
        public boolean auto_assign;
        public List<String> seat_label_list;
        public AssignedSeatInfo assigned_seats_info;
        public int count;
        public long expires_at;

        public class AssignedSeatInfo {
            public List<AssignedSeatDetail> event_report_items;
        }
    }

    /**
     * Element type of the report item list inside TicketAllResBean.AssignedSeatInfo, one record
     * per assigned seat.
     */
    public class AssignedSeatDetail {
        public String hold_token;
        public String label;
        public String object_type;
        public String displayed_object_type;
        /**
         * Capacity and the booked, held and free counts below are kept as strings, so callers must
         * parse them before doing arithmetic.
         */
        public String capacity;
        public int ticket_type;
        public String order_id;
        public String category_key;
        public String category_label;
        public String extra_data;
        public boolean for_sale;
        public boolean is_companion_seat;
        public String channel;
        /**
         * Holds a section string plus two separate Label records, parent and own, each a type with
         * its text.
         */
        public DetailsLabels labels;
        public String section;
        public boolean has_restricted_view;
        public String left_neighbour;
        public String right_neighbour;
        public String status;
        public String num_booked;
        public String num_held;
        public String num_free;
        public boolean is_accessible;
        public boolean is_selectable;
        public String entrance;
        public boolean is_disabled_by_social_distancing;
    }

    public class DetailsLabels {
        public String section;
        public Label parent;
        public Label own;
    }

    public class Label {
        public String type;
        public String label;
    }
}
