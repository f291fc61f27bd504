/*
 * Registers the logged-in user's email with the Iterable SDK for FCM push, after a chain of
 * guards: login state, a non-empty email, Google Play services availability and a non-empty
 * Firebase token. Each failed guard except the login check reports a reason label through
 * GTMUtils.pushEvent and returns without registering. Exceptions from the availability check and
 * from registration are caught and logged, so those calls never propagate an error.
 */
package com.ralvonex.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.iterable.iterableapi.IterableApi;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.myApp;

public class IterableUtil {
    private final static String TAG = IterableUtil.class.getSimpleName();

    /**
     * API_KEY goes to sharedInstanceWithApiKey; ITERABLE_APP_ID and PROJECT_NUMBER go to
     * registerForPush.
     */
    private static final String API_KEY = "YOUR_ITERABLE_API_KEY";
    /**
     * Every reported failure shares this action and category, and only the label varies.
     */
    private static final String GTM_ACTION = "Iterable Error Message Appeared";
    private static final String GTM_CATEGORY = "Error Message";

    private static final String ITERABLE_APP_ID = "YOUR_ITERABLE_APP_ID";
    private static final String PROJECT_NUMBER = "YOUR_FCM_SENDER_ID";

    public static void sharedInstanceWithApiKey(Activity currentActivity) {
        // A logged-out user only produces a debug log, with no analytics event.
        if (!UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            LogUtil.d(TAG, "用户未登录!");
            return;
        }
        String email = UserAccountCacheCenter.getInstance().getUserInfo().email;
        if (TextUtils.isEmpty(email)) {
            GTMUtils.pushEvent(GTM_CATEGORY, GTM_ACTION, "Email is null");
            return;
        }

        // If the availability call throws, -1 stays and differs from ConnectionResult.SUCCESS (0),
        // so the failure is reported as services being unavailable.
        int isAvailable = -1;  //default -1 is not supported
        try {
            GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
            isAvailable = googleApi.isGooglePlayServicesAvailable(myApp.getApplication());
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }

        if (isAvailable != ConnectionResult.SUCCESS) {
            GTMUtils.pushEvent(GTM_CATEGORY, GTM_ACTION, "Google services uninstalled");
            return;
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            GTMUtils.pushEvent(GTM_CATEGORY, GTM_ACTION, "FCM Token is null");
            return;
        }
        try {
            // The user is identified by email. A thrown exception's text is both logged and sent
            // as the event label.
            IterableApi.sharedInstanceWithApiKey(currentActivity, API_KEY, email, true).registerForPush(ITERABLE_APP_ID,PROJECT_NUMBER, "FCM");
            LogUtil.d(TAG, "Iterable register " + email + " success！");
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            GTMUtils.pushEvent(GTM_CATEGORY, GTM_ACTION, e.toString());
        }
    }
}
