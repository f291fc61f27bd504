/*
 * Binds one GroupItem onto a CityFullBigCard through the card's builder. The builder receives the
 * title, location, tags, discount, rating, sold-out state and video flag. The image URL is built
 * by adding the item's image_url to a fixed prefix of resize parameters. Taps are passed to an
 * optional ClickListener together with the card and that full URL, so the caller decides what a
 * tap does.
 */
package com.ralvonex.adapter.themeList;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.view.citycard.CityFullBigCard;

public class CityThemeActivityCardModel extends EpoxyModel<CityFullBigCard> {

    public GroupItem groupItem;
    /**
     * May be null, and then taps on the card do nothing.
     */
    public ClickListener clickListener;

    public CityThemeActivityCardModel(GroupItem groupItem, ClickListener clickListener) {

        this.groupItem = groupItem;
        this.clickListener = clickListener;
    }

    /**
     * Receives the bound card and the same full image URL that was passed to the card.
     */
    public interface ClickListener {
        void onClickListener(CityFullBigCard v, String imageUrl);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_city_theme_activity_card;
    }

    @Override
    public void bind(CityFullBigCard card) {
        super.bind(card);

        // The item's image_url is treated as a path under the fixed prefix, so a full URL stored
        // there would be appended to the prefix.
        String imageUrl = "https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/activities/"
                + groupItem.image_url;

        // Each setter returns the builder. show() comes last, after all values are set.
        card.getBuilder()
                .setGroupItem(groupItem)
                .setActivityImageAndTitle(imageUrl, groupItem.title)
                .setActivityLocation(groupItem.city_name)
                .setActivityTagAndDiscount(groupItem.card_tags, groupItem.discount)
                .setNewCardTags(groupItem.tags)
                .setGroupType(groupItem.groupType)
                .setScoreReviews(groupItem.score, groupItem.review_total, groupItem.participants_format)
                .setSoldOutAndStartTime(groupItem.sold_out, groupItem.start_time)
                .setVideoImage(!TextUtils.isEmpty(groupItem.video_url))
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClickListener(card, imageUrl);
                        }
                    }
                })
                .show();
    }
}
