/*
 * Declares the chained setters through which an Epoxy controller configures an
 * ActivityActivityInfoTitleModel_. These cover ids that tell rows apart across list rebuilds, an
 * override layout, listeners for bind, unbind and visibility, and a grid span callback. Each
 * method returns the builder so calls can be chained. The title is not set through this interface;
 * it goes only to the constructor of the implementing class.
 */
package com.dravoro.base.business.recycle_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for creating {@link ActivityActivityInfoTitleModel} instances.
 */
@EpoxyBuildScope
public interface ActivityActivityInfoTitleModelBuilder {
  ActivityActivityInfoTitleModelBuilder id(long id);

  ActivityActivityInfoTitleModelBuilder id(long id1, long id2);

  ActivityActivityInfoTitleModelBuilder id(@Nullable CharSequence key);

  ActivityActivityInfoTitleModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Combines one key with any number of further keys into a single id, so rows built from the same
   * keys keep the same identity.
   */
  ActivityActivityInfoTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  ActivityActivityInfoTitleModelBuilder id(@Nullable Number... ids);

  ActivityActivityInfoTitleModelBuilder layout(@LayoutRes int layoutRes);

  ActivityActivityInfoTitleModelBuilder onBind(OnModelBoundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> listener);

  ActivityActivityInfoTitleModelBuilder onUnbind(OnModelUnboundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> listener);

  ActivityActivityInfoTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> listener);

  ActivityActivityInfoTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> listener);

  ActivityActivityInfoTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
