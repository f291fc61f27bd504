/*
 * Binds one GroupItem onto a CityFullBigCard for the event list layout. Unlike the city theme
 * card, it passes image_url unchanged and uses name as the title, and it reads its video flag from
 * the video field. A tap always opens the activity detail page, using the item's numeric id as a
 * string.
 */
package com.ralvonex.adapter.themeList;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.view.citycard.CityFullBigCard;

public class ThemeListActivityCardModel extends EpoxyModel<CityFullBigCard> {

    public GroupItem groupItem;
    public ThemeListActivityCardModel(GroupItem groupItem){
        this.groupItem = groupItem;

    }


    @Override
    public int getDefaultLayout() {
        return R.layout.view_event_list_activity_card;
    }

    @Override
    public void bind(CityFullBigCard card) {
        // Passed to the card unchanged, with no prefix added.
        String imageUrl = groupItem.image_url;

        super.bind(card);
        card.getBuilder()
                .setActivityImageAndTitle(imageUrl, groupItem.name)
                .setGroupItem(groupItem)
                .setActivityLocation(groupItem.city_name)
                .setActivityTagAndDiscount(groupItem.card_tags, groupItem.discount)
                .setNewCardTags(groupItem.tags)
                .setGroupType(groupItem.groupType)
                .setScoreReviews(groupItem.score, groupItem.review_total, groupItem.participants_format)
                .setSoldOutAndStartTime(groupItem.sold_out, groupItem.start_time)
                .setVideoImage(groupItem.video)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model holds no context, so the clicked view's context is used.
                        // String.valueOf turns the id into the string the router takes.
                        ActivityDetailRouter.start(v.getContext(), String.valueOf(groupItem.id));
                    }
                }).show();

    }
}
