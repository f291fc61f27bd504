/*
 * Models the response for changing a booking: schedule, traveller, activity and payment details,
 * plus status flags. Every nested class implements Serializable, so a Result can be
 * Java-serialized if its field types can be too.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.paybean.PayOtherInfo;

import java.io.Serializable;
import java.util.List;

public class ManageBookingBean extends BaseResponseBean implements Serializable {

    public Result result;

    public static class Result implements Serializable {
        public ScheduleInfo schedule_info;
        public TravelPersonInfo travel_person_info;
        public String booking_reference_no;
        public String create_time;
        public String expire_time;
        public String operation_status;
        /**
         * An integer status kept beside the string operation_status.
         */
        public int status;
        public boolean is_able_alter;
        public boolean price_is_modified;
        public ActivityInfo activity_info;
        public PayOtherInfo other_infos;
    }

    /**
     * SubmitBean.traveller_infos reuses this class, so its fields form the traveller part of the
     * submit body.
     */
    public static class TravelPersonInfo implements Serializable {

        public String family_name;
        public String first_name;
        public String mobile;
        public String email;
        public String name;
        public String title;
    }

    public static class ScheduleInfo implements Serializable {
        public String arrangement_end_time;
        /**
         * A String here, while SubmitBean.ScheduleInfo holds arrangement_id as a long, so moving
         * the value between them needs a conversion.
         */
        public String arrangement_id;
        public String arrangement_start_time;
    }

    public static class ActivityInfo implements Serializable {

        public int activity_id;
        /**
         * A string, the same type getParticipateBean takes for its path value.
         */
        public String package_id;
        public String stockout_type;
        public int is_api;
        public String ticket_type;
        public List<Integer> sku_id_list;

        public int activity_template_id;
    }
}
