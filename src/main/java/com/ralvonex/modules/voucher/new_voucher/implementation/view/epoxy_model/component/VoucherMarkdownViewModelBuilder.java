/*
 * Declares the chainable setters available when building a VoucherMarkdownViewModel_ from a
 * controller, and each one returns the builder so that calls can be chained. @EpoxyBuildScope
 * keeps these setters scoped to the model being built inside nested Kotlin builder blocks. The
 * listener setters are typed to the model and its VoucherMarkdownView, and the remaining setters
 * cover the markdown content, layout flags and the model id.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base.business.common.bean.MarkdownBean;

@EpoxyBuildScope
public interface VoucherMarkdownViewModelBuilder {

  VoucherMarkdownViewModelBuilder onBind(
      OnModelBoundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> boundListener);

  VoucherMarkdownViewModelBuilder onUnbind(
      OnModelUnboundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> unboundListener);

  VoucherMarkdownViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> visibilityStateChangedListener
  );

  VoucherMarkdownViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> visibilityChangedListener
  );

  /**
   * Takes a non-null MarkdownBean, while backgroundColor accepts null.
   */
  VoucherMarkdownViewModelBuilder markdownBean(@NonNull MarkdownBean value);

  VoucherMarkdownViewModelBuilder textSelectable(boolean value);

  VoucherMarkdownViewModelBuilder dismissTopMargin(boolean value);

  VoucherMarkdownViewModelBuilder dismissBottomMargin(boolean value);

  VoucherMarkdownViewModelBuilder hasShadow(boolean value);

  VoucherMarkdownViewModelBuilder backgroundColor(@Nullable String value);

  /**
   * The id overloads accept strings, longs or Numbers, each form with one or more parts. They let
   * Epoxy tell this model apart from others in the same list.
   */
  VoucherMarkdownViewModelBuilder id(@Nullable CharSequence key);

  VoucherMarkdownViewModelBuilder id(@Nullable CharSequence key, long id);

  VoucherMarkdownViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  VoucherMarkdownViewModelBuilder id(long id);

  VoucherMarkdownViewModelBuilder id(long id, long id2);

  VoucherMarkdownViewModelBuilder id(@Nullable Number... ids);

  /**
   * A null callback is permitted.
   */
  VoucherMarkdownViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
