/*
 * Sends each static push call to a copy of the registered strategy list, catching exceptions per
 * strategy so that one failure is logged and the others still run. The list fills lazily: the
 * first snapshot taken while it is empty adds a GTMGaStrategy. If addStrategy runs before any
 * push, no GTMGaStrategy is added. Each public push method wraps the matching GaStrategy call in a
 * lambda and hands it to dispatch.
 */
package com.dravoro.eventtrack.ga;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.EventTrackUserManager;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.eventtrack.ga.config.IGaConfigInfoGetter;
import com.dravoro.eventtrack.ga.strategy.GaStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static entry point for Google Analytics / Tag Manager events: each push goes to every
 * registered {@link GaStrategy} (a {@link GTMGaStrategy} unless others were added).
 */
public class GaEventTracker {

    private static final String TAG = "GaEventTracker";

    /**
     * Whether the current session was opened from a deep link; sent with every hit as
     * "deeplinking".
     */
    public static boolean isDeeplinking = false;

    /**
     * Guarded by the class lock: getStrategies and addStrategy are static synchronized, and
     * dispatch only iterates a copy.
     */
    private static final List<GaStrategy> sStrategies = new ArrayList<>();

    private GaEventTracker() {
    }

    public static class Category {
        public static final String HOTEL_VERTICAL_CATEGORY = "Hotel Vertical Page";
    }

    public static class Action {
        public static final String HOTEL_PACKAGE_PRODUCT_IMPRESSION = "Hotel Package Product Impression";
        public static final String HOTEL_PACKAGE_PRODUCT_CLICK = "Hotel Package Product Click";
        public static final String DRAVORO_VOUCHER_IMPRESSION = "Dravoro Voucher Impression";
        public static final String DRAVORO_VOUCHER_CLICK = "Dravoro Voucher Click";
        public static final String DRAVORO_VOUCHER_VIEW_ALL = "Dravoro Voucher View All";
    }

    /**
     * The single call dispatch runs against each strategy in turn.
     */
    private interface Push {
        void to(GaStrategy strategy);
    }

    /**
     * Returns a copy so dispatch can call strategies without holding the lock; a strategy added
     * during a dispatch is used from the next push on.
     */
    private static synchronized List<GaStrategy> getStrategies() {
        if (sStrategies.isEmpty()) {
            sStrategies.add(new GTMGaStrategy());
        }
        return new ArrayList<>(sStrategies);
    }

    public static synchronized void addStrategy(@NonNull GaStrategy strategy) {
        // contains compares with equals, so the same instance is not added twice unless a strategy
        // overrides equals.
        if (!sStrategies.contains(strategy)) {
            sStrategies.add(strategy);
        }
    }

    /**
     * Catching Exception per strategy keeps one failing strategy from stopping the rest; Errors
     * still propagate to the caller.
     */
    private static void dispatch(Push push) {
        for (GaStrategy strategy : getStrategies()) {
            try {
                push.to(strategy);
            } catch (Exception e) {
                LogUtil.e(TAG, "push failed in " + strategy.getClass().getSimpleName() + ": " + e);
            }
        }
    }

    /**
     * May return null before the app registered its user info getter.
     */
    @Nullable
    public static IGaConfigInfoGetter getGaUserInfoGetter() {
        // Delegates to EventTrackUserManager each time; nothing is cached here.
        return EventTrackUserManager.getUserInfo();
    }

    public static void addExtraCustomDimensions(Map<String, String> customDimensions) {
        dispatch(s -> s.addExtraCustomDimensions(customDimensions));
    }

    public static void pushEvent(String category, String action) {
        dispatch(s -> s.pushEvent(category, action));
    }

    public static void pushEvent(String category, String action, String label) {
        dispatch(s -> s.pushEvent(category, action, label));
    }

    public static void pushEvent(String category, String action, String label, int value) {
        dispatch(s -> s.pushEvent(category, action, label, value));
    }

    public static void pushEventWithoutLabel(String category, String action, int value) {
        dispatch(s -> s.pushEventWithoutLabel(category, action, value));
    }

    public static void pushEventWithoutLabel(String category, String action, int value, boolean isInteraction) {
        dispatch(s -> s.pushEventWithoutLabel(category, action, value, isInteraction));
    }

    public static void pushEvent(String category, String action, boolean isInteraction) {
        dispatch(s -> s.pushEvent(category, action, isInteraction));
    }

    public static void pushEvent(String category, String action, String label, boolean isInteraction) {
        dispatch(s -> s.pushEvent(category, action, label, isInteraction));
    }

    public static void pushEvent(String category, String action, String label, int value, boolean isInteraction) {
        dispatch(s -> s.pushEvent(category, action, label, value, isInteraction));
    }

    public static void pushEvent(@NonNull String category, @NonNull String action, @Nullable String label, @Nullable Map<String, String> params) {
        dispatch(s -> s.pushEvent(category, action, label, params));
    }

    public static void pushEvent(@NonNull String category, @NonNull String action, @Nullable String label, int value, @Nullable Map<String, String> params) {
        dispatch(s -> s.pushEvent(category, action, label, value, params));
    }

    public static void pushScreenName(String screenName) {
        dispatch(s -> s.pushScreenName(screenName));
    }

    public static void pushScreenName(String screenName, ScreenNameParams params) {
        dispatch(s -> s.pushScreenName(screenName, params));
    }

    public static void pushScreenName(@NonNull String screenName, @Nullable Map<String, String> params) {
        dispatch(s -> s.pushScreenName(screenName, params));
    }

    /**
     * The cart methods map onto pushAddProduct and pushDeleteProduct of each strategy.
     */
    public static void pushAddCart(GaProduction production) {
        dispatch(s -> s.pushAddProduct(production));
    }

    public static void pushRemoveCart(List<GaProduction> productions) {
        dispatch(s -> s.pushDeleteProduct(productions));
    }
}
