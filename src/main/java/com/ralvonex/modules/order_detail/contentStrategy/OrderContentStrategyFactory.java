package com.ralvonex.modules.order_detail.contentStrategy;

import androidx.annotation.NonNull;

import com.ralvonex.constants.ActivityTemplateIdConstants;

/**
 * Chooses the content strategy for a ticket by its template id.
 */
public class OrderContentStrategyFactory {

    public
    @NonNull
    IOrderContentStrategy getStrategy(int templateId) {

        if (ActivityTemplateIdConstants.isChinaRail(templateId)) {                  //chinarail
            return new ChinaRailContent();
        } else if (ActivityTemplateIdConstants.isRailEurope(templateId)) {          //europerail
            return new EuropeRailContent();
        } else if (ActivityTemplateIdConstants.isAirportTransfer(templateId)) {     //airport transfer ticket
            return new AirportTransferContent();
        } else {  //Normal ticket
            return new TTDContent();
        }
    }

}
