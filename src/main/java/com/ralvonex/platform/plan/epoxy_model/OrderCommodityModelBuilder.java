/*
 * Declares the chainable setters for OrderCommodityModel_: the id overloads, layout, four listener
 * hooks and span size, plus a Booking, an OrderCardStyleType, the showSharedTipHight flag, index,
 * length and an addressClick callback. Each method returns the builder, so a controller can
 * configure the model in one expression.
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
import com.ralvonex.platform.plan.bean.Booking;
import com.ralvonex.platform.plan.view.OrderCardStyleType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The build-scope marker keeps an outer builder's methods from being called implicitly inside
 * nested Kotlin builder lambdas.
 */
@EpoxyBuildScope
public interface OrderCommodityModelBuilder {

  /**
   * Id overloads take numbers, char sequences or both, and set the id used to match this model
   * between rebuilds.
   */
  OrderCommodityModelBuilder id(long id);

  OrderCommodityModelBuilder id(@Nullable Number... ids);

  OrderCommodityModelBuilder id(long id1, long id2);

  OrderCommodityModelBuilder id(@Nullable CharSequence key);

  OrderCommodityModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  OrderCommodityModelBuilder id(@Nullable CharSequence key, long id);

  OrderCommodityModelBuilder layout(@LayoutRes int layoutRes);

  OrderCommodityModelBuilder onBind(
      OnModelBoundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener);

  OrderCommodityModelBuilder onUnbind(
      OnModelUnboundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener);

  OrderCommodityModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener);

  OrderCommodityModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener);

  OrderCommodityModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * booking and styleType are marked non-null. showSharedTipHight, index and length are plain
   * values.
   */
  OrderCommodityModelBuilder booking(@NonNull Booking booking);

  OrderCommodityModelBuilder styleType(@NonNull OrderCardStyleType styleType);

  OrderCommodityModelBuilder showSharedTipHight(boolean showSharedTipHight);

  OrderCommodityModelBuilder index(int index);

  OrderCommodityModelBuilder length(int length);

  /**
   * Takes a nullable Kotlin function of a Boolean and a String that returns Unit. The super bounds
   * also let a function that accepts wider parameter types be passed.
   */
  OrderCommodityModelBuilder addressClick(
      @Nullable Function2<? super Boolean, ? super String, Unit> addressClick);
}
