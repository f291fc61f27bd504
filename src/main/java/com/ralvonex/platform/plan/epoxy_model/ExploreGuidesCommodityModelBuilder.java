/*
 * Declares the chainable setters a controller uses to configure an ExploreGuidesCommodityModel_:
 * the id overloads, layout, four listener hooks, span size, the blog Item and the city, area,
 * index and length integers. Every method returns the builder so calls chain. The listener types
 * name ExploreGuidesCommodityModel_ as the model, so callbacks receive that concrete class.
 */
package com.ralvonex.platform.plan.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.platform.plan.bean.Item;

/**
 * The build-scope annotation is a Kotlin DSL marker, so inside nested builder lambdas the methods
 * of an outer builder are not reached implicitly.
 */
@EpoxyBuildScope
public interface ExploreGuidesCommodityModelBuilder {

  /**
   * These overloads accept numbers, char sequences or a mix of both, and each sets the id the
   * library uses to match models across rebuilds.
   */
  ExploreGuidesCommodityModelBuilder id(long id);

  ExploreGuidesCommodityModelBuilder id(@Nullable Number... ids);

  ExploreGuidesCommodityModelBuilder id(long id1, long id2);

  ExploreGuidesCommodityModelBuilder id(@Nullable CharSequence key);

  ExploreGuidesCommodityModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s);

  ExploreGuidesCommodityModelBuilder id(@Nullable CharSequence key, long id);

  ExploreGuidesCommodityModelBuilder layout(@LayoutRes int layoutRes);

  ExploreGuidesCommodityModelBuilder onBind(
      OnModelBoundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener);

  ExploreGuidesCommodityModelBuilder onUnbind(
      OnModelUnboundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener);

  ExploreGuidesCommodityModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener);

  ExploreGuidesCommodityModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener);

  ExploreGuidesCommodityModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * blog is marked non-null, and the four integers that follow are plain values with no stated
   * range.
   */
  ExploreGuidesCommodityModelBuilder blog(@NonNull Item blog);

  ExploreGuidesCommodityModelBuilder cityId(int cityId);

  ExploreGuidesCommodityModelBuilder areaId(int areaId);

  ExploreGuidesCommodityModelBuilder index(int index);

  ExploreGuidesCommodityModelBuilder length(int length);
}
