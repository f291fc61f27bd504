/*
 * Keeps term lists in memory for the whole process, keyed by scene value string, with REGISTER
 * stored and read as CHECKOUT. A separate id string is set and cleared by its own methods.
 */
package com.dravoro.base.business.widget.terms_view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按场景在内存中缓存条款
 */
public class SpecialTermsCache {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private volatile static SpecialTermsCache sSingleton;

    private final Map<String, List<SpecialTermsBean.Trems>> mTermsMap = new ConcurrentHashMap<>();

    private String mAllAgreeTermsIds; // 勾选了所有条款的 id

    private SpecialTermsCache() {
        // prohibit instantiation
    }

    public static SpecialTermsCache getInstance() {
        if (sSingleton == null) {
            synchronized (SpecialTermsCache.class) {
                if (sSingleton == null) {
                    sSingleton = new SpecialTermsCache();
                }
            }
        }
        return sSingleton;
    }

    public void addOrUpdate(Scene scene, List<SpecialTermsBean.Trems> terms) {
        // Null or empty input leaves any earlier list for that scene in place.
        if (terms != null && !terms.isEmpty()) {
            // Strips nulls from the caller's own list, so the list must be mutable. It is stored
            // without copying, so later changes to it show in the cache.
            terms.removeAll(Collections.singleton(null));
            if (scene == Scene.REGISTER) { // 注册和结算都是 checkout scene
                scene = Scene.CHECKOUT;
            }
            mTermsMap.put(scene.getValue(), terms);
        }
    }

    public void clearAllAgreeTermsIds() {
        // Clearing sets an empty string, not null; before any set, the getter returns null.
        mAllAgreeTermsIds = "";
    }

    public void clearAllTerms() {
        mTermsMap.clear();
    }

    public String getAllAgreeTermsIds() {
        return mAllAgreeTermsIds;
    }

    public List<SpecialTermsBean.Trems> getAllTerms() {
        List<SpecialTermsBean.Trems> terms = getTerms(Scene.CHECKOUT); // 注册和结算都是 checkout scene
        // Never returns null: a missing checkout entry gives a new empty list, otherwise the
        // cached list itself.
        if (terms == null) {
            return new ArrayList<>();
        } else {
            return terms;
        }
    }

    public List<SpecialTermsBean.Trems> getTerms(Scene scene) {
        if (scene == Scene.REGISTER) { // 注册和结算都是 checkout scene
            scene = Scene.CHECKOUT;
        }
        return mTermsMap.get(scene.getValue());
    }

    public boolean isTermsEmpty(Scene scene) {
        List<SpecialTermsBean.Trems> terms = getTerms(scene);
        return terms == null || terms.isEmpty();
    }

    public void setAllAgreeTermsIds(String iDs) {
        mAllAgreeTermsIds = iDs;
    }

    public enum Scene {
        CHECKOUT("checkout"),
        CASHIER_PAGE("cashier_page"),
        REGISTER("register");

        private final String value;

        Scene(String value) {
            this.value = value;
        }

        public static Scene match(String bizType) {
            for (Scene scene : Scene.values()) {
                if (scene.value.equals(bizType)) {
                    return scene;
                }
            }
            // Any unknown or null bizType falls back to CHECKOUT. "register" still matches
            // REGISTER, which the cache then folds into CHECKOUT.
            return CHECKOUT;
        }

        public String getValue() {
            return value;
        }
    }
}
