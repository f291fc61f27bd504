package com.dravoro.base.business.ui.window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims what lies behind a sheet-like activity: sets the window's dim amount and, when asked,
 * turns on FLAG_DIM_BEHIND (as BaseSwipeDialogActivityHelper does for its panels). The FNB
 * selector sheets call it after layout, with a dim that shrinks as the sheet grows.
 */
public class WindowAdjuster {

    public WindowAdjuster(Activity activity, float dimAmount, boolean dimBehind) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        activity.getWindow().setAttributes(lp);
        if (dimBehind) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
