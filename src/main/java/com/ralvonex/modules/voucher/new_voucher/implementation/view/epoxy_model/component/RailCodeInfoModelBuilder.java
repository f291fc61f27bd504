/*
 * Declares the chainable setters for a rail-code info row, each returning the builder so that
 * calls can be strung together. RailCodeInfoModel_ implements it and returns itself from each
 * method. Besides the id, layout and span overloads, it covers the row's code group, shadow flag
 * and background color, plus four listener setters typed on RailCodeInfoModel_ and its ViewHolder.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherRedeem2Result;

@EpoxyBuildScope
public interface RailCodeInfoModelBuilder {

  RailCodeInfoModelBuilder id(long id);

  RailCodeInfoModelBuilder id(long id1, long id2);

  RailCodeInfoModelBuilder id(@Nullable CharSequence key);

  RailCodeInfoModelBuilder id(@Nullable CharSequence key, long id);

  RailCodeInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  RailCodeInfoModelBuilder id(@Nullable Number... ids);

  RailCodeInfoModelBuilder layout(@LayoutRes int layoutRes);

  RailCodeInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * codeGroup is declared non-null, while backgroundColor below accepts null.
   */
  RailCodeInfoModelBuilder codeGroup(@NonNull VoucherRedeem2Result.RailCodeGroup codeGroup);

  RailCodeInfoModelBuilder hasShadow(boolean hasShadow);

  RailCodeInfoModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Each listener setter takes a callback typed on the concrete RailCodeInfoModel_, so the
   * callback receives that model and its holder.
   */
  RailCodeInfoModelBuilder onBind(
      OnModelBoundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelBound);

  RailCodeInfoModelBuilder onUnbind(
      OnModelUnboundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelUnbound);

  RailCodeInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityStateChanged);

  RailCodeInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityChanged);
}
