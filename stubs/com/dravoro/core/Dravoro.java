// Stand-in for the Smooch core SDK, which this tree names com.dravoro.core (not served by Maven Central; its UI is
// io.smooch.ui in stubs/). There is no Smooch service: nothing initializes it, so no settings and no conversations.
package com.dravoro.core;

public final class Dravoro {

    private static volatile String firebaseCloudMessagingToken;

    private Dravoro() {
    }

    /** The settings given at initialization; never initialized here, so null. */
    public static Settings getSettings() {
        return null;
    }

    /** The FCM project the SDK registers push tokens for; none without initialization. */
    public static String getFirebaseCloudMessagingProjectId() {
        return null;
    }

    /** Keeps the device push token (there is no Smooch server to upload it to). */
    public static void setFirebaseCloudMessagingToken(String token) {
        firebaseCloudMessagingToken = token;
    }
}
