/*
 * Declares the chainable setters for a filter row in the left-hand list. The row takes a filter
 * entity, a click callback that receives an entity, and two boolean selection flags. Every method
 * returns the builder so calls can be strung together. FnbLeftItemModel_ is the implementing model
 * named in the hook types.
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
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface FnbLeftItemModelBuilder {

    /**
     * The six id overloads all set the model's id from longs, keys or numbers.
     */
    FnbLeftItemModelBuilder id(long p0);

    FnbLeftItemModelBuilder id(long p0, long p1);

    FnbLeftItemModelBuilder id(@Nullable CharSequence p0);

    FnbLeftItemModelBuilder id(@Nullable CharSequence p0, long p1);

    FnbLeftItemModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    FnbLeftItemModelBuilder id(@Nullable Number... p0);

    FnbLeftItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    FnbLeftItemModelBuilder layout(@LayoutRes int p0);

    /**
     * The entity is marked non-null and has the IFilterEntity type declared in
     * FnbFilterAndSortBarView.
     */
    FnbLeftItemModelBuilder entity(@NonNull FnbFilterAndSortBarView.IFilterEntity p0);

    /**
     * The callback takes one IFilterEntity. The ? super bound also accepts a function written for
     * any supertype of IFilterEntity, and null is allowed.
     */
    FnbLeftItemModelBuilder itemClickFun(
            @Nullable Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> p0);

    FnbLeftItemModelBuilder onBind(
            OnModelBoundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> p0);

    FnbLeftItemModelBuilder onUnbind(
            OnModelUnboundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> p0);

    FnbLeftItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> p0);

    FnbLeftItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> p0);

    /**
     * selectChildren and select each take one boolean. Both return the builder like every other
     * setter here.
     */
    FnbLeftItemModelBuilder selectChildren(boolean selectChildren);

    FnbLeftItemModelBuilder select(boolean p0);
}
