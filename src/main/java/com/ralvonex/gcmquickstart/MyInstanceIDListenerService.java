/*
 * When Firebase issues a new messaging token, this service starts RegistrationIntentService. Any
 * exception thrown while starting that service is caught and printed.
 */
package com.ralvonex.gcmquickstart;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
