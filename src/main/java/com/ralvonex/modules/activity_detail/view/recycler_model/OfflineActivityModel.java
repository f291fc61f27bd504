/*
 * Renders one activity as a full-width city card in the activity detail list, fed by one of two
 * response bean types. Each constructor fills only its own bean field, and bind picks the filler
 * that matches whichever bean is set. Both fillers drive the same CityFullBigCard builder chain:
 * image and title, prices, location, tags, score, sold-out state, a video marker, and a click that
 * opens the activity detail screen. They differ in the image transformation prefix and in which
 * optional fields they can supply.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.citycard.CityFullBigCard;

public class OfflineActivityModel extends EpoxyModelWithHolder<OfflineActivityModel.ViewHolder> {
    /**
     * Set only by the first constructor; the second constructor leaves it null.
     */
    private PayResultRecommendBean.ResultBean.ActivitiesBean mActivitiesBean;
    private SpecifcActivityBean2.ResultBean.RecommendActivitiesBean mRecommendActivitiesBean;
    private Context mContext;

    public OfflineActivityModel(Context context, PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean) {
        mContext = context;
        mActivitiesBean = activitiesBean;
    }

    public OfflineActivityModel(Context context, SpecifcActivityBean2.ResultBean.RecommendActivitiesBean activitiesBean) {
        mContext = context;
        mRecommendActivitiesBean = activitiesBean;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The payment-result bean is checked first. If neither bean is set, nothing is written and
        // the card keeps whatever it last showed.
        if (mActivitiesBean != null) {
            setRelativeActivity(holder);
        } else if (mRecommendActivitiesBean != null) {
            setRecommendActivity(holder);
        }
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    private void setRecommendActivity(ViewHolder holder) {

        // The bean holds only a relative image path, which is appended to a scaled-width image
        // prefix.
        String recommendImageUrl = "https://res.images.example/image/upload/q_65/c_scale,w_800/activities/" + mRecommendActivitiesBean.image_url;
        // The integer instance flag becomes the instant boolean, so only the value 1 counts as
        // instant. This bean also supplies the spec price, card tags, discount and the fixed group
        // type "8". The video marker appears whenever video_url is non-empty.
        holder.mCityFullBigCard.getBuilder()
                .setActivityImageAndTitle(recommendImageUrl, mRecommendActivitiesBean.title)
                .setPriceAndInstant(mRecommendActivitiesBean.sell_price,
                        mRecommendActivitiesBean.market_price, (mRecommendActivitiesBean.instance == 1), null, null, mRecommendActivitiesBean.spec_price)
                .setActivityLocation(mRecommendActivitiesBean.city_name)
                .setActivityTagAndDiscount(mRecommendActivitiesBean.card_tags, mRecommendActivitiesBean.discount)
                .setGroupType("8")
                .setScoreReviews(mRecommendActivitiesBean.score, mRecommendActivitiesBean.review_total, mRecommendActivitiesBean.participants_format)
                .setSoldOutAndStartTime(mRecommendActivitiesBean.sold_out, mRecommendActivitiesBean.start_time)
                .setVideoImage(!TextUtils.isEmpty(mRecommendActivitiesBean.video_url))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric id is turned into its decimal string, and the detail screen
                        // is opened with it and the bean's stat.
                        ActivityDetailActivity.goSpecifcActivity(v.getContext(), String.valueOf(mRecommendActivitiesBean.id), mRecommendActivitiesBean.stat);
                    }
                }).show();
    }


    private void setRelativeActivity(ViewHolder holder) {
        // This bean type uses a fill-crop prefix with a fixed width and height, unlike the
        // scaled-width prefix used in the recommend case.
        String relativeImageUrl = "https://res.images.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/activities/" + mActivitiesBean.getImage_url();
        // This bean has no tags, discount, group type or spec price, so null is passed for each.
        // Instant and sold-out come straight from its boolean getters.
        holder.mCityFullBigCard.getBuilder()
                .setActivityImageAndTitle(relativeImageUrl, mActivitiesBean.getTitle())
                .setPriceAndInstant(mActivitiesBean.getSell_price(),
                        mActivitiesBean.getMarket_price(), mActivitiesBean.isInstant(), null, null, null)
                .setActivityLocation(mActivitiesBean.getCity_name())
                .setActivityTagAndDiscount(null, null)
                .setGroupType(null)
                .setScoreReviews(mActivitiesBean.getScore(), mActivitiesBean.getReview_total(), mActivitiesBean.getParticipants_format())
                .setSoldOutAndStartTime(mActivitiesBean.isSold_out(), mActivitiesBean.getStart_time())
                .setVideoImage(!TextUtils.isEmpty(mActivitiesBean.getVideo_url()))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the recommend click, reading the id and stat through this bean's
                        // getters.
                        ActivityDetailActivity.goSpecifcActivity(v.getContext(), String.valueOf(mActivitiesBean.getId()), mActivitiesBean.getStat());
                    }
                }).show();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_activity_detail_offline_card;
    }


    class ViewHolder extends EpoxyHolder {

        /**
         * Looked up once per inflated layout; both fillers reuse its builder.
         */
        CityFullBigCard mCityFullBigCard;

        @Override
        protected void bindView(View view) {
            mCityFullBigCard = (CityFullBigCard) view.findViewById(R.id.city_full_card);
        }
    }
}
