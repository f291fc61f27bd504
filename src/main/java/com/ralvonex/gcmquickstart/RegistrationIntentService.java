package com.ralvonex.gcmquickstart;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dravoro.base_platform.log.LogUtil;

/**
 * Started when Firebase hands the app a new messaging token: reads the current FCM token on a
 * worker thread, keeps it as the push device token and registers it with the server (for a
 * signed-in user, see {@link PushUtils#sendRegistrationToServer}).
 */
public class RegistrationIntentService extends IntentService {

    public static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            LogUtil.d(TAG, "FCM registration token received");
            PushUtils.setPushDeviceToken(token);
            PushUtils.sendRegistrationToServer(this, QuickstartPreferences.EXTRA_FCM_TOKEN, token);
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to complete token refresh", e);
        }
    }
}
