/*
 * Declares the chainable setup calls for an expandable header row. Each call returns the builder,
 * so id, layout, span size, listeners, title, expand flag and expandEvent can be set in one chain
 * before the model is added to a controller. ExpandableHeaderModel_ implements it, so every call
 * lands on that class's state.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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
import kotlin.jvm.functions.Function1;

/**
 * Marks this interface as a scope for Epoxy's Kotlin builder DSL.
 */
@EpoxyBuildScope
public interface ExpandableHeaderModelBuilder {
    ExpandableHeaderModelBuilder onBind(OnModelBoundListener<ExpandableHeaderModel_, ExpandableHeaderModel.ViewHolder> p0);

    ExpandableHeaderModelBuilder onUnbind(OnModelUnboundListener<ExpandableHeaderModel_, ExpandableHeaderModel.ViewHolder> p0);

    ExpandableHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExpandableHeaderModel_, ExpandableHeaderModel.ViewHolder> p0);

    ExpandableHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ExpandableHeaderModel_, ExpandableHeaderModel.ViewHolder> p0);

    /**
     * The id overloads give the row its identity across rebuilds, which Epoxy uses to match old
     * and new items when diffing.
     */
    ExpandableHeaderModelBuilder id(long p0);

    ExpandableHeaderModelBuilder id(long p0, long p1);

    ExpandableHeaderModelBuilder id(@Nullable CharSequence p0);

    ExpandableHeaderModelBuilder id(@Nullable CharSequence p0, long p1);

    ExpandableHeaderModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    ExpandableHeaderModelBuilder id(@Nullable Number... p0);

    ExpandableHeaderModelBuilder layout(@LayoutRes int p0);

    ExpandableHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    ExpandableHeaderModelBuilder title(@NonNull String p0);

    ExpandableHeaderModelBuilder expand(boolean p0);

    /**
     * Nullable. A header with no expand callback never equals one that has a callback, whichever
     * callback it is.
     */
    ExpandableHeaderModelBuilder expandEvent(@Nullable Function1<? super EpoxyModel<?>, Unit> p0);
}
