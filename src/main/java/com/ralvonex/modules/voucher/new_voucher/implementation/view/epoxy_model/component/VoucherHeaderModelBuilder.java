/*
 * Declares the fluent builder for the voucher header list item, letting callers configure a
 * VoucherHeaderModel_ through chained setters without naming that class. It covers the standard
 * Epoxy setup, meaning id overloads, layout, bind and visibility listeners and the span override,
 * plus the header data, shadow flag and background colour.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherHeaderResult;

/**
 * EpoxyBuildScope restricts implicit receivers in nested builder lambdas to this builder.
 */
@EpoxyBuildScope
public interface VoucherHeaderModelBuilder {

    /**
     * The id overloads offer several ways to build the stable id that matches this row across
     * rebuilds.
     */
    VoucherHeaderModelBuilder id(@Nullable CharSequence id);

    VoucherHeaderModelBuilder id(long id);

    VoucherHeaderModelBuilder id(long id1, long id2);

    VoucherHeaderModelBuilder id(@Nullable CharSequence key, long id);

    VoucherHeaderModelBuilder id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    VoucherHeaderModelBuilder id(@Nullable Number... keys);

    VoucherHeaderModelBuilder
    layout(@LayoutRes int layoutRes);

    VoucherHeaderModelBuilder onBind(
            OnModelBoundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener);

    VoucherHeaderModelBuilder
    onUnbind(OnModelUnboundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener);

    VoucherHeaderModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener);

    VoucherHeaderModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener);

    VoucherHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Required header data; the parameter must not be null.
     */
    VoucherHeaderModelBuilder mVoucherHeaderResult(
            @NonNull VoucherHeaderResult mVoucherHeaderResult);

    /**
     * Shadow flag; it is false after reset.
     */
    VoucherHeaderModelBuilder hasShadow(boolean hasShadow);

    /**
     * Colour given as a string; null is allowed.
     */
    VoucherHeaderModelBuilder backgroundColor(@Nullable String backgroundColor);
}
