/*
 * Fluent setup contract implemented by HorizontalGroupMode_: each call sets one model property or
 * listener and returns the builder, so calls can be chained. The id overloads give the model the
 * identity Epoxy uses to match models across updates. The m-prefixed setters fill the
 * HorizontalGroupMode fields read in bind, and the listener setters hook into the bind, unbind and
 * visibility callbacks.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.ralvonex.view.HorizontalGroupView;

/**
 * Builder interface for the HorizontalGroupMode builder.
 */
@EpoxyBuildScope
public interface HorizontalGroupModeBuilder {

  /**
   * The overloads differ only in how the id is formed: one long, two longs, string keys, a key
   * plus a number, or several numbers, which Epoxy combines into one long id.
   */
  HorizontalGroupModeBuilder id(long id);

  HorizontalGroupModeBuilder id(long id1, long id2);

  HorizontalGroupModeBuilder id(@Nullable CharSequence key);

  HorizontalGroupModeBuilder id(@Nullable CharSequence key, long id);

  HorizontalGroupModeBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  HorizontalGroupModeBuilder id(@Nullable Number... ids);

  HorizontalGroupModeBuilder layout(@LayoutRes int layoutRes);

  HorizontalGroupModeBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Pool that bind hands to the inner list, so several horizontal rows can share recycled item
   * views.
   */
  HorizontalGroupModeBuilder mRecycledViewPool(RecyclerView.RecycledViewPool mRecycledViewPool);

  HorizontalGroupModeBuilder mGroups(GroupsBean mGroups);

  /**
   * Sets recentView, which turns on the recent-browse restore in bind and the view release in
   * unbind.
   */
  HorizontalGroupModeBuilder mIsRecentView(boolean mIsRecentView);

  HorizontalGroupModeBuilder mCityId(String mCityId);

  HorizontalGroupModeBuilder mOnGroupItemSelectListener(
      HorizontalGroupView.OnGroupItemSelectListener mOnGroupItemSelectListener);

  /**
   * The listener receives the model, the view and the position after bind, before the post-bind
   * change check.
   */
  HorizontalGroupModeBuilder onBind(
      OnModelBoundListener<HorizontalGroupMode_, HorizontalGroupView> onModelBoundListener);

  HorizontalGroupModeBuilder onUnbind(
      OnModelUnboundListener<HorizontalGroupMode_, HorizontalGroupView> onModelUnboundListener);

  HorizontalGroupModeBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HorizontalGroupMode_, HorizontalGroupView>
          onModelVisibilityStateChangedListener);

  HorizontalGroupModeBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HorizontalGroupMode_, HorizontalGroupView>
          onModelVisibilityChangedListener);
}
