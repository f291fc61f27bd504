/*
 * Declares the chainable setter contract that FnbMustTryPicModel_ implements, with every method
 * returning the builder so that calls can be chained. The listener parameters are typed with
 * FnbMustTryPicModel_ and its Holder, so callbacks receive the concrete model.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

/**
 * Generated file. Do not modify!
 */
@EpoxyBuildScope
public interface FnbMustTryPicModelBuilder {
  /**
   * These overloads mirror EpoxyModel.id, and each form yields the id used to tell items apart
   * when lists are diffed.
   */
  FnbMustTryPicModelBuilder id(long id);

  FnbMustTryPicModelBuilder id(@Nullable Number... ids);

  FnbMustTryPicModelBuilder id(long key1, long key2);

  FnbMustTryPicModelBuilder id(@Nullable CharSequence key);

  FnbMustTryPicModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keyN);

  FnbMustTryPicModelBuilder id(@Nullable CharSequence key, long key2);

  /**
   * Selects the layout resource the model inflates.
   */
  FnbMustTryPicModelBuilder layout(@LayoutRes int layoutRes);

  FnbMustTryPicModelBuilder onBind(
      OnModelBoundListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener);

  FnbMustTryPicModelBuilder onUnbind(
      OnModelUnboundListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener);

  FnbMustTryPicModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener);

  FnbMustTryPicModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener);

  /**
   * The only setter here that carries item content, and it is declared non-null.
   */
  FnbMustTryPicModelBuilder dishBean(@NonNull FnbDishBean dishBean);

  /**
   * A null callback is accepted, and the span size is then left to the default.
   */
  FnbMustTryPicModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
