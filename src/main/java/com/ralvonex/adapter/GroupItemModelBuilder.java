/*
 * Chained setter interface for GroupItemModel inside an Epoxy build scope; GroupItemModel_
 * implements it, and each method returns the builder so calls can be strung together.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.view.GroupItemView;

/**
 * Builder for models of type {@link GroupItemModel}.
 */
@EpoxyBuildScope
public interface GroupItemModelBuilder {
    /**
     * The id overloads set the model's identity used by Epoxy's diffing; they differ only in which
     * values are combined into that id.
     */
    GroupItemModelBuilder id(@Nullable CharSequence key);

    GroupItemModelBuilder id(long id);

    GroupItemModelBuilder id(long idOne, long idTwo);

    GroupItemModelBuilder id(@Nullable CharSequence key, long id);

    GroupItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    GroupItemModelBuilder id(@Nullable Number... ids);

    /**
     * Bind, unbind and visibility callbacks; GroupItemModel_ stores them next to the data fields
     * and calls them around the matching base behaviour.
     */
    GroupItemModelBuilder onBind(OnModelBoundListener<GroupItemModel_, GroupItemView> listener);

    GroupItemModelBuilder onUnbind(OnModelUnboundListener<GroupItemModel_, GroupItemView> listener);

    GroupItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItemView> listener);

    GroupItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupItemModel_, GroupItemView> listener);

    GroupItemModelBuilder items(GroupItem items);

    GroupItemModelBuilder cityId(String cityId);

    GroupItemModelBuilder category(String category);

    GroupItemModelBuilder action(String action);

    GroupItemModelBuilder index(int index);

    GroupItemModelBuilder groupSize(int groupSize);

    GroupItemModelBuilder groupType(String groupType);

    GroupItemModelBuilder itemType(int itemType);

    GroupItemModelBuilder searchKey(String searchKey);

    GroupItemModelBuilder referralStat(ReferralStat referralStat);

    /**
     * These four setters keep an m prefix while the fields they write in GroupItemModel_ drop it,
     * for example mIsHotelChangeCorner writes hotelChangeCorner.
     */
    GroupItemModelBuilder mOnItemClickListener(GroupItemModel.OnItemClickListener mOnItemClickListener);

    GroupItemModelBuilder mIsHotelChangeCorner(boolean mIsHotelChangeCorner);

    GroupItemModelBuilder mIsMultipleTheme(boolean mIsMultipleTheme);

    GroupItemModelBuilder mIsCountryActivityListing(boolean mIsCountryActivityListing);

    /**
     * Replaces the layout that getDefaultLayout would supply.
     */
    GroupItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Replaces the full-width span from GroupItemModel.getSpanSize with the callback's result.
     */
    GroupItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
