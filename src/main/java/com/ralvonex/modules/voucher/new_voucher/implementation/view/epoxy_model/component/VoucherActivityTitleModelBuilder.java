/*
 * Declares the fluent builder for the voucher activity-title list item, so callers can configure a
 * VoucherActivityTitleModel_ through this interface without naming the concrete class. Each setter
 * returns the builder, so calls chain. The id overloads, layout, lifecycle listeners and span
 * override cover standard Epoxy model setup, and the remaining setters carry the title data,
 * language, click callback, shadow flag and background colour.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ActivityTitleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * EpoxyBuildScope marks this as a DSL scope, so inside nested builder lambdas only the innermost
 * builder's methods resolve without an explicit receiver.
 */
@EpoxyBuildScope
public interface VoucherActivityTitleModelBuilder {

    /**
     * The id overloads give alternative ways to form the model's stable id; the controller uses it
     * to match this item across rebuilds.
     */
    VoucherActivityTitleModelBuilder id(@Nullable CharSequence id);

    VoucherActivityTitleModelBuilder id(long id);

    VoucherActivityTitleModelBuilder id(long id1, long id2);

    VoucherActivityTitleModelBuilder id(@Nullable CharSequence key, long id);

    VoucherActivityTitleModelBuilder id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    VoucherActivityTitleModelBuilder id(@Nullable Number... keys);

    VoucherActivityTitleModelBuilder
    layout(@LayoutRes int layoutRes);

    /**
     * The listener is typed to the concrete model and its ViewHolder, so the callback gets both
     * without casting.
     */
    VoucherActivityTitleModelBuilder onBind(
            OnModelBoundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener);

    VoucherActivityTitleModelBuilder
    onUnbind(OnModelUnboundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener);

    VoucherActivityTitleModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener);

    VoucherActivityTitleModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener);

    VoucherActivityTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    VoucherActivityTitleModelBuilder language(@NonNull String language);

    /**
     * Required title data for the item; the parameter is non-null.
     */
    VoucherActivityTitleModelBuilder mTitleResult(
            @NonNull ActivityTitleResult mTitleResult);

    /**
     * Kotlin no-argument callback run for the package-detail action; null means no callback.
     */
    VoucherActivityTitleModelBuilder packageDetailClick(@Nullable Function0<Unit> packageDetailClick);

    VoucherActivityTitleModelBuilder hasShadow(boolean hasShadow);

    /**
     * Colour given as a string, or null.
     */
    VoucherActivityTitleModelBuilder backgroundColor(@Nullable String backgroundColor);
}
