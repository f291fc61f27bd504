/*
 * Declares the chained setters for a VoucherTime1Model_. It takes a language string and a
 * VoucherTime1Result, both marked @NonNull, plus shadow, background color, id, layout, span and
 * listener options. Each setter returns the builder so calls can be chained.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime1Result;

@EpoxyBuildScope
public interface VoucherTime1ModelBuilder {

    VoucherTime1ModelBuilder language(@NonNull String language);

    VoucherTime1ModelBuilder voucherTime1Result(@NonNull VoucherTime1Result voucherTime1Result);

    VoucherTime1ModelBuilder hasShadow(boolean b);

    VoucherTime1ModelBuilder backgroundColor(@Nullable String color);

    /**
     * The six id overloads accept one or two numbers, a string, a string with a number, several
     * strings or several numbers.
     */
    VoucherTime1ModelBuilder id(long p0);

    VoucherTime1ModelBuilder id(long p0, long p1);

    VoucherTime1ModelBuilder id(@Nullable CharSequence p0);

    VoucherTime1ModelBuilder id(@Nullable CharSequence p0, long p1);

    VoucherTime1ModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    VoucherTime1ModelBuilder id(@Nullable Number... p0);

    VoucherTime1ModelBuilder layout(@LayoutRes int p0);

    VoucherTime1ModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The listener setters are typed to VoucherTime1Model_ and its ViewHolder, so a callback
     * receives the concrete model and holder.
     */
    VoucherTime1ModelBuilder onBind(
            OnModelBoundListener<VoucherTime1Model_, VoucherTime1Model.ViewHolder> p0);

    VoucherTime1ModelBuilder onUnbind(
            OnModelUnboundListener<VoucherTime1Model_, VoucherTime1Model.ViewHolder> p0);

    VoucherTime1ModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherTime1Model_, VoucherTime1Model.ViewHolder> p0);

    VoucherTime1ModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherTime1Model_, VoucherTime1Model.ViewHolder> p0);

}
