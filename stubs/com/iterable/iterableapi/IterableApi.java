// Stand-in for the Iterable SDK (com.iterable.iterableapi, not on Maven Central): keeps the user
// the app signs in with; push registration is logged, nothing is sent.
package com.iterable.iterableapi;

import android.content.Context;
import android.util.Log;

public class IterableApi {

    private static IterableApi sharedInstance;

    private final String apiKey;
    private final String email;

    private IterableApi(String apiKey, String email) {
        this.apiKey = apiKey;
        this.email = email;
    }

    public static synchronized IterableApi sharedInstanceWithApiKey(Context context, String apiKey, String email,
            boolean debugMode) {
        sharedInstance = new IterableApi(apiKey, email);
        return sharedInstance;
    }

    public void registerForPush(String iterableAppId, String projectNumber, String pushServicePlatform) {
        Log.i("IterableApi", "push registration for " + email + " (app " + iterableAppId + ", "
                + pushServicePlatform + ") not sent");
    }
}
