/*
 * Holds the bundle keys and token kinds used by the push code; sendRegistrationToServer compares
 * EXTRA_FCM_TOKEN and EXTRA_GETUI_TOKEN with its tokenKind to choose the server type.
 */
package com.ralvonex.gcmquickstart;

/**
 * Constant used in the GCM Client application.
 */
public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String EXTRA_MESSAGE = "message";
    /**
     * Same value as PushUtils.FCM_DATA_DEEP_LINK, so both name the same bundle entry.
     */
    public static final String EXTRA_DEEP_LINK = "deep_link";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_EXTRA_INFO = "extra_info";
    public static final String EXTRA_FCM_TOKEN = "token";
    public static final String EXTRA_GETUI_TOKEN = "getuitoken";
}
