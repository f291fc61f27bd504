package com.ralvonex.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.appsflyer.AppsFlyerLib;

/**
 * Firebase instantiates this service and calls onNewToken whenever the messaging token changes, so
 * it must stay declared as a messaging service.
 */
public class InstanceIdService extends FirebaseMessagingService {


    /**
     * Called when a new registration token is generated, and passes it on
     * so the server can track uninstalls.
     */
    @Override
    public void onNewToken(@NonNull String refreshToken) {
        super.onNewToken(refreshToken);
        // The application context is used because it outlives this service instance.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshToken);
    }
}
