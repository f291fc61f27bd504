/*
 * Declares the chainable configuration calls for a not-use coupon model: bind, unbind and
 * visibility listeners typed on NotUseModel_ and its holder, the use-coupon callback, several id
 * forms, a span override and a layout. Every method returns the builder, so calls can be chained,
 * and the Epoxy build-scope annotation limits the builder's scope inside DSL blocks.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder class for building NotUseModel_.
 */
@EpoxyBuildScope
public interface NotUseModelBuilder {
  NotUseModelBuilder onBind(
      OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener_);

  NotUseModelBuilder onUnbind(
      OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener_);

  NotUseModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener_);

  NotUseModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener_);

  /**
   * Sets the callback the row's click calls; with null, the click does nothing.
   */
  NotUseModelBuilder mUseCoupon(RedeemModel.UseCouponItf mUseCoupon);

  /**
   * The id overloads take strings, longs or numbers. Each gives the model its identity across
   * rebuilds, so models in one controller need distinct ids.
   */
  NotUseModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keyN);

  NotUseModelBuilder id(long id);

  NotUseModelBuilder id(@Nullable CharSequence key);

  NotUseModelBuilder id(@Nullable CharSequence key, long id);

  NotUseModelBuilder id(long id, long id2);

  NotUseModelBuilder id(@Nullable Number... ids);

  /**
   * Accepts null.
   */
  NotUseModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * Replaces the model's default layout resource with the one given.
   */
  NotUseModelBuilder layout(@LayoutRes int layoutRes);
}
