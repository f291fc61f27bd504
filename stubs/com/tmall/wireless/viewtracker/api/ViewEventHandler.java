// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): receives
// the clicks and exposures the tracker finds.
package com.tmall.wireless.viewtracker.api;

import android.view.View;

import com.tmall.wireless.viewtracker.internal.ui.model.ExposureModel;

public interface ViewEventHandler {

    /** isTracked: the view is marked for click tracking. */
    void onClick(View view, boolean isTracked);

    void onExposure(ExposureModel model);
}
