/*
 * Declares the chainable setters that LoadMoreModel_ implements, each returning the builder so
 * calls can be strung together when a controller builds its rows.
 */
package com.ralvonex.adapter.SearchActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.views.LoadingMoreView;

/**
 * EpoxyBuildScope marks the builder for Kotlin DSL scoping, which keeps one builder's lambda from
 * implicitly calling methods of an outer builder.
 */
@EpoxyBuildScope
public interface LoadMoreModelBuilder {
  LoadMoreModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the model's reloadListener field, despite the different name.
   */
  LoadMoreModelBuilder mReloadListener(LoadingMoreView.ReloadListener mReloadListener);

  LoadMoreModelBuilder mode(int mode);

  LoadMoreModelBuilder onBind(OnModelBoundListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The id overloads give the row its identity for diffing, so pass the same values on each build
   * for the same row.
   */
  LoadMoreModelBuilder id(long id);

  LoadMoreModelBuilder id(@Nullable Number... ids);

  LoadMoreModelBuilder id(long id1, long id2);

  LoadMoreModelBuilder id(@Nullable CharSequence key);

  LoadMoreModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  LoadMoreModelBuilder id(@Nullable CharSequence key, long id);
}
