// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): the
// tracker's global settings.
package com.tmall.wireless.viewtracker.internal.globals;

import com.tmall.wireless.viewtracker.api.ViewEventHandler;

public class GlobalsContext {

    /** Least visible share of a view (0..1) that counts as exposed. */
    public static float dimThreshold = 0.5f;
    /** Least time in ms a view must stay exposed for an exposure to be reported. */
    public static int exposureTimeThreshold = 500;

    public static boolean trackerOpen = true;
    public static boolean trackerExposureOpen = true;
    public static boolean logOpen;
    public static ViewEventHandler eventHandler;

    /**
     * View tag keys the app's tracking helper writes (its TagUtil): whether a view's exposures
     * and clicks are tracked, and its module index, length and data.
     */
    public static final int TAG_MODULE_INDEX = -8003;
    public static final int TAG_MODULE_LENGTH = -8004;
    public static final int TAG_TRACK_EXPOSURE = -8005;
    public static final int TAG_TRACK_CLICK = -8006;
    public static final int TAG_BIZ_DATA = -8008;
}
