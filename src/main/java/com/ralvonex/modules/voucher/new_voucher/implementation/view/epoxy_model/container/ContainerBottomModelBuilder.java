package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for {@link ContainerBottomModel_}.
 */
@EpoxyBuildScope
public interface ContainerBottomModelBuilder {

    /**
     * The listener receives this model, its view holder and the adapter position after each bind.
     */
    ContainerBottomModelBuilder onBind(OnModelBoundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelBoundListener);

    /**
     * The listener runs after the model's own unbind has finished with the holder.
     */
    ContainerBottomModelBuilder onUnbind(OnModelUnboundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelUnboundListener);

    /**
     * The listener is called before the model's own visibility handling.
     */
    ContainerBottomModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * The listener is called before the model's own visibility state handling.
     */
    ContainerBottomModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityStateChangedListener);

    /**
     * Sets the span size override callback for the {@link EpoxyModel}.
     *
     * @see EpoxyModel.SpanSizeOverrideCallback
     */
    ContainerBottomModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Set whether we need to show the bottom shadow accordingly.
     */
    ContainerBottomModelBuilder hasShadow(boolean hasShadow);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(long id);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(long id1, long id2);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(@Nullable CharSequence key);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerBottomModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the layout the model inflates; it is not counted as a mutation, so it may be set
     * without the change checks that guard the other setters.
     */
    ContainerBottomModelBuilder layout(@LayoutRes int layoutRes);
}
