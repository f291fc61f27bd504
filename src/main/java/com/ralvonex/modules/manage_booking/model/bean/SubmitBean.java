/*
 * Request body for submitting a booking change: chosen arrangement, traveller details taken from
 * ManageBookingBean's type, extra info entries and the booking reference.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class SubmitBean extends BasePostEntity {
    public ScheduleInfo schedule_infos;
    public ManageBookingBean.TravelPersonInfo traveller_infos;
    public List<mOtherInfos> other_infos;
    public String booking_reference_no;

    public static class ScheduleInfo {
        /**
         * A long, unlike the String arrangement_id in ManageBookingBean.ScheduleInfo.
         */
        public long arrangement_id;
    }

    /**
     * Each entry ties a content string to a traveller number, a type id and a snapshot number.
     */
    public static class mOtherInfos {
        public int id;
        public int type_id;
        public String traveler_no;
        public String content;
        public String other_info_snapshot_no;
    }
}
