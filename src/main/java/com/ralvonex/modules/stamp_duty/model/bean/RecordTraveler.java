/*
 * One entered name paired with the ticket guid it belongs to; the presenter groups these by guid.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import android.text.TextUtils;

public class RecordTraveler {

    public String getTicketGuid() {
        return ticketGuid;
    }



    private String ticketGuid;

    private TravelNameBean travelNameBean;

    public TravelNameBean getTravelNameBean() {
        return travelNameBean;
    }

    /**
     * True when the guid is null or empty or no name object is attached; the name's own blank
     * check is not consulted here.
     */
    public boolean isEmpty(){
        if (TextUtils.isEmpty(ticketGuid) || travelNameBean == null){
            return true;
        }else {
            return false;
        }
    }

    public void setTicketGuid(String ticketGuid) {
        this.ticketGuid = ticketGuid;
    }


    public void setTravelNameBean(TravelNameBean travelNameBean) {
        this.travelNameBean = travelNameBean;
    }
}
