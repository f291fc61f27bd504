/*
 * Epoxy model that binds an ActivityCover view from the activity info and the share and video
 * click listeners. It remembers the last bound view so that share-button visibility can be changed
 * while the view is on screen.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.view.ActivityCover;

public class ActivityCoverModel extends EpoxyModel<ActivityCover> {

    /**
     * Last view passed to bind. It stays null until the first bind, which is why showShareBtn
     * checks it.
     */
    private ActivityCover mActivityCover;
    private ActivityIntentInfo activityIntentInfo;
    private View.OnClickListener mShareClickListener, mVideoClickListener;
    /**
     * Defaults to hidden. Every bind reapplies it, so a value set before the view exists still
     * takes effect.
     */
    private boolean mShowShareBtn = false;

    public ActivityCoverModel(ActivityIntentInfo activityIntentInfo, View.OnClickListener shareClickListener, View.OnClickListener videoClickListener) {
        this.activityIntentInfo = activityIntentInfo;
        mShareClickListener = shareClickListener;
        mVideoClickListener = videoClickListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_cover;
    }

    @Override
    public void bind(ActivityCover view) {
        mActivityCover = view;
        mActivityCover.bindDataOnView(activityIntentInfo, mShareClickListener, mVideoClickListener);
        mActivityCover.showShareBtn(mShowShareBtn);
    }

    /**
     * Updates the live view when one is bound and also stores the flag, so a later rebind shows
     * the same state.
     */
    public void showShareBtn(boolean show) {
        if (mActivityCover != null) {
            mActivityCover.showShareBtn(show);
        }
        mShowShareBtn = show;
    }
}
