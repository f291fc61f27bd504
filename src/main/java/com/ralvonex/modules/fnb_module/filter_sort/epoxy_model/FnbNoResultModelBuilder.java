package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * @see FnbNoResultModel
 */
@EpoxyBuildScope
public interface FnbNoResultModelBuilder {
  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(long id);

  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(@Nullable Number... ids);

  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(long id1, long id2);

  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(@Nullable CharSequence key);

  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  /**
   * Add an ID to this model
   */
  FnbNoResultModelBuilder id(@Nullable CharSequence key1, long key2);

  /**
   * Layout resource id
   */
  FnbNoResultModelBuilder layout(@LayoutRes int r);

  /**
   * Listener types are bound to FnbNoResultModel_ and its Holder, so callbacks receive the
   * concrete generated model.
   */
  FnbNoResultModelBuilder onBind(
      OnModelBoundListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener);

  FnbNoResultModelBuilder onUnbind(
      OnModelUnboundListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener);

  FnbNoResultModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener);

  FnbNoResultModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener);

  /**
   * A model-aware click listener; the implementation wraps it so that it can be stored as a plain
   * View.OnClickListener.
   */
  FnbNoResultModelBuilder listener(
      @Nullable OnModelClickListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener);

  /**
   * Stores a plain click listener directly and replaces any listener set through the other
   * overload.
   */
  FnbNoResultModelBuilder listener(@Nullable View.OnClickListener listener);

  /**
   * Null is allowed; equality and hashing treat a null tip as its own value.
   */
  FnbNoResultModelBuilder noResultTip(@Nullable String noResultTip);

  FnbNoResultModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
