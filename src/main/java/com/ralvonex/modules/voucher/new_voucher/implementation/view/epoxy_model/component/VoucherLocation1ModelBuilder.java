package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation1Result;

/**
 * Builder interface for a {@link com.airbnb.epoxy.EpoxyModel} to add to an {@link
 * com.airbnb.epoxy.EpoxyController}. Call methods on this to configure the model.
 * <p>
 * Generated from {@link com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherLocation1Model}.
 * <p>
 */
@EpoxyBuildScope
public interface VoucherLocation1ModelBuilder {

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param id a stable id for the model
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(long id);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key   a key that determines the stable id of the model
     * @param extra an extra value that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(long key, long extra);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key a key that determines the stable id of the model
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(@Nullable CharSequence key);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key   a key that determines the stable id of the model
     * @param extra an extra value that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(@Nullable CharSequence key, long extra);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key    a key that determines the stable id of the model
     * @param extras extra values that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... extras);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key a key that determines the stable id of the model
     * @return A new model that can be further configured.
     */
    VoucherLocation1ModelBuilder id(@Nullable Number... key);

    /**
     * Layout Res to use for this model.
     *
     * @param layoutRes the layout resource
     */
    VoucherLocation1ModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Register a listener for when this model is bound to a view.
     * <p>
     * To clear the listener use {@link #onBind(OnModelBoundListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherLocation1ModelBuilder onBind(
            OnModelBoundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener
    );

    /**
     * Register a listener for when this model is unbound from a view.
     * <p>
     * To clear the listener use {@link #onUnbind(OnModelUnboundListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherLocation1ModelBuilder onUnbind(
            OnModelUnboundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener
    );

    /**
     * Register a listener for when the visibility state of this model changes.
     * <p>
     * To clear the listener use {@link #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherLocation1ModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener
    );

    /**
     * Register a listener for when the visible area of this model changes.
     * <p>
     * To clear the listener use {@link #onVisibilityChanged(OnModelVisibilityChangedListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherLocation1ModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener
    );

    /**
     * @param location1Bean the location data to show
     */
    VoucherLocation1ModelBuilder location1Bean(@NonNull VoucherLocation1Result location1Bean);

    /**
     * @param language the displayed language type
     */
    VoucherLocation1ModelBuilder language(@NonNull String language);

    /**
     * @param hasShadow has shadow
     */
    VoucherLocation1ModelBuilder hasShadow(boolean hasShadow);

    /**
     * @param backgroundColor 设置背景颜色
     */
    VoucherLocation1ModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * Set the same value on each span of this model in GridLayoutManager.
     * <p>
     * See {@link EpoxyModel#spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)}
     */
    VoucherLocation1ModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride
    );
}
