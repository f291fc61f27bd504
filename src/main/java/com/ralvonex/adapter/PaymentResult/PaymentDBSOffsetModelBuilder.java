/*
 * Declares the chainable setters for a PaymentDBSOffsetModel_ row: id overloads, bind, unbind and
 * visibility listeners typed to that model, layout, span size, and two separate click handlers
 * named actionClose and actionOffset. Each setter returns the builder, so calls can be chained.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

/**
 * Kotlin DSL marker that keeps nested build lambdas from reaching an outer builder's setters
 * implicitly.
 */
@EpoxyBuildScope
public interface PaymentDBSOffsetModelBuilder {
  PaymentDBSOffsetModelBuilder id(long id);

  PaymentDBSOffsetModelBuilder id(@Nullable Number... ids);

  PaymentDBSOffsetModelBuilder id(long id1, long id2);

  PaymentDBSOffsetModelBuilder id(@Nullable CharSequence key);

  PaymentDBSOffsetModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  PaymentDBSOffsetModelBuilder id(@Nullable CharSequence key, long id);

  PaymentDBSOffsetModelBuilder onBind(
      OnModelBoundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener);

  PaymentDBSOffsetModelBuilder onUnbind(
      OnModelUnboundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener);

  PaymentDBSOffsetModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener);

  PaymentDBSOffsetModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener);

  /**
   * Each action has two overload forms: the OnModelClickListener form also hands the handler the
   * PaymentDBSOffsetModel_, while the View.OnClickListener form gets only the clicked view.
   */
  PaymentDBSOffsetModelBuilder actionCloseClickListener(
      @NonNull OnModelClickListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> actionCloseClickListener);

  PaymentDBSOffsetModelBuilder actionCloseClickListener(
      @NonNull View.OnClickListener actionCloseClickListener);

  /**
   * The same pair of overload forms as the close action, for a second, separate handler.
   */
  PaymentDBSOffsetModelBuilder actionOffsetClickListener(
      @NonNull OnModelClickListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> actionOffsetClickListener);

  PaymentDBSOffsetModelBuilder actionOffsetClickListener(
      @NonNull View.OnClickListener actionOffsetClickListener);

  PaymentDBSOffsetModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * A null callback is allowed and leaves the default span size in place.
   */
  PaymentDBSOffsetModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
