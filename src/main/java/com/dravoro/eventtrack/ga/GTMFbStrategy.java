/*
 * Analytics strategy that GTMUtils creates lazily as its only registered strategy. It receives
 * purchases and user-property maps from the utility's forwarding loops.
 */
package com.dravoro.eventtrack.ga;

import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;
import com.dravoro.eventtrack.ga.interfaces.AnalyticsStrategy;

import java.util.Map;

public class GTMFbStrategy implements AnalyticsStrategy {


    @Override
    public void pushPurchase(GaPurchaseBean purchase, String affiliation, String couponCode) {

    }

    @Override
    public void pushUserProperty(Map<String, String> propertyMap) {


    }

}
