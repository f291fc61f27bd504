/*
 * Lists the chained calls that configure a full-width spacer row for package items, and
 * FnbActivityPackageItemSpaceViewModel_ implements them, each returning the builder. Identity
 * comes from the id overloads, and the four listener setters attach callbacks for bind, unbind and
 * visibility events. spanSizeOverride lets a grid change how many spans the row takes.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbActivityPackageItemSpaceViewModelBuilder {
    /**
     * All the id overloads set one id for the row, and rows built in the same controller pass need
     * ids distinct from each other for diffing.
     */
    FnbActivityPackageItemSpaceViewModelBuilder id(long id);

    /**
     * The numbers given are combined into a single id, not stored as several.
     */
    FnbActivityPackageItemSpaceViewModelBuilder id(@Nullable Number... ids);

    FnbActivityPackageItemSpaceViewModelBuilder id(long id1, long id2);

    FnbActivityPackageItemSpaceViewModelBuilder id(@Nullable CharSequence key);

    FnbActivityPackageItemSpaceViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    FnbActivityPackageItemSpaceViewModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Callbacks receive the concrete package spacer model together with its view.
     */
    FnbActivityPackageItemSpaceViewModelBuilder onBind(
            OnModelBoundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener
    );

    FnbActivityPackageItemSpaceViewModelBuilder onUnbind(
            OnModelUnboundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener
    );

    FnbActivityPackageItemSpaceViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener
    );

    FnbActivityPackageItemSpaceViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener
    );

    /**
     * Passing null keeps the span size the model computes itself.
     */
    FnbActivityPackageItemSpaceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
