/*
 * Chained Epoxy settings for UnusableTitleModel: lifecycle and visibility listeners, id, layout
 * and span size, each returning the builder. There are no attribute setters, because the model's
 * only input, itemType, is a constructor argument.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode;


@com.airbnb.epoxy.EpoxyBuildScope
public interface UnusableTitleModelBuilder {
  UnusableTitleModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<UnusableTitleModel_, UnusableTitleModel.Holder> listener);

  UnusableTitleModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<UnusableTitleModel_, UnusableTitleModel.Holder> listener);

  UnusableTitleModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<UnusableTitleModel_, UnusableTitleModel.Holder> listener);

  UnusableTitleModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<UnusableTitleModel_, UnusableTitleModel.Holder> listener);

  /**
   * All id overloads set the one id that keeps this title apart from the other rows of the list.
   */
  UnusableTitleModelBuilder id(long id);

  UnusableTitleModelBuilder id(@androidx.annotation.Nullable Number... ids);

  UnusableTitleModelBuilder id(long id1, long id2);

  UnusableTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  UnusableTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  UnusableTitleModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * A replacement layout must still contain the title text and prompt icon ids that the holder
   * looks up.
   */
  UnusableTitleModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  UnusableTitleModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
