/*
 * Declares the chainable setters that configure a RecommendTitleModel_ for an Epoxy controller.
 * Each returns the builder so calls can be chained.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The annotation marks the builder as an Epoxy build scope for use from Kotlin model-building
 * code.
 */
@EpoxyBuildScope
public interface RecommendTitleModelBuilder {

  /**
   * Listener types are bound to RecommendTitleModel_ and its ViewHolder, so callbacks receive the
   * concrete model.
   */
  RecommendTitleModelBuilder onBind(
      OnModelBoundListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener);

  RecommendTitleModelBuilder onUnbind(
      OnModelUnboundListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener);

  RecommendTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener);

  RecommendTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener);

  RecommendTitleModelBuilder layout(@LayoutRes int layoutRes);

  RecommendTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The id overloads give the row the stable identity Epoxy uses to match it across builds.
   */
  RecommendTitleModelBuilder id(long id);

  RecommendTitleModelBuilder id(long id1, long id2);

  RecommendTitleModelBuilder id(@Nullable CharSequence key);

  RecommendTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  RecommendTitleModelBuilder id(@Nullable CharSequence key, long id);

  RecommendTitleModelBuilder id(@Nullable Number... _epoxyIdValues);
}
