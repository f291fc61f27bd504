/*
 * Declares the chainable setters for the map info model: the id overloads, the layout, four
 * lifecycle listener hooks and the span size. Each returns the builder so calls can be chained,
 * and ActivityMapInfoModel_ implements it with its own type as the return type.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * ActivityMapInfoModel has a subclass generated for it. Use this interface to pass that
 * generated class around without needing to know the type of the subclass. This also includes
 * setter methods from the super classes.
 */
@EpoxyBuildScope
public interface ActivityMapInfoModelBuilder {

    /**
     * Each id overload sets the Epoxy model id from numbers or strings; ids should stay stable and
     * unique within a list so diffing matches models across rebuilds.
     */
    ActivityMapInfoModelBuilder id(long id);

    ActivityMapInfoModelBuilder id(@Nullable Number... numbers);

    ActivityMapInfoModelBuilder id(long id1, long id2);

    ActivityMapInfoModelBuilder id(@Nullable CharSequence charSequence);

    ActivityMapInfoModelBuilder id(@Nullable CharSequence charSequence, long id);

    ActivityMapInfoModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequences);

    /**
     * Overrides the layout that getDefaultLayout would otherwise supply.
     */
    ActivityMapInfoModelBuilder layout(@LayoutRes int i);

    /**
     * The listener types name ActivityMapInfoModel_, so callbacks receive the concrete model
     * together with its ViewHolder.
     */
    ActivityMapInfoModelBuilder onBind(OnModelBoundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> dataBindingOnModelBoundListener);

    ActivityMapInfoModelBuilder onUnbind(OnModelUnboundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> dataBindingOnModelUnboundListener);

    ActivityMapInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> dataBindingOnModelVisibilityChangedListener);

    ActivityMapInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> dataBindingOnModelVisibilityStateChangedListener);

    /**
     * A null callback is accepted here, as the annotation allows.
     */
    ActivityMapInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
