/*
 * Chained setters for RedeemInputModel: the redeem callback plus Epoxy's common model settings.
 * Each call returns the builder.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode;


@com.airbnb.epoxy.EpoxyBuildScope
public interface RedeemInputModelBuilder {
  /**
   * Receives the trimmed, non-empty code when redeem is tapped; with null, the button does
   * nothing.
   */
  RedeemInputModelBuilder onRedeem(@androidx.annotation.Nullable kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> onRedeem);

  /**
   * Bind listeners run with the model and its holder, through which the input, clear icon and
   * button can be reached.
   */
  RedeemInputModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<RedeemInputModel_, RedeemInputModel.Holder> listener);

  RedeemInputModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<RedeemInputModel_, RedeemInputModel.Holder> listener);

  RedeemInputModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<RedeemInputModel_, RedeemInputModel.Holder> listener);

  RedeemInputModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<RedeemInputModel_, RedeemInputModel.Holder> listener);

  RedeemInputModelBuilder id(long id);

  RedeemInputModelBuilder id(@androidx.annotation.Nullable Number... ids);

  RedeemInputModelBuilder id(long id1, long id2);

  RedeemInputModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  RedeemInputModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  RedeemInputModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * A replacement layout must still contain the three view ids that the holder looks up.
   */
  RedeemInputModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  RedeemInputModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
