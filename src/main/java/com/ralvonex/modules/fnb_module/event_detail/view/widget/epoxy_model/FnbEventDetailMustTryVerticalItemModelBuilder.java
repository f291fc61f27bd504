/*
 * Declares the chainable setters for the vertical must-try dish row, implemented by
 * FnbEventDetailMustTryVerticalItemModel_ in the way FnbEventDetailMustTryHorizontalItemModel_
 * implements its own builder. Each method returns the builder for chaining inside an
 * EpoxyController build. It offers the same id, layout, listener and span overloads, plus a
 * required dish bean, an item width and an optional click callback, with listener types bound to
 * the vertical model and its Holder.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Works as a Kotlin DSL marker, so nested builder lambdas cannot call an outer builder's setters
 * without naming it.
 */
@EpoxyBuildScope
public interface FnbEventDetailMustTryVerticalItemModelBuilder {

    /**
     * Each id overload produces the single id used to match this row between builds; it should not
     * repeat within one build.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder id(long id);

    FnbEventDetailMustTryVerticalItemModelBuilder id(long key1, long key2);

    FnbEventDetailMustTryVerticalItemModelBuilder id(@Nullable CharSequence key);

    FnbEventDetailMustTryVerticalItemModelBuilder id(@Nullable CharSequence key1, long key2);

    FnbEventDetailMustTryVerticalItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    FnbEventDetailMustTryVerticalItemModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the layout resource the row inflates.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * These four setters register hooks for bind, unbind and visibility events, typed to the
     * vertical model and its Holder.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder onBind(OnModelBoundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> onModelBoundListener);

    FnbEventDetailMustTryVerticalItemModelBuilder onUnbind(OnModelUnboundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> onModelUnboundListener);

    FnbEventDetailMustTryVerticalItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> onModelVisibilityStateChangedListener);

    FnbEventDetailMustTryVerticalItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> onModelVisibilityChangedListener);

    /**
     * Required to be non-null.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder dishBean(@NonNull FnbDishBean dishBean);

    /**
     * A plain int with no range enforced here.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder itemWidth(int itemWidth);

    /**
     * Nullable; passing null clears the callback.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder listener(
            @Nullable
                    Function0<Unit> listener);

    /**
     * Lets the row choose its grid span count; null keeps the default.
     */
    FnbEventDetailMustTryVerticalItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
