/*
 * Holds two fixed action strings that share one dotted prefix and differ only in the last segment.
 */
package com.ralvonex.constants;

public class ReceiverConstants {
    public static final String ACTION_GETUI_INITIALIZE = "com.dravoro.action.getui.INITIALIZE";
    public static final String ACTION_GETUI_PAYLOADDATA_DELETE = "com.dravoro.action.getui.PAYLOADDATA_DELETE";
}
