/*
 * Declares the calls one analytics back end must accept: events with optional label, value,
 * interaction flag or extra params, screen views, cart and checkout steps, product detail and
 * impression, menu and vertical entrances, promotion views and clicks, campaign and deeplink data,
 * user properties and purchases.
 */
package com.dravoro.eventtrack.ga.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;

import java.util.List;
import java.util.Map;

/**
 * One analytics back end behind {@link com.dravoro.eventtrack.ga.GaEventTracker}: every push the
 * tracker offers is forwarded to each registered strategy.
 */
public interface GaStrategy {

    void addExtraCustomDimensions(Map<String, String> customDimensions);

    String getCid();

    void pushAddProduct(GaProduction production);

    void pushCheckout(List<GaProduction> productions, double totalPrice);

    void pushCampaignParams(String data, String screenName);

    void pushDeeplink(boolean isDeeplinking);

    void pushDeleteProduct(List<GaProduction> productions);

    /**
     * The pushEvent overloads differ only in which of label, value, interaction flag and params
     * map the caller supplies, so an implementation must accept each combination.
     */
    void pushEvent(String category, String action);

    void pushEvent(String category, String action, String label);

    /**
     * Sends a value without a label; the separate name keeps it apart from the labelled pushEvent
     * overloads.
     */
    void pushEventWithoutLabel(String category, String action, int value);

    void pushEventWithoutLabel(String category, String action, int value, boolean isInteraction);

    void pushEvent(String category, String action, String label, int value);

    void pushScreenName(String screenName);

    void pushScreenName(String screenName, ScreenNameParams params);

    void pushEvent(String category, String action, boolean isInteraction);

    void pushEvent(String category, String action, String label, boolean isInteraction);

    void pushEvent(String category, String action, String label, int value, boolean isInteraction);

    void pushMenuEntrance(List<GaProduction> productions, String category, String action);

    /**
     * Unlike pushMenuEntrance, the vertical variants take only a category and no action.
     */
    void pushVerticalEntrance(List<GaProduction> productions, String category);

    void pushClickMenuEntrance(GaProduction production, String category, String action);

    void pushClickVerticalEntranceMenu(GaProduction production, String category);

    void pushProductDetail(GaProduction production);

    void pushProductImpression(String product);

    /**
     * In Java, a call passing a bare null as its second argument must cast it, because the
     * ScreenNameParams overload also takes two arguments.
     */
    void pushScreenName(@NonNull String screenName, @Nullable Map<String, String> params);

    void pushUserProperty(Map<String, String> params);

    /**
     * All four arguments are annotated non-null, so a call with no label or no params needs the
     * overload below, where both may be null.
     */
    void pushEvent(@NonNull String category, @NonNull String action, @NonNull String label, @NonNull Map<String, String> params);

    void pushEvent(@NonNull String category, @NonNull String action, @Nullable String label, int value, @Nullable Map<String, String> params);

    void pushPromotionClick(String promotionId, String screenName);

    void pushPromotionImpression(String promotionId, String screenName);

    /**
     * Takes the same GaPurchaseBean as AnalyticsStrategy.pushPurchase, but its two strings are a
     * category and an event name rather than an affiliation and a coupon code.
     */
    void pushPurchase(GaPurchaseBean purchaseBean, String category, String eventName);
}
