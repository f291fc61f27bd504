/*
 * Epoxy model that renders one activity as a city card, fed by either of two bean types: a
 * pay-result activity or a recommended activity. Each constructor sets one bean, and bind fills
 * the card from whichever is present, checking the pay-result bean first. Both paths build an
 * image URL from a fixed prefix plus the bean's image path, push the bean's fields through the
 * card's builder, and attach a click listener that opens the activity detail screen. That screen
 * gets richer launch data when the view's host Activity can be found.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.view.citycard.CityFullBigCard;

/**
 * 离线活动的模板
 */

public class OfflineActivityModel extends EpoxyModelWithHolder<OfflineActivityModel.ViewHolder> {

    private Context                                                    mContext;
    private PayResultRecommendBean.ResultBean.ActivitiesBean           mActivitiesBean;
    /**
     * Each constructor sets one of the two bean fields and leaves the other null; if the bean
     * passed in was itself null, bind leaves the card as it is.
     */
    private SpecifcActivityBean2.ResultBean.RecommendActivitiesBean mRecommendActivitiesBean;

    public OfflineActivityModel(Context context, PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean) {
        super();
        this.mContext = context;
        this.mActivitiesBean = activitiesBean;
    }

    public OfflineActivityModel(Context context, SpecifcActivityBean2.ResultBean.RecommendActivitiesBean recommendActivitiesBean) {
        super();
        this.mContext = context;
        this.mRecommendActivitiesBean = recommendActivitiesBean;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_activity_detail_offline_card;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        if (mActivitiesBean != null) {
            setRelativeActivity(holder);
        } else if (mRecommendActivitiesBean != null) {
            setRecommendActivity(holder);

        }
    }

    private void setRecommendActivity(ViewHolder holder) {
        // The same URL is given both to the card image and to the ActivityIntentInfo, so the
        // detail screen receives the URL the card was given.
        String imageUrl = "https://res.images.example/image/upload/q_65/c_scale,w_800/" +
                "activities/"
                + mRecommendActivitiesBean.image_url;

        // The chain sets each card section from this bean and ends with show(). instance is an int
        // here, and only the value 1 marks the price as instant; the group type is fixed to "8".
        holder.mCityFullBigCard.
                getBuilder()
                .setActivityImageAndTitle(imageUrl
                        , mRecommendActivitiesBean.title)
                .setPriceAndInstant(mRecommendActivitiesBean.sell_price,
                        mRecommendActivitiesBean.market_price,
                        mRecommendActivitiesBean.instance == 1, null, null,
                        mRecommendActivitiesBean.spec_price)
                .setActivityLocation(mRecommendActivitiesBean.city_name)
                .setActivityTagAndDiscount(mRecommendActivitiesBean.card_tags, mRecommendActivitiesBean.discount)
                .setGroupType("8")
                .setScoreReviews(mRecommendActivitiesBean.score, mRecommendActivitiesBean.review_total,
                        mRecommendActivitiesBean.participants_format)
                .setSoldOutAndStartTime(mRecommendActivitiesBean.sold_out, mRecommendActivitiesBean.start_time)
                .setVideoImage(!TextUtils.isEmpty(mRecommendActivitiesBean.video_url))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no host Activity is found from the view, the detail screen is
                        // opened from the view's context with only the id as a string and the
                        // stat. Otherwise it gets the host Activity, the card's activityImage view
                        // and a full ActivityIntentInfo.
                        Activity hostActivity = AppUtil.getActivityFromView(v);
                        if (hostActivity == null) {
                            SpecifcEventsActivity.goSpecifcActivity(v.getContext(), String.valueOf(mRecommendActivitiesBean.id), mRecommendActivitiesBean.stat);

                        } else {
                            // ActivityIntentInfo gets the same id, image URL, title, subtitle,
                            // prices, video flag and spec price shown on the card; its last three
                            // arguments are null in this model.
                            SpecifcEventsActivity.goSpecifcActivity(hostActivity, holder.mCityFullBigCard.activityImage, new
                                            ActivityIntentInfo(String.valueOf(mRecommendActivitiesBean.id),
                                    imageUrl,
                                    mRecommendActivitiesBean.title,
                                    mRecommendActivitiesBean.subtitle,
                                    mRecommendActivitiesBean.sell_price,
                                    mRecommendActivitiesBean.market_price, !TextUtils.isEmpty(mRecommendActivitiesBean.video_url),
                                    mRecommendActivitiesBean.spec_price, null, null, null
                            )
                                    , mRecommendActivitiesBean.stat);
                        }
                    }
                })
                .show();
    }

    /**
     * Pay-result activities follow the same flow as setRecommendActivity but read through getters.
     * The URL prefix also fixes crop and size, and tags, discount, group type and the extra price
     * arguments are passed as null.
     */
    private void setRelativeActivity(ViewHolder holder) {

        String imageUrl = "https://res.images.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/" +
                "activities/"
                + mActivitiesBean.getImage_url();

        // Here the instant flag comes straight from isInstant(), unlike the recommended path's int
        // comparison.
        holder.mCityFullBigCard.
                getBuilder()
                .setActivityImageAndTitle(imageUrl
                        , mActivitiesBean.getTitle())
                .setPriceAndInstant(mActivitiesBean.getSell_price(),
                        mActivitiesBean.getMarket_price(),
                        mActivitiesBean.isInstant(), null, null, null)
                .setActivityLocation(mActivitiesBean.getCity_name())
                .setActivityTagAndDiscount(null, null)
                .setGroupType(null)
                .setScoreReviews(mActivitiesBean.getScore(), mActivitiesBean.getReview_total(),
                        mActivitiesBean.getParticipants_format())
                .setSoldOutAndStartTime(mActivitiesBean.isSold_out(), mActivitiesBean.getStart_time())
                .setVideoImage(!TextUtils.isEmpty(mActivitiesBean.getVideo_url()))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same fallback as the recommended card: without a host Activity only the
                        // id and stat are passed.
                        Activity hostActivity = AppUtil.getActivityFromView(v);
                        if (hostActivity == null) {
                            SpecifcEventsActivity.goSpecifcActivity(v.getContext(), String.valueOf(mActivitiesBean.getId()), mActivitiesBean.getStat());

                        } else {
                            SpecifcEventsActivity.goSpecifcActivity(hostActivity,
                                    holder.mCityFullBigCard.activityImage, new
                                            ActivityIntentInfo(String.valueOf(mActivitiesBean.getId()),
                                            imageUrl,
                                            mActivitiesBean.getTitle(),
                                            mActivitiesBean.getSubtitle(),
                                            mActivitiesBean.getSell_price(),
                                            mActivitiesBean.getMarket_price(), !TextUtils.isEmpty(mActivitiesBean.getVideo_url()),
                                            mActivitiesBean.getSpec_price(), null, null, null
                                    )
                                    , mActivitiesBean.getStat());
                        }
                    }
                })
                .show();
    }

    class ViewHolder extends EpoxyHolder {

        CityFullBigCard mCityFullBigCard;

        @Override
        protected void bindView(View itemView) {
            // Only the card view is looked up; all its content is set through the builder in bind.
            mCityFullBigCard = itemView.findViewById(R.id.city_full_card);
        }
    }
}
