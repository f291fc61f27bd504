/*
 * Declares the chainable setter contract for a row configured with two optional lists of
 * FnbDishBean and an optional no-argument callback, along with id, layout, span and lifecycle
 * listener setters. Every call returns the builder. The lifecycle listeners are typed to
 * FnbEventDetailsMustTryModel_ and its nested Holder, so each callback receives that concrete
 * model.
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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface FnbEventDetailsMustTryModelBuilder {
  FnbEventDetailsMustTryModelBuilder id(long id);

  FnbEventDetailsMustTryModelBuilder id(long id1, long id2);

  FnbEventDetailsMustTryModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsMustTryModelBuilder id(@Nullable CharSequence key, long id1);

  FnbEventDetailsMustTryModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds);

  FnbEventDetailsMustTryModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsMustTryModelBuilder layout(@LayoutRes int layoutRes);

  FnbEventDetailsMustTryModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsMustTryModel_, FnbEventDetailsMustTryModel.Holder> listener);

  FnbEventDetailsMustTryModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsMustTryModel_, FnbEventDetailsMustTryModel.Holder> listener);

  FnbEventDetailsMustTryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMustTryModel_, FnbEventDetailsMustTryModel.Holder> listener);

  FnbEventDetailsMustTryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMustTryModel_, FnbEventDetailsMustTryModel.Holder> listener);

  FnbEventDetailsMustTryModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * picList and noPicList are separate lists, and each setter accepts null. Neither setter
   * requires the other to be called.
   */
  FnbEventDetailsMustTryModelBuilder picList(@Nullable List<FnbDishBean> picList);

  FnbEventDetailsMustTryModelBuilder noPicList(@Nullable List<FnbDishBean> noPicList);

  /**
   * The callback is a Kotlin Function0 that returns Unit and takes no arguments, and null is
   * accepted.
   */
  FnbEventDetailsMustTryModelBuilder listener(@Nullable Function0<Unit> listener);
}
