/*
 * Holds the server reply listing the time slots for a requested date. Each slot has its time
 * point, arrangement id, discount text, remaining inventory and reservation id.
 */
package com.ralvonex.modules.fnb_module.reserve.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class FnbReservationTimesBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        public List<TimeSlots> time_slots;
    }

    public static class TimeSlots {

        public String timeslot_point;
        public String arrangement_id;
        public String discount;
        public int inventory;
        public String reservation_id;
    }
}
