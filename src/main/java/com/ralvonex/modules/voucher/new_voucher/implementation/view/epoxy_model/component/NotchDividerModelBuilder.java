package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes for NotchDividerModel_
 */
@EpoxyBuildScope
public interface NotchDividerModelBuilder {
    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(long id);

    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(long id1, long id2);

    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(@Nullable CharSequence key);

    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(@Nullable CharSequence key, long _id);

    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keyN);

    /**
     * Set a unique id for this model
     */
    NotchDividerModelBuilder id(@Nullable Number... ids);

    /**
     * set layout
     */
    NotchDividerModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called when the model is bound to a view.
     */
    NotchDividerModelBuilder onBind(OnModelBoundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener);

    /**
     * Called when the model is unbound from its view.
     */
    NotchDividerModelBuilder onUnbind(OnModelUnboundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener);

    /**
     * Called when the visible part of the model's view changes
     */
    NotchDividerModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener
    );


    /**
     * Called when model view visibility state is changed
     */
    NotchDividerModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener
    );


    /**
     * Sets a {@link com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback} which defines how many
     * spans this model will take up in a grid.
     */
    NotchDividerModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets whether the divider is drawn with a shadow.
     */
    NotchDividerModelBuilder hasShadow(boolean hasShadow);

    /**
     * Sets the divider background colour as a string, or null to leave it unset.
     */
    NotchDividerModelBuilder backgroundColor(@Nullable String backgroundColor);
}
