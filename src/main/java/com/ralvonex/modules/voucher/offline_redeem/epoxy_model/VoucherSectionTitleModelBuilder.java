/*
 * Declares the chainable setters for VoucherSectionTitleModel_: four lifecycle listeners, a
 * nullable language bean, an int title, and Epoxy's id, layout and span options. Each method
 * returns the builder, so calls can be strung together inside a build block.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.offline_redeem.bean.VoucherSectionTitleLanguageBean;

@EpoxyBuildScope
public interface VoucherSectionTitleModelBuilder {

  VoucherSectionTitleModelBuilder onBind(
      OnModelBoundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> boundListener);

  VoucherSectionTitleModelBuilder onUnbind(
      OnModelUnboundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> unboundListener);

  VoucherSectionTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> visibilityStateChangedListener);

  VoucherSectionTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> visibilityChangedListener);

  VoucherSectionTitleModelBuilder language(@Nullable VoucherSectionTitleLanguageBean language);

  /**
   * The title takes a plain int value.
   */
  VoucherSectionTitleModelBuilder title(int title);

  /**
   * These overloads combine numbers, strings or both into the model's id; models that share an id
   * are matched as the same item when Epoxy diffs.
   */
  VoucherSectionTitleModelBuilder id(long id);

  VoucherSectionTitleModelBuilder id(long id1, long id2);

  VoucherSectionTitleModelBuilder id(@Nullable CharSequence key);

  VoucherSectionTitleModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  VoucherSectionTitleModelBuilder id(@Nullable CharSequence key, long id);

  VoucherSectionTitleModelBuilder id(@Nullable Number... ids);

  VoucherSectionTitleModelBuilder layout(@LayoutRes int layoutRes);

  VoucherSectionTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
