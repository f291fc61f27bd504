/*
 * Response for adding a review. The result holds an email, times, template and location ids, the
 * user's country, an NPS deeplink and credits.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class AddReviewBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public String email;
        public String start_time;
        public String template_id;
        public String country_id;
        public String city_id;
        public String user_country;
        public String nps_deeplink;
        public String booking_time;
        public int credits;
    }
}
