package com.dravoro.base.business.floatview;

import android.app.Activity;

/**
 * The floating notice bubble shown over pages, as a router service (key "FloatNoticeViewService"):
 * pages report when they resume or go away so the bubble is shown, collapsed or removed.
 */
public interface FloatNoticeViewService {

    /** Shows the notices that apply to this page; activityTime identifies the page instance. */
    void onResume(Activity activity, String activityTime);

    /** Forgets the page instance identified by activityTime. */
    void removeActivityTime(Object activityTime);

    /** Collapses the bubble to its edge (animated). */
    void startCollapseAnim();

    /** Removes the bubble. */
    void remove();
}
