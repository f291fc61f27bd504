/*
 * Sets up CancelModel_ rows in a chain, since each setter returns the builder, as PromoCodeAdapter
 * does with id("cancel").onCancel { ... }. onCancel sets the tap callback. The id overloads give
 * the row a stable key, so diffing matches it between rebuilds. onBind, onUnbind and the
 * visibility listeners attach to the row's life cycle.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode;


@com.airbnb.epoxy.EpoxyBuildScope
public interface CancelModelBuilder {
  CancelModelBuilder onCancel(@androidx.annotation.Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel);

  CancelModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CancelModel_, CancelModel.Holder> listener);

  CancelModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CancelModel_, CancelModel.Holder> listener);

  CancelModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CancelModel_, CancelModel.Holder> listener);

  CancelModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CancelModel_, CancelModel.Holder> listener);

  CancelModelBuilder id(long id);

  CancelModelBuilder id(@androidx.annotation.Nullable Number... ids);

  CancelModelBuilder id(long id1, long id2);

  CancelModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  CancelModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  CancelModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Replaces the getDefaultLayout layout; the new layout must still contain
   * item_coupon_tv_not_use, because Holder.bindView looks it up by that id.
   */
  CancelModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  CancelModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
