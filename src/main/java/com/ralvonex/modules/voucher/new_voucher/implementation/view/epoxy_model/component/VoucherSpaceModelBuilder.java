/*
 * Declares the chained setters for a blank spacer model, which VoucherSpaceModel_ implements. Each
 * setter returns the builder, so calls can follow one another.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * 空白高度的model
 */
@EpoxyBuildScope
public interface VoucherSpaceModelBuilder {

    /**
     * Height in dp. VoucherSpaceModel_ keeps it in its base class, and reset sets it back to 0.
     */
    VoucherSpaceModelBuilder heightDp(int heightDp);

    /**
     * Shadow and color are optional; VoucherSpaceModel_ resets them to false and null.
     */
    VoucherSpaceModelBuilder hasShadow(boolean b);

    VoucherSpaceModelBuilder backgroundColor(@Nullable String color);

    /**
     * The id overloads accept one or two numbers, a string, a string with a number, several
     * strings or several numbers.
     */
    VoucherSpaceModelBuilder id(long p0);

    VoucherSpaceModelBuilder id(long p0, long p1);

    VoucherSpaceModelBuilder id(@androidx.annotation.Nullable CharSequence p0);

    VoucherSpaceModelBuilder id(@androidx.annotation.Nullable CharSequence p0, long p1);

    VoucherSpaceModelBuilder id(@androidx.annotation.Nullable CharSequence p0, @androidx.annotation.Nullable CharSequence... p1);

    VoucherSpaceModelBuilder id(@androidx.annotation.Nullable Number... p0);

    VoucherSpaceModelBuilder layout(@LayoutRes int p0);

    VoucherSpaceModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The listener setters are typed to VoucherSpaceModel_ and its ViewHolder, so a callback
     * receives the concrete model and holder.
     */
    VoucherSpaceModelBuilder onBind(
            OnModelBoundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> p0);

    VoucherSpaceModelBuilder onUnbind(
            OnModelUnboundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> p0);

    VoucherSpaceModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> p0);

    VoucherSpaceModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> p0);

}
