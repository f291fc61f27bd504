/*
 * Declares the chainable setters that ActivityCountsModel_ implements. Each one returns the
 * builder, so a row can be set up in one expression, and @EpoxyBuildScope marks these calls as one
 * build scope. Apart from the standard id, layout, listener and span options, counts is the only
 * row-specific setting.
 */
package com.ralvonex.adapter.SearchActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ActivityCountsModelBuilder {
    /**
     * The id overloads build the model's identity from numbers, strings or a mix, which Epoxy uses
     * to match rows across rebuilds.
     */
    ActivityCountsModelBuilder id(long id);

    ActivityCountsModelBuilder id(long id1, long id2);

    ActivityCountsModelBuilder id(@Nullable CharSequence key);

    ActivityCountsModelBuilder id(@Nullable CharSequence key, long id);

    ActivityCountsModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ActivityCountsModelBuilder id(@Nullable Number... ids);

    ActivityCountsModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name ActivityCountsModel_, so callbacks receive the concrete model
     * together with its CountsHolder.
     */
    ActivityCountsModelBuilder onBind(
        OnModelBoundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener);

    ActivityCountsModelBuilder onUnbind(
        OnModelUnboundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener);

    ActivityCountsModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener);

    ActivityCountsModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener);

    /**
     * A callback given here can replace the full-width span that getSpanSize returns.
     */
    ActivityCountsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the raw count string that formatCount later renders.
     */
    ActivityCountsModelBuilder counts(String counts);
}
