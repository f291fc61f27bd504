/*
 * Declares the chainable setters that configure the third function item model: its id, layout,
 * icon, title, tag, click handling and lifecycle listeners. Each method returns the builder so
 * calls can be chained, and the concrete model class implements each one by storing the value and
 * returning itself. The holder-typed listeners use the first item's holder type, so this item
 * binds into the same holder class as the first item.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Carries Epoxy's build-scope annotation so the builder can be used inside its Kotlin
 * model-building blocks.
 */
@EpoxyBuildScope
public interface FnbVerticalFunctionThirdItemModelBuilder {

  /**
   * Each id overload is another way to give the model its id, and Epoxy needs that id to be unique
   * among the models of one controller build; the overloads that take several values combine them
   * into one id.
   */
  FnbVerticalFunctionThirdItemModelBuilder id(long id);

  FnbVerticalFunctionThirdItemModelBuilder id(long id1, long id2);

  FnbVerticalFunctionThirdItemModelBuilder id(@androidx.annotation.Nullable CharSequence id);

  FnbVerticalFunctionThirdItemModelBuilder id(@androidx.annotation.Nullable CharSequence id,
      long id2);

  FnbVerticalFunctionThirdItemModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... id2);

  FnbVerticalFunctionThirdItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

  FnbVerticalFunctionThirdItemModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  /**
   * Takes a drawable resource id, as the annotation requires.
   */
  FnbVerticalFunctionThirdItemModelBuilder icon(@androidx.annotation.DrawableRes int icon);

  FnbVerticalFunctionThirdItemModelBuilder title(
      @androidx.annotation.Nullable java.lang.String title);

  FnbVerticalFunctionThirdItemModelBuilder tag(@androidx.annotation.Nullable java.lang.String tag);

  /**
   * The two click overloads write to one stored listener. One takes a plain view listener and the
   * other takes a model-aware listener that also receives the model and position, so setting
   * either replaces the other and null clears it.
   */
  FnbVerticalFunctionThirdItemModelBuilder itemClickListener(
      @androidx.annotation.Nullable android.view.View.OnClickListener itemClickListener);

  FnbVerticalFunctionThirdItemModelBuilder itemClickListener(
      @androidx.annotation.Nullable OnModelClickListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> itemClickListener);

  /**
   * The bound, unbound and visibility callbacks fire only while their listener is set, and passing
   * null removes it.
   */
  FnbVerticalFunctionThirdItemModelBuilder onBind(
      OnModelBoundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  FnbVerticalFunctionThirdItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  FnbVerticalFunctionThirdItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  FnbVerticalFunctionThirdItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  /**
   * Overrides the grid span size for this model alone, and null removes the override.
   */
  FnbVerticalFunctionThirdItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
