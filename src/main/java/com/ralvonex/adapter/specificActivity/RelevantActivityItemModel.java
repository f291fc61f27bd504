/*
 * Epoxy model for one card in a horizontal row of related activities, drawn by a
 * PayResultActivityView. The constructor does the derived work once: it builds the launch data for
 * the detail screen and computes card width, card height and image height from the screen width.
 * bind then sizes the view and sets its margins by position, hands the bean and stat to the view,
 * and installs a click handler that opens the detail screen and records tracking events.
 */
package com.ralvonex.adapter.specificActivity;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.PayResultActivityView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * desc: relevant activity item model
 */

public class RelevantActivityItemModel extends EpoxyModel<PayResultActivityView> {

    private ReferralStat mStat;
    private Context mContext;
    /**
     * Index of this card in the row; together with mTotalSize it picks the margins in
     * setLayoutParams.
     */
    private int position;
    private int mTotalSize;

    private PayResultRecommendBean.ResultBean.ActivitiesBean mActivitiesBean;
    private final ActivityIntentInfo mActivityIntentInfo;
    private final int mWhiteSpace;
    private final int mFirstItemLeftMargin;
    private final int mNormalItemLeftMargin;
    private float mWidth;
    private int mItemHeight;
    private final int mTopImageHeight;

    private RelevantActivityItemModel(Context context, int position, int size, PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean) {
        this.mContext = context;
        this.position = position;
        this.mTotalSize = size;
        this.mActivitiesBean = activitiesBean;

        String image_url = activitiesBean.getImage_url();
        String imageUrl = "https://res.images.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/" +
                "activities/"
                + image_url;
        boolean hasVideo = !TextUtils.isEmpty(activitiesBean.getVideo_url());
        // Built once, so every click reuses the same launch data; the image URL is the fixed
        // prefix plus the bean's image path.
        mActivityIntentInfo = new ActivityIntentInfo(String.valueOf(activitiesBean.getId()),
                imageUrl, activitiesBean.getTitle(), activitiesBean.getSubtitle(), activitiesBean.getSell_price(), activitiesBean.getMarket_price(), hasVideo,
                activitiesBean.spec_price, null, null, null);

        int totalWidth = ScreenUtil.getScreenWidth(mContext);
        mWhiteSpace = CommonUtil.dip2px(context, 79);
        mFirstItemLeftMargin = CommonUtil.dip2px(context, 16);
        mNormalItemLeftMargin = CommonUtil.dip2px(context, 12);
        // two cards share the width left after the white space
        mWidth = (totalWidth - mWhiteSpace) * 0.5f;
        // For example, a 1080 px screen and a 237 px white space give mWidth = 421.5, mItemHeight
        // = (int)(421 × 1.418919) = 597 and mTopImageHeight = (int)(421.5 × 0.6621622) = 279. The
        // height truncates the width before multiplying; the image height does not.
        mItemHeight = (int) ((int) mWidth * 1.418919f);
        mTopImageHeight = (int) (mWidth * 0.6621622f);
    }

    /**
     * The only public constructor; the stat may be null and is passed both to the view and to the
     * detail screen.
     */
    public RelevantActivityItemModel(Context context, int position, int size, PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean, ReferralStat stat) {
        this(context, position, size, activitiesBean);
        mStat = stat;
    }

    public PayResultRecommendBean.ResultBean.ActivitiesBean getActivityBean() {
        return mActivitiesBean;
    }

    @Override
    public void bind(PayResultActivityView view) {
        super.bind(view);
        setLayoutParams(view);
        view.bindDataOnView(mActivitiesBean, mStat);
        view.setActivityClickListener(new PayResultActivityView.ActivityClickListener() {
            @Override
            public void activityClicked(RoundedImageView imageView) {
                // Clicks do nothing when the stored context is not an Activity; otherwise the
                // screen is opened first and the two tracking calls follow.
                if (mContext instanceof Activity) {
                    SpecifcEventsActivity.goSpecifcActivity((Activity) mContext, imageView, mActivityIntentInfo, mStat);
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Related Activity Clicked", "activityId", mActivitiesBean.getId());
                    MixpanelUtil.saveActivityEntrancePath("Activity Page Related Activities");
                }
            }
        });
    }

    protected void setLayoutParams(PayResultActivityView view) {
        // The cast needs the view to already carry RecyclerView layout params, as it does when it
        // is a child of the row's RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) mWidth;
        layoutParams.height = mItemHeight;
        // The first card gets the wide left margin, the last gets the normal left margin plus the
        // wide one on the right, and the others get only the normal left margin. With a single
        // card only the first branch runs, so it has no right margin.
        if (position == 0) {
            layoutParams.setMargins(mFirstItemLeftMargin, 0, 0, 0);
        } else if (position == mTotalSize - 1) {
            layoutParams.setMargins(mNormalItemLeftMargin, 0, mFirstItemLeftMargin, 0);
        } else {
            layoutParams.setMargins(mNormalItemLeftMargin, 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.bg_activity_relevant);
        // The image is given the full card width and the derived image height.
        view.setActivityImageWidthHeight((int) mWidth, mTopImageHeight);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_payment_activity;
    }

}
