/*
 * Declares the chained setters available for an Epoxy voucher description row inside build blocks.
 * Each returns the builder so calls can be chained, and the row's data arrives through tagContent
 * while the remaining calls configure Epoxy itself.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;

/**
 * EpoxyBuildScope marks this as a build-block receiver, so a nested block does not reach an outer
 * builder by mistake.
 */
@EpoxyBuildScope
public interface FnbEventDetailsVoucherDescriptionModelBuilder {

    FnbEventDetailsVoucherDescriptionModelBuilder id(@Nullable java.lang.Number... p0);

    FnbEventDetailsVoucherDescriptionModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    FnbEventDetailsVoucherDescriptionModelBuilder id(@Nullable java.lang.CharSequence p0);

    /**
     * The only data setter, declared non-null; the others set ids, layout, span size and lifecycle
     * listeners.
     */
    FnbEventDetailsVoucherDescriptionModelBuilder tagContent(@NonNull FnbActivityInfo.ActivityTagContent p0);

    FnbEventDetailsVoucherDescriptionModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> p0);

    FnbEventDetailsVoucherDescriptionModelBuilder id(long p0);

    FnbEventDetailsVoucherDescriptionModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> p0);

    FnbEventDetailsVoucherDescriptionModelBuilder id(@Nullable java.lang.CharSequence p0, @Nullable java.lang.CharSequence... p1);

    /**
     * Epoxy combines the two longs into the model's single id, so a row can be keyed by a pair of
     * numbers.
     */
    FnbEventDetailsVoucherDescriptionModelBuilder id(long p0, long p1);

    FnbEventDetailsVoucherDescriptionModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> p0);

    FnbEventDetailsVoucherDescriptionModelBuilder layout(@LayoutRes int p0);

    FnbEventDetailsVoucherDescriptionModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> p0);

    FnbEventDetailsVoucherDescriptionModelBuilder id(@Nullable java.lang.CharSequence p0, long p1);

}
