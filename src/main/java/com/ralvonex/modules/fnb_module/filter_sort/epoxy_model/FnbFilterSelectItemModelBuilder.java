/*
 * Declares the chainable setters for a selected-filter row that has a display name and a delete
 * callback. Every method returns the builder so calls can be strung together, and
 * FnbFilterSelectItemModel_ implements each one by storing the value and returning itself.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
public interface FnbFilterSelectItemModelBuilder {

    /**
     * The six id overloads all set the model's id from longs, keys or numbers. Epoxy needs an id
     * on each model it diffs.
     */
    FnbFilterSelectItemModelBuilder id(long p0);

    FnbFilterSelectItemModelBuilder id(long p0, long p1);

    FnbFilterSelectItemModelBuilder id(@Nullable CharSequence p0);

    FnbFilterSelectItemModelBuilder id(@Nullable CharSequence p0, long p1);

    FnbFilterSelectItemModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    FnbFilterSelectItemModelBuilder id(@Nullable Number... p0);

    FnbFilterSelectItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    FnbFilterSelectItemModelBuilder layout(@LayoutRes int p0);

    /**
     * Takes a no-argument delete callback. Null is accepted and leaves none set.
     */
    FnbFilterSelectItemModelBuilder deleteListener(@Nullable Function0<Unit> p0);

    /**
     * The name is marked non-null. It is the one value the model compares by content in equals and
     * hashCode.
     */
    FnbFilterSelectItemModelBuilder name(@NonNull String p0);

    FnbFilterSelectItemModelBuilder onBind(OnModelBoundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> p0);

    FnbFilterSelectItemModelBuilder onUnbind(OnModelUnboundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> p0);

    FnbFilterSelectItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> p0);

    FnbFilterSelectItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> p0);
}
