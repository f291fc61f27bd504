/*
 * Static entry point for analytics calls. Callers invoke the push methods, and the few that have
 * bodies fan the data out to a lazily built list of AnalyticsStrategy objects. getStrategies fills
 * that list with a single GTMFbStrategy the first time it finds the list empty, so each forwarding
 * method goes through it rather than reading the field directly. pushUserProperty hands the map to
 * every strategy, while pushPurchaseTestFB picks out only GTMFbStrategy instances. The three-id
 * pushScreenName packs its ids into a ScreenNameParams and passes it to the two-argument form, and
 * getGaUserInfoGetter exposes user info from EventTrackUserManager.
 */
package com.dravoro.eventtrack.ga;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.EventTrackUserManager;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.eventtrack.ga.config.IGaConfigInfoGetter;
import com.dravoro.eventtrack.ga.interfaces.AnalyticsStrategy;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; every member is static, and the push methods share the one strategy
 * list.
 */
public class GTMUtils {

    private static final String TAG = "GTMUtils";
    /**
     * Starts empty and is filled only by getStrategies. Nothing in this class removes entries, so
     * once filled it keeps its single GTMFbStrategy for as long as the class stays loaded.
     */
    private static List<AnalyticsStrategy> sStrategyList = new ArrayList<>();

    /**
     * Private so the class is used only through its static methods.
     */
    private GTMUtils () {
    }

    /**
     * 只发送给 GTMFbStrategy
     */
    public static void pushPurchaseTestFB (GaPurchaseBean purchaseBean, String affiliation, String couponCode) {
        // Calling getStrategies registers the default strategy before the loop runs. With the list
        // holding one GTMFbStrategy, the purchase is pushed exactly once.
        for (AnalyticsStrategy strategy : getStrategies ()) {
            // Entries of any other AnalyticsStrategy type are skipped, so only GTMFbStrategy
            // receives this purchase.
            if (strategy instanceof GTMFbStrategy) {
                LogUtil.i (TAG, "只发送GA V5的");
                strategy.pushPurchase (purchaseBean, affiliation, couponCode);
            }
        }
    }

    /**
     * May return null, so callers must check before reading user info. The value comes straight
     * from EventTrackUserManager, with no caching here.
     */
    @Nullable
    public static IGaConfigInfoGetter getGaUserInfoGetter () {
        return EventTrackUserManager.getUserInfo ();
    }

    private static List<AnalyticsStrategy> getStrategies () {
        // Emptiness is the only initialization check. The first call adds one GTMFbStrategy; later
        // calls see a non-empty list and return it unchanged.
        if (sStrategyList.isEmpty ()) {
            sStrategyList.add (new GTMFbStrategy ());
        }
        // Returns the shared list itself, not a copy, so a caller that added to it would change
        // what every forwarding method iterates.
        return sStrategyList;
    }

    public static void addExtraCustomDimensions (Map<String, String> customMap) {
    }

    public static void pushEvent (String category, String label) {
    }

    public static void pushEventWithoutLabel(String category, String action, int value) {
    }

    public static void pushEvent (String category, String action, String label) {
    }

    public static void pushEventWithoutLabel(String category, String action, int value, boolean nonInteraction) {
    }

    public static void pushEvent (String category, String action, String label, boolean nonInteraction) {
    }

    public static void pushEvent (String category, String action, String label, int value) {
    }

    public static void pushEvent (@NonNull String category, @NonNull String action, @Nullable String label, @Nullable int value, @Nullable Map<String, String> customDimensionMap) {
    }

    public static void pushEvent (String category, String action, boolean nonInteraction) {
    }

    public static void pushEvent (String category, String action, String label, int value, boolean nonInteraction) {
    }

    public static void pushEvent (String category, String action, String label, Map<String, String> customDimension) {
    }

    public static void pushScreenName (String screenName) {
    }

    public static void pushScreenName(String screenName, ScreenNameParams screenNameParams) {
    }

    public static void pushScreenName (@NonNull String screenName, @Nullable Map<String, String> customDimension) {
    }

    /**
     * Older form: the activity template and city ids go out as the screen's params.
     */
    public static void pushScreenName (String screenName, String templateId, String cityId) {
        // Only templateId and cityId are set. activityId, payPlan, the utm fields and webUrl stay
        // null in the params passed on.
        ScreenNameParams params = new ScreenNameParams ();
        params.setTemplateId (templateId);
        params.setCityId (cityId);
        // Delegates to the ScreenNameParams overload, so any change to how screen names are sent
        // belongs there.
        pushScreenName (screenName, params);
    }

    /**
     * The same map instance goes to every strategy in list order, so a strategy that modified it
     * would affect the ones after it.
     */
    public static void pushUserProperty(@NotNull Map<String, String> propertyMap) {
        // Going through getStrategies makes this work even when it is the first push of the run.
        for (AnalyticsStrategy strategy : getStrategies()) {
            strategy.pushUserProperty(propertyMap);
        }
    }

    public static void pushPurchase (GaPurchaseBean purchase, String affiliation, String couponCode) {
    }

    public static void pushAddCart (GaProduction gaProduction) {
    }

    public static void pushDeeplink (boolean needPush) {
    }

    public static void pushCheckout (List<GaProduction> productList, double CheckoutStep1) {
    }

    public static void pushCampaignParams (String campaignId, String campaignName) {
    }

    public static void pushClickVerticalEntranceMenu (GaProduction gaProduction, String category) {
    }

    public static void pushRemoveCart (List<GaProduction> productList) {
    }

    /**
     * Older forms taking Google Analytics products; like their GaProduction counterparts they
     * reach no strategy.
     */
    public static void pushRemoveCart (Collection<Product> products) {
    }

    public static void pushCheckout (Collection<Product> products, double totalPrice) {
    }

    public static void pushProductDetail (Product product) {
    }

    public static void pushMenuEntrance (List<GaProduction> productList, String category, String city) {
    }

    public static void pushClickMenuEntrance (GaProduction gaProduction, String category, String city) {
    }

    public static void pushVerticalEntrance (List<GaProduction> productList, String category) {
    }

    public static void pushProductDetail (GaProduction gaProduction) {
    }

    public static void pushProductImpression (String activityId) {
    }

    public static void pushPromotionClick (String promotionId, String promotionName) {
    }

    public static void pushPromotionImpression (String promotionId, String promotionName) {
    }

    public static void pushFlutterEvent (@NonNull String category, @NonNull String action, @Nullable String label, @Nullable int value, @Nullable Map<String, String> customDimensionMap) {
    }
}
