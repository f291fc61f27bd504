package com.ralvonex.view.rangeseekbar;

import android.content.Context;

/**
 * Size helper of the range seek bar widgets, also used by list paddings and margins.
 */
public class Utils {

    /** dp -> whole pixels for this screen's density (rounded). */
    public static int dp2px(Context context, float dpValue) {
        if (context == null) {
            return (int) (dpValue + 0.5f);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
