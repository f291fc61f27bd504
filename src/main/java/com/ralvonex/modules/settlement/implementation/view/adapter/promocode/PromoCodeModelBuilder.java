/*
 * Chained setters for the attributes of PromoCodeModel and for Epoxy's common model settings. Each
 * call returns the builder, so one expression can configure a whole row.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode;


@com.airbnb.epoxy.EpoxyBuildScope
public interface PromoCodeModelBuilder {
  /**
   * Required, since PromoCodeModel reads the code in bind.
   */
  PromoCodeModelBuilder mPromoCode(@androidx.annotation.NonNull com.ralvonex.modules.settlement.external.bean.PromoCode mPromoCode);

  PromoCodeModelBuilder mIsSelected(boolean mIsSelected);

  /**
   * Nullable; with null, taps on the row do nothing.
   */
  PromoCodeModelBuilder onUse(@androidx.annotation.Nullable kotlin.jvm.functions.Function1<? super com.ralvonex.modules.settlement.external.bean.PromoCode, kotlin.Unit> onUse);

  PromoCodeModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<PromoCodeModel_, PromoCodeModel.Holder> listener);

  PromoCodeModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<PromoCodeModel_, PromoCodeModel.Holder> listener);

  PromoCodeModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PromoCodeModel_, PromoCodeModel.Holder> listener);

  PromoCodeModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<PromoCodeModel_, PromoCodeModel.Holder> listener);

  /**
   * Every id overload sets the model id, which must differ among the models of one list; numbers
   * or text keys are combined into it.
   */
  PromoCodeModelBuilder id(long id);

  PromoCodeModelBuilder id(@androidx.annotation.Nullable Number... ids);

  PromoCodeModelBuilder id(long id1, long id2);

  PromoCodeModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  PromoCodeModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  PromoCodeModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Replaces the default item_coupon layout; the new layout still needs every view id that the
   * holder looks up.
   */
  PromoCodeModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  PromoCodeModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
