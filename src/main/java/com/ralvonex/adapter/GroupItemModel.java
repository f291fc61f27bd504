/*
 * Epoxy model that binds one GroupItem to a full-width GroupItemView and attaches tracking and
 * click handling to it. bind picks one of two paths: a search card (itemType equal to
 * SEARCH_ACTIVITY_CARD_TYPE) gets the search fields and a search-module tracker, and any other
 * item gets the list fields and a tracker chosen by groupType. The fields are filled beforehand
 * through GroupItemModel_'s chained setters and are read at bind time and again when the view is
 * attached.
 */
package com.ralvonex.adapter;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.view.GroupItemView;

/**
 * @description 活动item
 */
public class GroupItemModel extends EpoxyModel<GroupItemView> {
    /**
     * Value of itemType that marks a search result card; any other itemType takes the list path in
     * bind and skips the impression push on attach.
     */
    public static int SEARCH_ACTIVITY_CARD_TYPE = 1;

    public GroupItem items;
    public String cityId;
    public String category;
    public String action;
    public int index;
    public int groupSize;
    public String groupType;
    public int itemType;
    public String searchKey;
    public ReferralStat referralStat;
    public OnItemClickListener onItemClickListener;
    public boolean hotelChangeCorner;
    public boolean multipleTheme;
    public boolean countryActivityListing;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_group_item;
    }

    @Override
    public void bind(GroupItemView view) {
        super.bind(view);
        if (itemType == SEARCH_ACTIVITY_CARD_TYPE) {
            view.setSearchItems(items, cityId, searchKey, referralStat);

            if (countryActivityListing) {
                KTracker.trackModule(view, "Activity")
                        .setPosition(index, groupSize)
                        .setObjectId(KTracker.ObjectType.ACTIVITY, items.id)
                        .trackExposure()
                        .trackClick();
            } else {
                KTracker.ObjectType objectType;
                Integer objectId;
                // The tracked object is the vertical pair only when both vertical_type and
                // vertical_id are nonzero; if either is 0 it falls back to the activity id.
                if (items.vertical_type != 0 && items.vertical_id != 0) {
                    objectType = KTracker.ObjectType.withCustomKey(String.valueOf(items.vertical_type));
                    objectId = items.vertical_id;
                } else {
                    objectType = KTracker.ObjectType.ACTIVITY;
                    objectId = items.id;
                }
                KTracker.trackModule(view, "SearchResults")
                        .setPosition(index, groupSize)
                        .setObjectId(objectType, objectId)
                        .trackExposure()
                        .trackClick();
            }
        } else {
            view.setItems(items, cityId, category, action, index, groupType, multipleTheme);
            // Only groupType values "5", "8" and "10" attach a tracker, and "5" records clicks but
            // no exposure; any other value binds the view without tracking. These branches pass
            // index - 1 as the position, while the search branch passes index unchanged.
            switch (groupType) {
                case "5":
                    KTracker.trackModule(view, "PopularActivity")
                            .setObjectId(KTracker.ObjectType.ACTIVITY, items.id)
                            .setPosition(index - 1, groupSize)
                            .trackClick();
                    break;
                case "8":
                    KTracker.trackModule(view, "YouMayAlsoLike")
                            .setObjectId(KTracker.ObjectType.ACTIVITY, items.id)
                            .setPosition(index - 1, groupSize)
                            .trackExposure()
                            .trackClick();
                    break;
                case "10":
                    KTracker.trackModule(view, "RelatedResults")
                            .setObjectId(KTracker.ObjectType.ACTIVITY, items.id)
                            .setPosition(index - 1, groupSize)
                            .trackExposure()
                            .trackClick();
                    break;
            }
        }

        view.setHotelChangeCorner(hotelChangeCorner);
        // Adapts the view's two-argument callback to the model's one-argument listener, dropping
        // the position; a null listener makes clicks do nothing.
        view.setOnItemClickListener(new GroupItemView.OnItemClickListener() {
            @Override
            public void onClick(GroupItem bean, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GroupItemView view) {
        super.onViewAttachedToWindow(view);
        // Runs on every attach, so a search card scrolled away and back pushes its impression
        // again.
        if (SEARCH_ACTIVITY_CARD_TYPE == itemType && items != null) {
            GTMUtils.pushProductImpression(String.valueOf(items.id));
        }
    }

    public interface OnItemClickListener {
        /**
         * item 点击
         */
        void onClick(GroupItem bean);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes each card fill a full row in a grid layout.
        return totalSpanCount;
    }

    public GroupItem getActivityBean() {
        return items;
    }
}
