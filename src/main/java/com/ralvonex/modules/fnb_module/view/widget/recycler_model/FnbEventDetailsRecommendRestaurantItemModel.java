/*
 * Builds one card in the recommended-restaurants grid from a RecommendActivitiesBean. The
 * constructor copies the bean's fields into an ActivityIntentInfo, whose activityId is later used
 * for tracking. bind sizes the card for a two-column grid and converts the bean into the card's
 * bean type through a Gson round trip. It then hands the converted bean to PayResultActivityView
 * and installs a click listener that opens the activity detail screen and pushes an analytics
 * event.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.PayResultActivityView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FnbEventDetailsRecommendRestaurantItemModel extends EpoxyModel<PayResultActivityView> {

    private Context mContext;
    private int position;
    private int mTotalSize;
    private SpecifcActivityBean2.ResultBean.RecommendActivitiesBean mActivitiesBean;
    private final ActivityIntentInfo mActivityIntentInfo;
    private ReferralStat mStat;

    /**
     * Private, so callers go through the public constructor, which also sets the referral stat.
     */
    private FnbEventDetailsRecommendRestaurantItemModel(Context context, int position, int totalSize, SpecifcActivityBean2.ResultBean.RecommendActivitiesBean relevantActivitiesBean) {
        this.mContext = context;
        this.position = position;
        this.mTotalSize = totalSize;
        this.mActivitiesBean = relevantActivitiesBean;
        // The image URL is a fixed prefix with the bean's image_url appended. The video flag is
        // true only when video_url is non-empty.
        mActivityIntentInfo = new ActivityIntentInfo(
                String.valueOf(relevantActivitiesBean.id),
                "https://res.cdn.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/activities/" + relevantActivitiesBean.image_url,
                relevantActivitiesBean.title,
                relevantActivitiesBean.subtitle,
                relevantActivitiesBean.sell_price,
                relevantActivitiesBean.market_price,
                !TextUtils.isEmpty(relevantActivitiesBean.video_url),
                relevantActivitiesBean.spec_price, null, null, null
        );
    }

    public FnbEventDetailsRecommendRestaurantItemModel(Context context, int position, int totalSize, SpecifcActivityBean2.ResultBean.RecommendActivitiesBean relevantActivitiesBean, ReferralStat stat) {
        this(context, position, totalSize, relevantActivitiesBean);
        mStat = stat;
    }

    @Override
    public void bind(PayResultActivityView view) {
        super.bind(view);

        // The image width is half the screen width in pixels, and its height is 111dp converted to
        // pixels.
        view.setActivityImageWidthHeight(ScreenUtil.getScreenWidth(mContext) / 2, ScreenUtils.dip2px(mContext, 111));
        // The cast requires the view to sit in a RecyclerView driven by a GridLayoutManager, as
        // the parent restaurant model sets up.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // With two columns and a span of 1, even positions fall in the left column and odd ones in
        // the right. Position 0 gets a 16dp left margin, position 1 gets 13dp left and 16dp right,
        // and both get 12dp at the bottom and a 235dp height.
        if (position % 2 == 0) {
            params.setMargins(CommonUtil.dip2px(view.getContext(), 16), 0, 0, CommonUtil.dip2px(view.getContext(), 12));
            params.height = ScreenUtils.dip2px(mContext, 235);
        } else {
            params.setMargins(CommonUtil.dip2px(view.getContext(), 13), 0, CommonUtil.dip2px(view.getContext(), 16), CommonUtil.dip2px(view.getContext(), 12));
            params.height = ScreenUtils.dip2px(mContext, 235);
        }
        view.setLayoutParams(params);

        Gson gson = new Gson();
        String recommendJsonStr = gson.toJson(mActivitiesBean);

        // 通过 JSON 转换为推荐卡片使用的 bean
        TypeToken<PayResultRecommendBean.ResultBean.ActivitiesBean> typeToken = new TypeToken<PayResultRecommendBean.ResultBean.ActivitiesBean>() {
        };

        view.bindDataOnView(gson.fromJson(recommendJsonStr, typeToken.getType()), mStat);

        view.setActivityClickListener(new PayResultActivityView.ActivityClickListener() {
            @Override
            public void activityClicked(RoundedImageView activityCardImageView) {
                ActivityDetailActivity.goSpecifcActivity(
                        mContext,
                        mActivitiesBean.id + "",
                        null
                );
                // The event category comes from the bean's template_id, and the label is the id
                // stored in mActivityIntentInfo.
                GTMUtils.pushEvent(
                        GTMBiz.getActivityCategory(mActivitiesBean.template_id),
                        "Recommended Activities Clicked",
                        mActivityIntentInfo.activityId
                );
            }
        });
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 1;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_payment_activity;
    }

}
