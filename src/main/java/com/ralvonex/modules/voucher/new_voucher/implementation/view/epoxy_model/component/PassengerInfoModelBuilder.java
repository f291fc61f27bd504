/*
 * Declares the chainable setters for a model built around one PassengerInfoResult: ids, a
 * language, the result itself, shadow, background colour, layout, span size and four lifecycle
 * listeners typed on PassengerInfoModel_ and its ViewHolder. Each method returns the builder, so a
 * caller can configure the whole model in a single chain.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.PassengerInfoResult;

/**
 * The DSL-marker annotation keeps nested Kotlin builder blocks from reaching this builder's
 * setters implicitly.
 */
@EpoxyBuildScope
public interface PassengerInfoModelBuilder {
  /**
   * The id overloads cover every key shape that EpoxyModel.id accepts.
   */
  PassengerInfoModelBuilder id(long id);

  PassengerInfoModelBuilder id(@Nullable CharSequence key);

  PassengerInfoModelBuilder id(long key1, long key2);

  PassengerInfoModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  PassengerInfoModelBuilder id(@Nullable CharSequence key, long id);

  PassengerInfoModelBuilder id(@Nullable Number... ids);

  /**
   * The language must not be null.
   */
  PassengerInfoModelBuilder language(@NonNull String language);

  /**
   * Listeners are typed on PassengerInfoModel_, so each callback receives the concrete model
   * together with its PassengerInfoModel.ViewHolder.
   */
  PassengerInfoModelBuilder onBind(
      OnModelBoundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> listener);

  PassengerInfoModelBuilder onUnbind(
      OnModelUnboundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> listener);

  PassengerInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> listener);

  PassengerInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> listener);

  /**
   * A non-null result object that supplies the passenger data.
   */
  PassengerInfoModelBuilder passengerInfoResult(
      @NonNull PassengerInfoResult passengerInfoResult);

  PassengerInfoModelBuilder hasShadow(boolean hasShadow);

  /**
   * A null colour is allowed.
   */
  PassengerInfoModelBuilder backgroundColor(@Nullable String backgroundColor);

  PassengerInfoModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Passing null means no override, so the model's own span size is used.
   */
  PassengerInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
