/*
 * A chainable setter contract for the load-more model. Each method sets one part (an id, the
 * layout, the load mode, the reload listener, a lifecycle or visibility callback, or a span size
 * override) and returns the builder so calls can be chained. The callback types are tied to
 * LoadMoreModel_ and LoadingMoreView, so callbacks receive that exact model and view.
 */
package com.ralvonex.adapter.orderList;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.views.LoadingMoreView;

public interface LoadMoreModelBuilder {
  LoadMoreModelBuilder id(long id);

  LoadMoreModelBuilder id(long id1, long id2);

  LoadMoreModelBuilder id(@Nullable CharSequence key);

  LoadMoreModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The keys are combined into a single model id.
   */
  LoadMoreModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  LoadMoreModelBuilder id(@Nullable Number... ids);

  LoadMoreModelBuilder layout(@LayoutRes int arg0);

  LoadMoreModelBuilder mode(int arg);

  LoadMoreModelBuilder mReloadListener(LoadingMoreView.ReloadListener reloadListener);

  LoadMoreModelBuilder onBind(OnModelBoundListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> listener);

  LoadMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
