/*
 * Declares the chainable setters used to build a clear-filters row. Every method returns the
 * builder, so calls can be strung together. FnbClearFiltersModel_ implements them by storing the
 * value and returning itself. The @EpoxyBuildScope marker stops nested Kotlin builder lambdas from
 * implicitly calling an outer builder's methods.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface FnbClearFiltersModelBuilder {

    /**
     * The six id overloads all set the model's id, from one long, two longs, a key, a key plus a
     * long, several keys or several numbers. Epoxy needs an id on each model it diffs.
     */
    FnbClearFiltersModelBuilder id(long p0);

    FnbClearFiltersModelBuilder id(long p0, long p1);

    FnbClearFiltersModelBuilder id(@Nullable CharSequence p0);

    FnbClearFiltersModelBuilder id(@Nullable CharSequence p0, long p1);

    FnbClearFiltersModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    FnbClearFiltersModelBuilder id(@Nullable Number... p0);

    FnbClearFiltersModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    FnbClearFiltersModelBuilder layout(@LayoutRes int p0);

    /**
     * Takes a no-argument callback for the row. Null is accepted and leaves no callback set.
     */
    FnbClearFiltersModelBuilder listener(@Nullable Function0<Unit> p0);

    FnbClearFiltersModelBuilder onBind(OnModelBoundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> p0);

    FnbClearFiltersModelBuilder onUnbind(OnModelUnboundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> p0);

    FnbClearFiltersModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> p0);

    FnbClearFiltersModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> p0);
}
