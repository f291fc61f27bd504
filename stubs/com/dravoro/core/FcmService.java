// Stand-in for the Smooch core SDK, which this tree names com.dravoro.core (not served by Maven Central; its UI is
// io.smooch.ui in stubs/). There is no Smooch service: nothing initializes it, so no settings and no conversations.
package com.dravoro.core;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FcmService {

    private FcmService() {
    }

    /** A Smooch push would show the conversation notification; with no conversation it is only logged. */
    public static void triggerDravoroNotification(Map<String, String> data, Context context) {
        Log.i("FcmService", "chat notification not shown (no chat service): " + (data == null ? null : data.keySet()));
    }
}
