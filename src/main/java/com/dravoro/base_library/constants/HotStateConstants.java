/*
 * Two string values that mark an item's hot state as normal or new.
 */
package com.dravoro.base_library.constants;

public class HotStateConstants {
    public static final String TYPE_NORMAL = "normal";   //normal

    public static final String TYPE_NEW = "new";   //new
}
