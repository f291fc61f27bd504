package com.dravoro.eventtrack.ga.interfaces;

import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;

import java.util.Map;

/**
 * A back end that {@link com.dravoro.eventtrack.ga.GTMUtils} forwards purchases and user
 * properties to.
 */
public interface AnalyticsStrategy {

    void pushPurchase(GaPurchaseBean purchase, String affiliation, String couponCode);

    void pushUserProperty(Map<String, String> propertyMap);
}
