/*
 * Holds the decoded server reply for the reservation form. It carries booking terms, per-date
 * inventory, booking limits with a timezone, a people count and previously entered traveller
 * details. All data sits under result, and the nested classes only carry public fields with no
 * checking.
 */
package com.ralvonex.modules.fnb_module.reserve.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class FnbReservationInfoBean extends BaseResponseBean {

    public Result result;

    public static class Result {

        public List<String> terms;
        public List<DateInfos> date_infos;
        public ReservationInfo reservation_info;
        public int people;
        public ReserveInformation reserve_information;
    }

    public static class DateInfos {

        public String reservation_date;
        public int inventory;
    }

    public static class ReservationInfo {

        public int reservation_limit_min;
        public int reservation_limit_max;
        public String timezone;
    }

    public static class ReserveInformation {

        public String additional;
        public String traveller_country;
        public int peoples;
        public String mobile;
        public String traveller_email;
        public String title;
        public String first_name;
        public String family_name;
        public String package_id;
        public String activity_id;

        /**
         * Date and time stay as raw strings; nothing in this class parses them or checks their
         * format.
         */
        public String reservation_date;
        public String reservation_time;

        public String arrangement_id;
    }
}
