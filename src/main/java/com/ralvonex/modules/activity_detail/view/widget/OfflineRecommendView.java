/*
 * Shows up to two recommended activities side by side in one row, each in a PayResultActivityView
 * inflated from view_offline_recommend. The constructor inflates the layout, sets this view's own
 * layout params, padding, weight sum, orientation and background, and then looks up the two cards.
 * Because of that order, mLeftView and mRightView are already set before any public method runs.
 * Callers size the cards with setActivityImageWidthHeight and fill them with setData. Tapping a
 * bound card opens the activity detail screen for that bean's id.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.view.PayResultActivityView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OfflineRecommendView extends LinearLayout {

    /**
     * Both cards are assigned in initViews from the inflated layout and are public, so callers can
     * also reach them directly.
     */
    public PayResultActivityView mLeftView;
    public PayResultActivityView mRightView;

    public OfflineRecommendView(Context context) {
        this(context, null);
    }

    public OfflineRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated views are added under this view before initViews
        // searches for them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_offline_recommend, this, true);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 8) , CommonUtil.dip2px(context, 16), 0);
        // The children's layout weights are measured against this sum of 2.
        setWeightSum(2);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.activity_detail_bg);

        initViews();
    }

    private void initViews() {
        mLeftView = findViewById(R.id.left_activity_view);
        mRightView = findViewById(R.id.right_activity_view);
    }

    public void setActivityImageWidthHeight(int activityImageWidth, int activityImageHeight) {
        PayResultActivityView leftView = mLeftView;
        PayResultActivityView rightView = mRightView;
        // The cast holds only while each card's parent is a LinearLayout, because getLayoutParams
        // returns params of the parent's type.
        LinearLayout.LayoutParams leftViewLp = (LayoutParams) leftView.getLayoutParams();
        LinearLayout.LayoutParams rightViewLp = (LayoutParams) rightView.getLayoutParams();

        // Each card is set to twice the image height; for example, an image height of 150 px gives
        // a 300 px card. Calling setLayoutParams again makes the new height take effect.
        leftViewLp.height = activityImageHeight * 2;
        rightViewLp.height = activityImageHeight * 2;
        leftView.setLayoutParams(leftViewLp);
        rightView.setLayoutParams(rightViewLp);

        leftView.setActivityImageWidthHeight(activityImageWidth, activityImageHeight);
        rightView.setActivityImageWidthHeight(activityImageWidth, activityImageHeight);

        int bgResId = R.drawable.unpublish_activity_info_bg;
        leftView.setBackgroundResource(bgResId);
        rightView.setBackgroundResource(bgResId);
    }

    public void setData(final PayResultRecommendBean.ResultBean.ActivitiesBean leftBean, final PayResultRecommendBean.ResultBean.ActivitiesBean rightBean) {
        // A null right bean makes the right card INVISIBLE rather than GONE, so it still takes its
        // share of the row and the left card keeps its width.
        if (rightBean == null) {
            mRightView.setVisibility(View.INVISIBLE);
        } else {
            mRightView.setVisibility(View.VISIBLE);
            mRightView.bindDataOnView(rightBean, null);
            mRightView.setActivityClickListener(new PayResultActivityView.ActivityClickListener() {
                @Override
                public void activityClicked(RoundedImageView activityImage) {
                    // The id is read when the card is tapped, from the bean captured by setData,
                    // and is passed to the router as a string.
                    String acId = String.valueOf(rightBean.getId());
                    ActivityDetailRouter.start(getContext(), acId);
                }
            });
        }

        // A null left bean is skipped, so the left card keeps whatever visibility, data and
        // listener it had before.
        if (leftBean != null) {
            mLeftView.bindDataOnView(leftBean, null);
            mLeftView.setActivityClickListener(new PayResultActivityView.ActivityClickListener() {
                @Override
                public void activityClicked(RoundedImageView activityImage) {
                    String acId = String.valueOf(leftBean.getId());
                    ActivityDetailRouter.start(getContext(), acId);
                }
            });
        }
    }
}
