/*
 * Declares the chainable setter contract for a row that shows a list of award strings and can take
 * an optional callback. FnbEventDetailsMultiAwardsModel_ implements it, and its lifecycle
 * listeners receive that model with the nested FnbEventDetailsMultiAwardsModel.Holder. Every call
 * returns the builder, so the row can be configured in one expression.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface FnbEventDetailsMultiAwardsModelBuilder {
  FnbEventDetailsMultiAwardsModelBuilder id(long id);

  FnbEventDetailsMultiAwardsModelBuilder id(long id1, long id2);

  FnbEventDetailsMultiAwardsModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsMultiAwardsModelBuilder id(@Nullable CharSequence key, long id1);

  FnbEventDetailsMultiAwardsModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds);

  FnbEventDetailsMultiAwardsModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsMultiAwardsModelBuilder layout(@LayoutRes int layoutRes);

  FnbEventDetailsMultiAwardsModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> listener);

  FnbEventDetailsMultiAwardsModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> listener);

  FnbEventDetailsMultiAwardsModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> listener);

  FnbEventDetailsMultiAwardsModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> listener);

  FnbEventDetailsMultiAwardsModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Function0<Unit> is a Kotlin callback that takes no arguments. null is allowed, and the
   * implementing model compares it only by whether it is set.
   */
  FnbEventDetailsMultiAwardsModelBuilder listener(
      @Nullable Function0<Unit> listener);

  /**
   * The list must not be null. The implementing model compares it by content, so a new list
   * holding the same strings in the same order counts as unchanged.
   */
  FnbEventDetailsMultiAwardsModelBuilder awardList(@NonNull List<String> awardList);
}
