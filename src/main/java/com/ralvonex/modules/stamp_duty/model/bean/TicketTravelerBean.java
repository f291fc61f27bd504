/*
 * Response of the traveler query. Its result holds the tickets that need names, plus end_time,
 * message and replace_sign strings. Each ticket gives its title, guid, detail and traveler_limit.
 * Every field is private and has only a getter.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class TicketTravelerBean extends BaseResponseBean  {

    private Result result;

    /**
     * Null if the response carried no result object, so check it before reading tickets.
     */
    public Result getResult() {
        return result;
    }

    public static class  Result{

        private List<TravelerTicket> tickets;//需要填写的门票

        private String end_time;
        private String message;
        private String replace_sign;

        public String getEndTime() {
            return end_time;
        }

        public String getMessage() {
            return message;
        }

        public String getReplaceSign() {
            return replace_sign;
        }

        /**
         * May be null when the response contains no tickets list.
         */
        public List<TravelerTicket> getTickets() {
            return tickets;
        }


    }

    public static class TravelerTicket{

        private String ticket_title;
        private String ticket_guid;
        private String ticket_detail;
        private int traveler_limit;

        public String getTicketDetail() {
            return ticket_detail;
        }

        public String getTicketGuid() {
            return ticket_guid;
        }

        public String getTicketTitle() {
            return ticket_title;
        }

        public int getTravelerLimit() {
            return traveler_limit;
        }
    }

}
