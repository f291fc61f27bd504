/*
 * Declares the chained configuration calls for a full-width spacer row in an Epoxy list. Each call
 * returns the builder, so calls can be chained; FnbActivityItemSpaceViewModel_ implements it and
 * returns itself. The id overloads give the row its identity for diffing, the four listener
 * setters attach bind, unbind and visibility callbacks, and spanSizeOverride adjusts grid span.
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
public interface FnbActivityItemSpaceViewModelBuilder {
    /**
     * Every id overload sets the one model id; pick whichever matches the data's key type, and
     * keep ids distinct among rows added in the same controller build so diffing can tell them
     * apart.
     */
    FnbActivityItemSpaceViewModelBuilder id(long id);

    /**
     * Numbers passed here are folded together into that single id rather than kept as separate
     * ids.
     */
    FnbActivityItemSpaceViewModelBuilder id(@Nullable Number... ids);

    FnbActivityItemSpaceViewModelBuilder id(long id1, long id2);

    FnbActivityItemSpaceViewModelBuilder id(@Nullable CharSequence key);

    FnbActivityItemSpaceViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    FnbActivityItemSpaceViewModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Listeners are typed with both the concrete model and the view, so a callback gets the model
     * and the view instance it was bound to.
     */
    FnbActivityItemSpaceViewModelBuilder onBind(
            OnModelBoundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener
    );

    FnbActivityItemSpaceViewModelBuilder onUnbind(
            OnModelUnboundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener
    );

    FnbActivityItemSpaceViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener
    );

    FnbActivityItemSpaceViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener
    );

    /**
     * A null callback is accepted and leaves the model's own span size in effect.
     */
    FnbActivityItemSpaceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
