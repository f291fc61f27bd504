package com.dravoro.baselibrary.constants;

/**
 *HOT or NEW item type.
 */
public class HotStateConstants
{
    /**
     * These are compared with the hot_state strings sent by the server.
     */
    public static final String TYPE_NEW = "new";
    public static final String TYPE_NORMAL  = "normal";
}
