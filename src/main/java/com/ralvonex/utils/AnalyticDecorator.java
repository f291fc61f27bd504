/*
 * Wraps the application's default Google Analytics tracker in static helpers that build and send
 * event, exception, screen-view, campaign and social hits. It also keeps a static list of pending
 * timings, keyed by the first caller on the current stack that falls outside a package blacklist.
 * startTiming records a start time for that caller, and endTiming turns it into an elapsed value
 * and drops it, so both must be called from the same class and file. Stack filtering depends on
 * classInBlackList, which matches by substring.
 */
package com.ralvonex.utils;

import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralvonex.myApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticDecorator {
    private static final String TAG = "AnalyticDecorator";
    public static final String LABLE_SPLITE = "-";

    /**
     * These prefixes are skipped when walking the stack. Matching uses contains, so "java.lang"
     * excludes the Thread.getStackTrace frame, and this class's own package name excludes every
     * class in com.ralvonex.utils.
     */
    private static String[] packageBlackList = new String[] { "dalvik.system", "java.lang", "java.util", "android.app",
            "android.os", "com.android.internal.os", AnalyticDecorator.class.getPackage().getName() };
    /**
     * Pending timings shared by all callers; startTiming reuses any existing match, so there is at
     * most one entry per pair of class name and file name.
     */
    private static List<Timing> timingList = new ArrayList<AnalyticDecorator.Timing>();

    /**
     * The tracker is looked up on every call rather than cached, so each helper uses whatever
     * tracker the application returns at that moment.
     */
    private static Tracker getTracker() {
        return myApp.getApplication().getDefaultTracker();
    }

    /**
     * Walks the stack from the top and acts only on the first frame that is not blacklisted. If a
     * timing already exists for that frame's class and file, its start time is reset; otherwise a
     * new timing is added. The method name is stored as the category but plays no part in
     * matching.
     */
    public static void startTiming() {
        StackTraceElement[] s = Thread.currentThread().getStackTrace();
        for (StackTraceElement t : s) {
            if (!classInBlackList(t.getClassName(), packageBlackList)) {
                for (Timing timing : timingList) {
                    if (timing != null) {
                        try {
                            if (timing.getLabel().equals(t.getClassName()) &&
                                    timing.getVariable().equals(t.getFileName())) {
                                timing.setValue(System.currentTimeMillis());
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                Timing newTiming = new Timing();
                newTiming.setCategory(t.getMethodName());
                newTiming.setVariable(t.getFileName());
                newTiming.setLabel(t.getClassName());
                newTiming.setValue(System.currentTimeMillis());
                timingList.add(newTiming);
                return;
            }
        }
    }

    /**
     * Finds the timing for the caller's class and file, replaces its start time with the elapsed
     * milliseconds and removes it, so a start at 1000 and an end at 1250 gives 250. Unlike
     * startTiming, it keeps checking later frames when the first one has no match, and without a
     * prior start nothing changes.
     */
    public static void endTiming(String category) {
        StackTraceElement[] s = Thread.currentThread().getStackTrace();
        for (StackTraceElement t : s) {
            if (!classInBlackList(t.getClassName(), packageBlackList)) {
                for (Timing timing : timingList) {
                    if (timing != null) {
                        try {
                            if (timing.getLabel().equals(t.getClassName()) &&
                                    timing.getVariable().equals(t.getFileName())) {
                                timing.setValue(System.currentTimeMillis() - timing.getValue());
                                // Returning right after the removal ends the loop, so the list is
                                // never iterated again after it has been changed.
                                timingList.remove(timing);
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Label holds the caller's class name, variable its file name and category its method name.
     * Value holds the start time in milliseconds until endTiming replaces it with the elapsed
     * time.
     */
    private static class Timing {
        private String category;
        private long value;
        private String variable;
        private String label;

        public Timing(String category, long value, String variable, String label) {
            this.category = category;
            this.value = value;
            this.variable = variable;
            this.label = label;
        }

        public Timing() {
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public String getVariable() {
            return variable;
        }

        public void setVariable(String variable) {
            this.variable = variable;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Returns true when name contains any entry as a substring, so "java.lang.Thread" matches
     * "java.lang". A null name or a null list gives false.
     */
    public static boolean classInBlackList(String name, String[] blackList) {
        if (blackList == null || name == null) {
            return false;
        }
        for (String black : blackList) {
            if (name.contains(black)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one non-fatal exception hit for each frame that is not blacklisted, not only the first
     * one, and describes each hit by that frame's method name.
     */
    public static void sendNonFatalException() {
        StackTraceElement[] s = Thread.currentThread().getStackTrace();
        for (StackTraceElement t : s) {
            if (!classInBlackList(t.getClassName(), packageBlackList)) {
                getTracker().send(new HitBuilders.ExceptionBuilder()
                        .setFatal(false)
                        .setDescription(t.getMethodName())
                        .build());
            }
        }
    }

    /**
     * Category and action are fixed, the label joins the activity name and the action name with "
     * + ", and the value is always 1.
     */
    public static void sendSpecificActivityEvent(String actionName, String activityName) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("Open")
                .setCategory("Activity")
                .setLabel(activityName + " + " + actionName)
                .setValue(1)
                .build());
    }

    /**
     * The Long value is unboxed to long for setValue, so it must not be null, unlike in
     * sendActivityEvent.
     */
    public static void sendOrderReviewActivityEvent(String action, String label, Long value){
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(action)
                .setCategory("PushReview")
                .setLabel(label)
                .setValue(value)
                .build());
    }

    public static void sendActivityEvent(String category, String action, String label, Long value) {
        value = value == null ? 0 : value;
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(action)
                .setCategory(category)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    /**
     * The full URI is passed for campaign parsing, so query parameters are read.
     */
    public static void sendStartedFromCampaign(Uri uri) {
        if (uri != null) {
            getTracker().send(new HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl(uri.toString())
                    .build());
        }
    }

    /**
     * The screen name is set on the tracker itself, so it also applies to later hits, and then a
     * screen view is sent under it; a null name sends nothing.
     */
    public static void sendsetScreenName(String name){
        if (name != null) {
            getTracker().setScreenName(name);
            getTracker().send(new HitBuilders.ScreenViewBuilder()
                    .build());
        }
    }

    public static void sendsetNewSession(){
        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .setNewSession()
                .build());
    }

    /**
     * Only network is checked for null, while action and target pass through as given.
     */
    public static void sendSocialInteractions(String network, String action, String target) {
        if (network != null) {
            getTracker().send(new HitBuilders.SocialBuilder()
                    .setNetwork(network)
                    .setAction(action)
                    .setTarget(target)
                    .build());
        }
    }

    /**
     * Sends the prebuilt parameter map unchanged through the single default tracker.
     */
    public static void sendDataToTwoTrackers(Map<String, String> map) {
        getTracker().send(map);
    }
}
