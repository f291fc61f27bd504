/*
 * Declares the chainable setters for a tag model: the tag itself, an optional Kotlin callback,
 * bind and visibility listeners, layout, span and id. Each setter returns the builder.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface TagViewModelBuilder {

  /**
   * Listener types name TagViewModel_ and its ViewHolder, so callbacks receive the concrete model.
   */
  TagViewModelBuilder onBind(
      OnModelBoundListener<TagViewModel_, TagViewModel.ViewHolder> listener);

  TagViewModelBuilder onUnbind(
      OnModelUnboundListener<TagViewModel_, TagViewModel.ViewHolder> listener);

  TagViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagViewModel_, TagViewModel.ViewHolder> listener);

  TagViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TagViewModel_, TagViewModel.ViewHolder> listener);

  TagViewModelBuilder layout(@LayoutRes int layoutRes);

  TagViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The id overloads set the stable identity Epoxy matches across builds.
   */
  TagViewModelBuilder id(long id);

  TagViewModelBuilder id(long id1, long id2);

  TagViewModelBuilder id(@Nullable CharSequence key);

  TagViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  TagViewModelBuilder id(@Nullable CharSequence key, long id);

  TagViewModelBuilder id(@Nullable Number... _epoxyIdValues);

  /**
   * Required tag data, declared non-null.
   */
  TagViewModelBuilder tagItem(@NonNull TagItem tagItem);

  /**
   * Optional Kotlin function that takes a TagItem and returns Unit. The annotation allows null.
   */
  TagViewModelBuilder clickEvent(@Nullable Function1<? super TagItem, Unit> clickEvent);
}
