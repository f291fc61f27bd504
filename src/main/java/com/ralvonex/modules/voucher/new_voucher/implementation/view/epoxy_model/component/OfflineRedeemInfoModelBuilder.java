/*
 * Declares the chainable setters used to configure a model with a language, a list of
 * VoucherCodeBean.RedeemItem entries, an optional no-argument click callback, shadow, background
 * colour, layout, span size, ids and four lifecycle listeners. OfflineRedeemInfoModel_ implements
 * it and returns itself from each method, so a caller can set everything in one chain before
 * adding the model to a controller.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * EpoxyBuildScope acts as Kotlin's DSL marker for Epoxy builder lambdas, which keeps a nested
 * builder block from implicitly calling the setters of an outer one.
 */
@EpoxyBuildScope
public interface OfflineRedeemInfoModelBuilder {
  /**
   * The six id overloads mirror EpoxyModel.id, so any key shape, whether a long, a pair of longs,
   * text or numbers, can be set through the builder type.
   */
  OfflineRedeemInfoModelBuilder id(long id);

  OfflineRedeemInfoModelBuilder id(@Nullable CharSequence key);

  OfflineRedeemInfoModelBuilder id(long key1, long key2);

  OfflineRedeemInfoModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  OfflineRedeemInfoModelBuilder id(@Nullable CharSequence key, long id);

  OfflineRedeemInfoModelBuilder id(@Nullable Number... ids);

  OfflineRedeemInfoModelBuilder language(@NonNull String language);

  OfflineRedeemInfoModelBuilder onBind(
      OnModelBoundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener);

  OfflineRedeemInfoModelBuilder onUnbind(
      OnModelUnboundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener);

  OfflineRedeemInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener);

  OfflineRedeemInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener);

  /**
   * The list must not be null. The implementing model compares it by contents, so a new list
   * holding equal items in the same order does not count as a change.
   */
  OfflineRedeemInfoModelBuilder redeemItemList(
      @NonNull List<VoucherCodeBean.RedeemItem> redeemItemList);

  /**
   * A Kotlin no-argument lambda, or null for no handler. Equality checks only whether one is set,
   * not which one.
   */
  OfflineRedeemInfoModelBuilder viewRedeemClick(@Nullable Function0<Unit> viewRedeemClick);

  OfflineRedeemInfoModelBuilder hasShadow(boolean hasShadow);

  OfflineRedeemInfoModelBuilder backgroundColor(@Nullable String backgroundColor);

  OfflineRedeemInfoModelBuilder layout(@LayoutRes int layoutRes);

  OfflineRedeemInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
