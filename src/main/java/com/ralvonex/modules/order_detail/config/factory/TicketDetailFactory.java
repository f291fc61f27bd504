/*
 * Maps a ticket's activity template id to the builder that produces that ticket's detail rows.
 * DefaultOrderDetailConfig calls it once for every ticket when it builds its footer.
 */
package com.ralvonex.modules.order_detail.config.factory;

import androidx.annotation.NonNull;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.ralvonex.modules.order_detail.config.template.TicketDetailTemplate;
import com.ralvonex.modules.order_detail.config.ticket_config.CarRentalConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.ChinaRailConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.DefaultActivityConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.EuropeRailConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.EventConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.ExperienceConfig;

public class TicketDetailFactory {

    @NonNull
    public TicketDetailTemplate getTicketDetailConfig(int activityTemplateId){
        // The checks run in order and the first match wins, so China rail, Europe rail, car rental
        // and event are tested before the shared experience group. If an id satisfied more than
        // one predicate, the earlier branch would decide.
        if (ActivityTemplateIdConstants.isChinaRail(activityTemplateId)) {
            return new ChinaRailConfig();
        } else if (ActivityTemplateIdConstants.isRailEurope(activityTemplateId)) {
            return new EuropeRailConfig();
        } else if (ActivityTemplateIdConstants.isCarRental(activityTemplateId)) {
            return new CarRentalConfig();
        } else if (ActivityTemplateIdConstants.isEvent(activityTemplateId)) {
            return new EventConfig();
        } else if (ActivityTemplateIdConstants.isTTDActivity(activityTemplateId) || ActivityTemplateIdConstants.isWifi(activityTemplateId)
                || ActivityTemplateIdConstants.isFnb(activityTemplateId) || ActivityTemplateIdConstants.isSimCard(activityTemplateId)) {
            return new ExperienceConfig();
        }
        return new DefaultActivityConfig();
    }
}
