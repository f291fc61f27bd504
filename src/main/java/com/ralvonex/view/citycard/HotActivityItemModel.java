/*
 * Epoxy model that shows one activity from a ranked popular list as a CityFullBigCard, with its
 * 1-based rank in a separate text view. Each bind reads the GroupItem, builds an 800x448 image
 * URL, fills the card through its builder and ends the chain with show(). The click listener opens
 * the activity detail page with the section's referral stat and logs a GTM and a Mixpanel event.
 * The holder finds the views once and fixes the root card's width to the screen width minus 68dp.
 */
package com.ralvonex.view.citycard;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

/**
 * 热门列表中的 activity 显示 model.
 */
public class HotActivityItemModel extends EpoxyModelWithHolder<HotActivityItemModel.ViewHolder> {

    private GroupItem mGroupItem;
    private ReferralStat mHotActivitiesStat;
    private int mIndex;

    public HotActivityItemModel(GroupItem groupItem, int index, ReferralStat stat) {
        mGroupItem = groupItem;
        // Stored 1-based so the first item (index 0) shows the label "1".
        mIndex = index + 1;
        mHotActivitiesStat = stat;
    }

    /**
     * Exposes the bound item so callers can read which activity this model shows.
     */
    public GroupItem getGroupItem() {
        return mGroupItem;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Height and width are fixed here, so every card asks for the same 800x448 image
        // regardless of the view's size.
        String listImageUrl = new CloudinaryImageBuilder(mGroupItem.image_url_host).height(448).width(800).build();
        holder.mTvIndex.setText(String.valueOf(mIndex));

        CityFullBigCard.Builder bulider = holder.mCityFullBigCard.getBuilder();

        // Hotel availability dates come from the nested detail_hotel.hotel_info and are only set
        // when the item is a hotel card.
        if (mGroupItem.isHotelCard()) {
            bulider.setHotelAvailableDate(mGroupItem.detail_hotel.hotel_info.available_start, mGroupItem.detail_hotel.hotel_info.available_end);
        }

        // Each setter returns the builder; instant booking is true only when instance equals 1,
        // and the video marker shows only for a non-empty video_url.
        bulider.setActivityImageAndTitle(listImageUrl, mGroupItem.title)
                .setPriceAndInstant(mGroupItem.sell_price, mGroupItem.market_price, mGroupItem.instance == 1, null, null, mGroupItem.spec_price)
                .setActivityLocation(mGroupItem.city_name)
                .setActivityTagAndDiscount(mGroupItem.card_tags, mGroupItem.discount)
                .setGroupType(mGroupItem.groupType)
                .setScoreReviews(mGroupItem.score, mGroupItem.review_total, mGroupItem.participants_format)
                .setSoldOutAndStartTime(mGroupItem.sold_out, mGroupItem.start_time)
                .setVideoImage(!TextUtils.isEmpty(mGroupItem.video_url))
                .setTemplateId(mGroupItem.template_id)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is sent as a string, and the referral stat given to the
                        // constructor is forwarded so the detail page receives this section's
                        // stat.
                        ActivityDetailActivity.goSpecifcActivity(v.getContext(), String.valueOf(mGroupItem.id), mHotActivitiesStat);
                        GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Popular Activity Section Activity Clicked", String.valueOf(mGroupItem.id));
                        MixpanelUtil.saveActivityCityCategory(true, "Popular Activity Section Activity Clicked");
                    }
                }).show();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_city_hot_activity;
    }

    public static class ViewHolder extends EpoxyHolder {

        public CityFullBigCard mCityFullBigCard;
        public TextView mTvIndex;
        public CardView mRootLayout;

        @Override
        protected void bindView(View itemView) {
            // Views are looked up once per holder, and bind reuses them for every item this holder
            // shows.
            mCityFullBigCard = (CityFullBigCard) itemView.findViewById(R.id.city_full_card);
            mTvIndex = (TextView) itemView.findViewById(R.id.city_tv_index);
            mRootLayout = (CardView) itemView.findViewById(R.id.root_layout);

            // Width in pixels is the screen width minus 68dp converted for this context, so each
            // card is narrower than the screen.
            int width = ScreenUtil.getScreenWidth(itemView.getContext()) - CommonUtil.dip2px(itemView.getContext(), 68.0F);
            // The cast requires the root card to be the item view placed directly in a
            // RecyclerView, otherwise it throws ClassCastException.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRootLayout.getLayoutParams();
            params.width = width;
            mRootLayout.setLayoutParams(params);
        }
    }
}
