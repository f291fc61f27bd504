/*
 * Declares the chainable setup calls for an activity tags item: the Epoxy id overloads, layout,
 * span size, the four lifecycle listener hooks and the tag list. Each call returns the builder so
 * calls can be chained, and the listener types are tied to FnbEventDetailsActivityTagsModel_ and
 * BaseEpoxyHolder.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;

import java.util.List;

@EpoxyBuildScope
public interface FnbEventDetailsActivityTagsModelBuilder {

  /**
   * These id overloads mirror EpoxyModel's ways of forming a stable id from numbers, strings or
   * both.
   */
  FnbEventDetailsActivityTagsModelBuilder id(long id);

  FnbEventDetailsActivityTagsModelBuilder id(long id1, long id2);

  FnbEventDetailsActivityTagsModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsActivityTagsModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s);

  FnbEventDetailsActivityTagsModelBuilder id(@Nullable CharSequence key, long id);

  FnbEventDetailsActivityTagsModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsActivityTagsModelBuilder layout(@LayoutRes int layoutRes);

  FnbEventDetailsActivityTagsModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener);

  FnbEventDetailsActivityTagsModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener);

  FnbEventDetailsActivityTagsModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener);

  FnbEventDetailsActivityTagsModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener);

  FnbEventDetailsActivityTagsModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The tag list may be null. The implementing model treats a null list and an empty list as
   * different values.
   */
  FnbEventDetailsActivityTagsModelBuilder tags(@Nullable List<FnbActivityInfo.ActivityTag> tags);
}
