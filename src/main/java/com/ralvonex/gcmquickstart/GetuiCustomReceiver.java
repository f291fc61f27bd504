package com.ralvonex.gcmquickstart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.constants.ReceiverConstants;

/**
 * Receiver that PushServiceStarter wakes to start the Getui push SDK (the CN push channel).
 * Plain stand-in: the Getui SDK is not part of this build, so no Getui client starts and no
 * Getui token is ever reported; FCM stays the only push channel.
 */
public class GetuiCustomReceiver extends BroadcastReceiver {
    public static final String TAG = "GetuiCustomReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ReceiverConstants.ACTION_GETUI_INITIALIZE.equals(action)) {
            LogUtil.d(TAG, "Getui push SDK is not available in this build; nothing started");
        }
    }
}
