/*
 * Response of getParticipateBean: the result is a list of time slots, each with an arrangement id,
 * date, time, stock count and block-out time. Only TimeSlot implements Serializable, not the outer
 * bean.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class OrderParticipateBean extends BaseResponseBean {

    public List<TimeSlot> result;

    public static class TimeSlot implements Serializable {
        public String arrangement_id;
        public String date;
        public String time;
        public int stock;
        public String block_out_time;
    }
}
