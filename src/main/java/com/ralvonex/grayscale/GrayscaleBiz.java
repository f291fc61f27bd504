/*
 * Decides whether a feature switch is open by reading boolean values from the shared
 * GrayscaleKvCache store. A feature missing from GrayscaleConstants.CURRENT_FEATURES is always
 * open. For a listed feature, a hand-set value wins only while Debugger's flag is on; after that
 * comes the stored backend value, and with neither the feature is closed. Backend values are kept
 * under the bare feature name and written by saveGrayscaleFunction. Hand-set values sit under the
 * name plus the test suffix, so both can exist at once. Example: for listed feature "a" with debug
 * on, "a_test" false and "a" true, the result is false.
 */
package com.ralvonex.grayscale;

import android.text.TextUtils;

import java.util.List;

public class GrayscaleBiz {

    /**
     * Debug switch set by the app at start (on for non-release builds).
     */
    public static final class Debugger {
        /**
         * Starts false, so hand-set values are ignored until setDebugModel(true) runs; volatile
         * makes a write from one thread visible to later reads on other threads.
         */
        private static volatile boolean sDebugModel = false;

        private Debugger() {
        }

        public static void setDebugModel(boolean debugModel) {
            sDebugModel = debugModel;
        }
    }

    /**
     * 获取灰度开关状态，关闭为false，开启为true
     *
     * @param feature
     * @return
     */
    public static boolean isGrayscaleFunctionOpen(String feature) {
        //不在当前列表中，更改为直接放量
        if (!isInCurrentGrayscaleList(feature)) {
            return true;
        }
        if (Debugger.sDebugModel && isGrayscaleHandSet(feature)) {
            return getGrayscaleHandSet(feature);
        }
        //backend 有值  按照backend 返回；无值，返回false
        if (isGrayscaleBackendSet(feature)) {
            // Without a debug hand-set value, listed features follow the stored backend value.
            return getGrayscaleBackendSet(feature);
        } else {
            return false;
        }
    }

    /**
     * 是否手动设置过开关
     *
     * @param feature
     * @return
     */
    public static boolean isGrayscaleHandSet(String feature) {
        return GrayscaleKvCache.getInstance().contains(GrayscaleKvCache.getFeatureTestKey(feature));
    }

    public static boolean getGrayscaleHandSet(String feature) {
        return GrayscaleKvCache.getInstance().getBoolean(GrayscaleKvCache.getFeatureTestKey(feature), false);
    }

    /**
     * Removing the key makes isGrayscaleHandSet false, so the feature falls back to its backend
     * value.
     */
    public static void clearGrayscaleHandSet(String feature) {
        GrayscaleKvCache.getInstance().removeValueForKey(GrayscaleKvCache.getFeatureTestKey(feature));
    }

    public static void saveGrayscaleHandSet(String feature, boolean is_open) {
        GrayscaleKvCache.getInstance().putBoolean(GrayscaleKvCache.getFeatureTestKey(feature), is_open);
    }

    public static boolean isGrayscaleBackendSet(String feature) {
        return GrayscaleKvCache.getInstance().contains(feature);
    }

    public static boolean getGrayscaleBackendSet(String feature) {
        return GrayscaleKvCache.getInstance().getBoolean(feature, false);
    }

    public static boolean isInCurrentGrayscaleList(String feature) {
        boolean isInList = false;
        for (int i = 0; i < GrayscaleConstants.CURRENT_FEATURES.length; i++) {
            if (TextUtils.equals(feature, GrayscaleConstants.CURRENT_FEATURES[i])) {
                isInList = true;
                break;
            }
        }
        return isInList;
    }

    /**
     * A null or empty list leaves the store as is. Otherwise each item overwrites its feature's
     * backend value, and features absent from the list keep whatever was stored before.
     */
    public static void saveGrayscaleFunction(List<GrayscaleBean.GrayscaleItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (GrayscaleBean.GrayscaleItem grayscaleItem : list) {
            GrayscaleKvCache.getInstance().putBoolean(grayscaleItem.feature_name, grayscaleItem.is_open);
        }
    }

}
