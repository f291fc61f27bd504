/*
 * Declares the chainable setters for the horizontal must-try dish row, which
 * FnbEventDetailMustTryHorizontalItemModel_ implements. Each method returns the builder, so an
 * EpoxyController can configure the row in one chain. Besides the shared id, layout, listener and
 * span overloads, it exposes a required dish bean, an item width and an optional click callback.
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
 * Acts as a Kotlin DSL marker, so inside nested builder lambdas only the nearest builder's methods
 * are reachable without an explicit receiver.
 */
@EpoxyBuildScope
public interface FnbEventDetailMustTryHorizontalItemModelBuilder {

    /**
     * Every id overload sets the single id that tells this row apart from others across builds, so
     * it should be unique within one build.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder id(long id);

    FnbEventDetailMustTryHorizontalItemModelBuilder id(long key1, long key2);

    FnbEventDetailMustTryHorizontalItemModelBuilder id(@Nullable CharSequence key);

    FnbEventDetailMustTryHorizontalItemModelBuilder id(@Nullable CharSequence key1, long key2);

    FnbEventDetailMustTryHorizontalItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    FnbEventDetailMustTryHorizontalItemModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the layout resource this row inflates.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The four listener setters attach hooks that fire on bind, unbind and visibility changes,
     * typed to the concrete model and its Holder.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder onBind(OnModelBoundListener<FnbEventDetailMustTryHorizontalItemModel_, FnbEventDetailMustTryHorizontalItemModel.Holder> onModelBoundListener);

    FnbEventDetailMustTryHorizontalItemModelBuilder onUnbind(OnModelUnboundListener<FnbEventDetailMustTryHorizontalItemModel_, FnbEventDetailMustTryHorizontalItemModel.Holder> onModelUnboundListener);

    FnbEventDetailMustTryHorizontalItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailMustTryHorizontalItemModel_, FnbEventDetailMustTryHorizontalItemModel.Holder> onModelVisibilityStateChangedListener);

    FnbEventDetailMustTryHorizontalItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailMustTryHorizontalItemModel_, FnbEventDetailMustTryHorizontalItemModel.Holder> onModelVisibilityChangedListener);

    /**
     * Marked non-null; the implementation stores it directly and compares it by value when models
     * are diffed.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder dishBean(@NonNull FnbDishBean dishBean);

    /**
     * An int compared by exact value, so any width change makes the row rebind.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder itemWidth(int itemWidth);

    /**
     * May be null; only whether it is set counts when models are compared.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder listener(
            @Nullable
                    Function0<Unit> listener);

    /**
     * A callback that picks how many grid spans the row takes; null leaves the default.
     */
    FnbEventDetailMustTryHorizontalItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
