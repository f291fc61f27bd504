/*
 * Renders one card in a horizontal list of related activities, sized from the screen width so the
 * cards sit side by side. All sizes are computed once in the constructor: the card width is half
 * of the screen width minus 79dp, and the card height and top image height are fixed multiples of
 * that width. bind applies the size and the position-based margins, hands the bean and stat to
 * PayResultActivityView, and installs a click handler that opens the activity detail screen and
 * records the click. The position and total size decide the margins, so they must match the card's
 * place in its list.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.PayResultActivityView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RelevantActivityItemModel extends EpoxyModel<PayResultActivityView> {
    private PayResultRecommendBean.ResultBean.ActivitiesBean mActivitiesBean;
    private Context mContext;
    /**
     * Zero-based index of this card and number of cards in its list; they are only compared with 0
     * and totalSize - 1.
     */
    private int position, mTotalSize;
    private final int mTopImageHeight;
    private final int mWhiteSpace;
    private final int mFirstItemLeftMargin;
    private final int mNormalItemLeftMargin;
    private float mWidth;
    private int mItemHeight;
    /**
     * Set only by the public constructor and may be null; RelevantActivityModel passes null.
     */
    private ReferralStat mStat;

    public RelevantActivityItemModel(Context context, int position, int totalSize,
                                     PayResultRecommendBean.ResultBean.ActivitiesBean bean,
                                     ReferralStat stat) {
        // The private constructor does all the sizing, so the stat is the only extra state set
        // here.
        this(context, position, totalSize, bean);
        mStat = stat;
    }

    private RelevantActivityItemModel(Context context, int position, int totalSize,
                                      PayResultRecommendBean.ResultBean.ActivitiesBean bean) {
        mContext = context;
        this.position = position;
        mTotalSize = totalSize;
        mActivitiesBean = bean;
        new StringBuilder().append
                ("https://res.images.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/activities/")
                .append(mActivitiesBean.getImage_url());
        TextUtils.isEmpty(mActivitiesBean.getVideo_url());

        int length = ScreenUtil.getScreenWidth(mContext);
        mWhiteSpace = CommonUtil.dip2px(context,79);
        mFirstItemLeftMargin = CommonUtil.dip2px(context,16);
        mNormalItemLeftMargin = CommonUtil.dip2px(context,12);
        // On a 1080px-wide screen where 79dp converts to 237px, the width is (1080 - 237) / 2 =
        // 421.5.
        mWidth = (float) (length - mWhiteSpace) / (float) 2;
        // The width is truncated to an int before scaling, so 421.5 becomes 421 and the height is
        // (int)(421 × 1.418919) = 597.
        mItemHeight = (int) ((int) mWidth * 1.418919F);
        // Here the unrounded width is scaled: (int)(421.5 × 0.6621622) = 279.
        mTopImageHeight = (int) (mWidth * 0.6621622F);
    }

    @Override
    public void bind(PayResultActivityView view) {
        super.bind(view);
        setLayoutParams(view);
        view.bindDataOnView(mActivitiesBean, mStat);
        //活动点击
        view.setActivityClickListener(new PayResultActivityView.ActivityClickListener() {
            @Override
            public void activityClicked(RoundedImageView activityImageView) {
                // Navigation and both tracking calls run only when the model was built with an
                // Activity context; with any other context a tap does nothing.
                if (mContext instanceof Activity) {
                    ActivityDetailActivity.goSpecifcActivity(mContext, String.valueOf(mActivitiesBean.getId()), mStat);
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Related Activity Clicked", "activityId", mActivitiesBean.getId());
                    MixpanelUtil.saveActivityEntrancePath("Activity Page Related Activities");
                }
            }
        });
    }

    protected void setLayoutParams(PayResultActivityView view) {
        // The cast requires the view to already carry RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) mWidth;
        layoutParams.height = mItemHeight;
        // The first card gets 16dp on the left, the last gets 12dp left and 16dp right, and the
        // others get 12dp left. With a single card, position 0 matches the first case, so that
        // card has no right margin.
        if (position == 0) {
            layoutParams.setMargins(mFirstItemLeftMargin, 0, 0, 0);
        } else if (position == (mTotalSize - 1)) {
            layoutParams.setMargins(mNormalItemLeftMargin, 0, mFirstItemLeftMargin, 0);
        } else {
            layoutParams.setMargins(mNormalItemLeftMargin, 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.bg_activity_relevant);
        // The top image gets the full card width and the precomputed image height.
        view.setActivityImageWidthHeight((int) mWidth, mTopImageHeight);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_payment_activity;
    }
}
