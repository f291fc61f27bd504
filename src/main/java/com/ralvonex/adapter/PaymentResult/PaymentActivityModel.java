/*
 * Grid cell for one recommended activity in a two-column layout. bind sizes the image and the cell
 * from the screen width, sets outer margins by column, fills the view, and wires navigation and
 * tracking. The position and total passed in are the item's index within its recommendation list,
 * not its adapter position. They choose the column and feed exposure tracking.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.view.PayResultActivityView;

public class PaymentActivityModel extends EpoxyModel<PayResultActivityView> {

    public Context context;
    public PayResultRecommendBean.ResultBean.ActivitiesBean activityBean;
    public int position;
    public int total;
    public ReferralStat referralStat;
    public String trackingModule;

    /**
     * This shorter constructor leaves referralStat and trackingModule null.
     */
    public PaymentActivityModel(Context context, int position, int total, final PayResultRecommendBean.ResultBean.ActivitiesBean activityBean) {
        this.context = context;
        this.position = position;
        this.total = total;
        this.activityBean = activityBean;

        String image_url = this.activityBean.getImage_url();
        String video_url = this.activityBean.getVideo_url();
        TextUtils.isEmpty(video_url);
    }

    public PaymentActivityModel(Context context, int position, int total, final PayResultRecommendBean.ResultBean.ActivitiesBean activityBean, ReferralStat referralStat, String trackingModule) {
        this(context, position, total, activityBean);
        this.referralStat = referralStat;
        this.trackingModule = trackingModule;
    }

    public PayResultRecommendBean.ResultBean.ActivitiesBean getActivityBean() {
        return activityBean;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_payment_activity;
    }

    @Override
    public void bind(PayResultActivityView view) {
        super.bind(view);
        // Two cells plus margins fill the width: each cell has 16dp on its outer side and 5dp on
        // its inner side, 42dp in all. For example, a 1080px screen at density 3 gives (1080 -
        // 126) / 2 = 477px wide and 318px tall images.
        int imageWidth = (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 42)) / 2;
        view.setActivityImageWidthHeight(imageWidth, (int) (imageWidth / 1.5));

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int margin_5dp = CommonUtil.dip2px(view.getContext(), 5);
        // Even indexes form the left column with a 16dp left margin, and odd indexes the right
        // column with 16dp on the right.
        if (position % 2 == 0) {
            layoutParams.setMargins(CommonUtil.dip2px(view.getContext(), 16), margin_5dp, margin_5dp, margin_5dp);
            // The cell is twice the image height, 636px in the example above.
            layoutParams.height = (int) (imageWidth / 1.5) * 2;
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(margin_5dp, margin_5dp, CommonUtil.dip2px(view.getContext(), 16), margin_5dp);
            layoutParams.height = (int) (imageWidth / 1.5) * 2;
            view.setLayoutParams(layoutParams);
        }

        view.bindDataOnView(activityBean, referralStat);

        view.setActivityClickListener(v -> {
            final String activityId = String.valueOf(activityBean.getId());
            // Analytics events are sent only when hosted by PaymentResultActivity; navigation to
            // the activity detail happens in every case, with the referral stat passed along.
            if (context instanceof PaymentResultActivity) {
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Recommend Activity Clicked on Order Summary Page", activityId);
                GTMUtils.pushEvent("Payment Success", "Often Booked Together Clicked", activityId);
            }
            ActivityDetailRouter.with(context, activityId).referralStat(referralStat).start();
        });
        // Exposure and click tracking are keyed by activity id and by the index and total within
        // the list.
        KTracker.trackModule(view, trackingModule)
                .setObjectId(KTracker.ObjectType.ACTIVITY, activityBean.getId())
                .setPosition(position, total)
                .trackExposure()
                .trackClick();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Half the grid's columns, so two activities share a row.
        return totalSpanCount / 2;
    }

}
