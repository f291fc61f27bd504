/*
 * Epoxy builder interface for the insurance detail row, implemented by InsuranceDetailItemModel_.
 * Each setter returns the builder so that calls can be chained inside an Epoxy build scope, which
 * sets the id, the layout, the lifecycle listeners and the span size.
 */
package com.ralvonex.modules.insurance.checkout_orderdetail.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface InsuranceDetailItemModelBuilder {

  /**
   * Each id overload turns its arguments into the single model id that Epoxy uses to match rows
   * across rebuilds.
   */
  InsuranceDetailItemModelBuilder id(long id);

  InsuranceDetailItemModelBuilder id(long id, long idTwo);

  InsuranceDetailItemModelBuilder id(@Nullable CharSequence key);

  InsuranceDetailItemModelBuilder id(@Nullable CharSequence key, long id);

  InsuranceDetailItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... formatArgs);

  InsuranceDetailItemModelBuilder id(@Nullable Number... ids);

  InsuranceDetailItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listeners are typed on the concrete model and its Holder, so a callback gets the model and its
   * views without a cast.
   */
  InsuranceDetailItemModelBuilder onBind(
      OnModelBoundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener);

  InsuranceDetailItemModelBuilder onUnbind(OnModelUnboundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener);

  InsuranceDetailItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener);

  InsuranceDetailItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener);

  /**
   * A null callback leaves the default span size in place.
   */
  InsuranceDetailItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
