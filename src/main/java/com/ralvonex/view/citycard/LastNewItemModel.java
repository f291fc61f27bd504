/*
 * Epoxy model for a newly added activity on the city destination page, binding a GroupItem
 * straight onto a CityFullBigCard view without a separate holder. Bind builds an 800x448 image
 * URL, fills the card through its builder and ends with show(). A click opens the activity detail
 * page with this section's referral stat and logs a Mixpanel event.
 */
package com.ralvonex.view.citycard;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.ralvonex.utils.MixpanelUtil;

/**
 * 城市目的地最新活动.
 */
public class LastNewItemModel extends EpoxyModel<CityFullBigCard> {
    private GroupItem mGroupItem;
    /**
     * Final and forwarded unchanged to the detail page on every click.
     */
    private final ReferralStat mLastNewActivitiesStat;

    public LastNewItemModel(GroupItem groupItem, ReferralStat stat) {
        mGroupItem = groupItem;
        mLastNewActivitiesStat = stat;
    }

    @Override
    public void bind(CityFullBigCard view) {

        String listImageUrl = new CloudinaryImageBuilder(mGroupItem.image_url_host).height(448).width(800).build();
        super.bind(view);
        CityFullBigCard.Builder bulider = view.getBuilder();

        // Hotel dates are read from detail_hotel.hotel_info only when the item is a hotel card.
        if (mGroupItem.isHotelCard()) {
            bulider.setHotelAvailableDate(mGroupItem.detail_hotel.hotel_info.available_start, mGroupItem.detail_hotel.hotel_info.available_end);
        }

        // Instant booking is passed as true only when instance equals 1, and the video marker
        // appears only when video_url is non-empty.
        bulider.setActivityImageAndTitle(listImageUrl, mGroupItem.title)
                .setPriceAndInstant(mGroupItem.sell_price, mGroupItem.market_price, mGroupItem.instance == 1, null, null, mGroupItem.spec_price)
                .setActivityLocation(mGroupItem.city_name)
                .setActivityTagAndDiscount(mGroupItem.card_tags, mGroupItem.discount)
                .setGroupType(mGroupItem.groupType)
                .setScoreReviews(mGroupItem.score, mGroupItem.review_total, mGroupItem.participants_format)
                .setSoldOutAndStartTime(mGroupItem.sold_out, mGroupItem.start_time)
                .setTemplateId(mGroupItem.template_id)
                .setVideoImage(!TextUtils.isEmpty(mGroupItem.video_url))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the popular list, only a Mixpanel event is logged here, with no
                        // GTM event.
                        ActivityDetailActivity.goSpecifcActivity(v.getContext(), String.valueOf(mGroupItem.id), mLastNewActivitiesStat);
                        MixpanelUtil.saveActivityCityCategory(true, "Destination Page New Added Activity Clicked");
                    }
                }).show();

    }

    public GroupItem getGroupItem() {
        return mGroupItem;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout's root view must be a CityFullBigCard, since bind receives that view
        // directly.
        return R.layout.item_city_full_big_card;
    }
}
