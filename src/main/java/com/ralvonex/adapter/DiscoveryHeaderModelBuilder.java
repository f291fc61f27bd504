/*
 * Fluent interface for configuring a DiscoveryHeaderModel in an Epoxy controller: its id, layout,
 * span size, home data, and its bind, unbind and visibility callbacks. Each method returns the
 * builder so calls chain, and DiscoveryHeaderModel_ implements the interface, returning itself
 * from every method.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.discovery.DiscoveryHeaderView;

/**
 * Builder interface for {@link DiscoveryHeaderModel}
 */
public interface DiscoveryHeaderModelBuilder {

    /**
     * All id overloads set the model's Epoxy id: from a key with a given hash, from a string, from
     * numbers, from one or two longs, or from several keys.
     */
    DiscoveryHeaderModelBuilder id(@Nullable CharSequence key, long identifierHash);

    DiscoveryHeaderModelBuilder id(@Nullable CharSequence idString);

    DiscoveryHeaderModelBuilder id(@Nullable Number... idNumbers);

    /**
     * Sets the home result that bind shows in the header.
     */
    DiscoveryHeaderModelBuilder mData(HomeBean.mResult mData);

    DiscoveryHeaderModelBuilder id(long id0, long id1);

    DiscoveryHeaderModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DiscoveryHeaderModelBuilder id(long id);

    /**
     * The callback chooses how many grid spans the header occupies.
     */
    DiscoveryHeaderModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Layout used for this model
     */
    DiscoveryHeaderModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types are bound to DiscoveryHeaderModel_, so listeners get the generated class.
     */
    DiscoveryHeaderModelBuilder onBind(
        OnModelBoundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelBoundListener);

    /**
     * The unbind and visibility listeners also receive the generated model and the
     * DiscoveryHeaderView, as onBind does.
     */
    DiscoveryHeaderModelBuilder onUnbind(
        OnModelUnboundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelUnboundListener);

    DiscoveryHeaderModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityStateChangedListener);

    DiscoveryHeaderModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityChangedListener);
}
