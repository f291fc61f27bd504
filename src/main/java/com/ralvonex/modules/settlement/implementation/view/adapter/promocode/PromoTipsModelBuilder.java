/*
 * Chained setters for PromoTipsModel: its text resource plus Epoxy's common model settings. Each
 * call returns the builder, so calls chain.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode;


@com.airbnb.epoxy.EpoxyBuildScope
public interface PromoTipsModelBuilder {
  /**
   * Takes the string resource that bind shows; if it is left unset, binding fails on resource 0.
   */
  PromoTipsModelBuilder textRes(@androidx.annotation.StringRes int textRes);

  /**
   * Bind and unbind listeners receive the model and its holder, so they can reach the row's text
   * view.
   */
  PromoTipsModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<PromoTipsModel_, PromoTipsModel.Holder> listener);

  PromoTipsModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<PromoTipsModel_, PromoTipsModel.Holder> listener);

  PromoTipsModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PromoTipsModel_, PromoTipsModel.Holder> listener);

  PromoTipsModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<PromoTipsModel_, PromoTipsModel.Holder> listener);

  /**
   * All id overloads set the one id the list uses to tell models apart.
   */
  PromoTipsModelBuilder id(long id);

  PromoTipsModelBuilder id(@androidx.annotation.Nullable Number... ids);

  PromoTipsModelBuilder id(long id1, long id2);

  PromoTipsModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  PromoTipsModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  PromoTipsModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  PromoTipsModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  PromoTipsModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
