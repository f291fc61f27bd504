// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): how much
// of a view is on screen.
package com.tmall.wireless.viewtracker.internal.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    /** Visible share of the view's area, 0..1; 0 when it is not shown. */
    public static float exposureRatio(View view) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0f;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0f;
        }
        float visible = (float) rect.width() * rect.height();
        return Math.min(1f, visible / ((float) view.getWidth() * view.getHeight()));
    }
}
