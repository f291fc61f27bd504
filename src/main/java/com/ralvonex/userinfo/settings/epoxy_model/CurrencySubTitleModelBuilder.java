/*
 * Declares the chainable setters for building a currency subtitle list item. Each call returns the
 * builder, so id, layout, content and listeners can be set in one expression before the model is
 * added to an EpoxyController.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

/**
 * Builder for generating models which can be added to an {@link com.airbnb.epoxy.EpoxyController}
 */
@com.airbnb.epoxy.EpoxyBuildScope
public interface CurrencySubTitleModelBuilder {

  /**
   * Each id overload turns its keys into the model's single long id. Models built from equal keys
   * get the same id, so keys need to differ within one controller.
   */
  CurrencySubTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  CurrencySubTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

  CurrencySubTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  CurrencySubTitleModelBuilder id(@androidx.annotation.Nullable Number... keys);

  CurrencySubTitleModelBuilder id(long id);

  CurrencySubTitleModelBuilder id(long id1, long id2);

  CurrencySubTitleModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  /**
   * The content text is marked non-null, so callers are expected to always pass a string.
   */
  CurrencySubTitleModelBuilder content(@androidx.annotation.NonNull String content);

  CurrencySubTitleModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener);

  CurrencySubTitleModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener);

  CurrencySubTitleModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener);

  CurrencySubTitleModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener);

  CurrencySubTitleModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
