/*
 * Request body for posting traveler names: the order number plus one Tickets entry per ticket
 * guid, each carrying the names entered for that ticket.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class AddTravelerPostBean extends BasePostEntity {

   public String order_no;

   /**
    * Null until setTickets is called; getTravelerPostBean handles that case before filling it.
    */
   public List<Tickets> tickets;//需要填写的门票

    public List<Tickets> getTickets() {
        return tickets;
    }

    /**
     * Sets order_no, the order the posted tickets belong to.
     */
    public void setOrderOn(String orderNo){
        this.order_no = orderNo;
    }

    public void setTickets(List<Tickets> tickets) {
        this.tickets = tickets;
    }

    public static class  Tickets{
        public String ticket_guid;

        public List<TravelNameBean> travelers;

        public String getTicketGuid() {
            return ticket_guid;
        }

        public List<TravelNameBean> getTravelers() {
            return travelers;
        }

        public void setTicketGuid(String ticketGuid) {
            this.ticket_guid = ticketGuid;
        }

        public void setTravelers(List<TravelNameBean> travelers) {
            this.travelers = travelers;
        }
    }

}
