package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The model builder for the container header.
 */
@EpoxyBuildScope
public interface ContainerHeaderModelBuilder {

    /**
     * The listener receives this model, its view holder and the position after each bind.
     */
    ContainerHeaderModelBuilder onBind(OnModelBoundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelBoundListener);

    /**
     * The listener runs after the model's own unbind.
     */
    ContainerHeaderModelBuilder onUnbind(OnModelUnboundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelUnboundListener);

    /**
     * The listener runs before the model's own visibility handling.
     */
    ContainerHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * The listener runs before the model's own visibility state handling.
     */
    ContainerHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityStateChangedListener);

    /**
     * Sets the span size override callback for the {@link EpoxyModel}.
     *
     * @see EpoxyModel.SpanSizeOverrideCallback
     */
    ContainerHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The index of the container.
     */
    ContainerHeaderModelBuilder containerIndex(int index);

    /**
     * The style of the container view.
     */
    ContainerHeaderModelBuilder style(@NonNull VoucherContainer.ContainerStyle containerStyle);

    /**
     * The container header data for the container view.
     */
    ContainerHeaderModelBuilder containerHeader(@Nullable VoucherContainer.ContainerHeader header);

    /**
     * Whether the container is collapsed.
     */
    ContainerHeaderModelBuilder collapsed(boolean collapsed);

    /**
     * Required and not null; the language is compared with equals, so a new value rebinds the
     * header.
     */
    ContainerHeaderModelBuilder language(@NonNull String language);

    /**
     * Receives a Boolean and an Integer. Only whether it is set counts toward equality, so
     * swapping callbacks does not rebind and an older instance can stay bound.
     */
    ContainerHeaderModelBuilder containerExpandEvent(@Nullable Function2<? super Boolean, ? super Integer, Unit> containerExpandEvent);

    /**
     * Set whether we need to show the bottom shadow.
     */
    ContainerHeaderModelBuilder hasShadow(boolean hasShadow);

    /**
     * Null is allowed and is compared by value with equals.
     */
    ContainerHeaderModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(long id);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(long id1, long id2);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(@Nullable CharSequence key);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * You must set at least one identifier on the model.
     */
    ContainerHeaderModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the layout; not treated as a mutation.
     */
    ContainerHeaderModelBuilder layout(@LayoutRes int layoutRes);
}
