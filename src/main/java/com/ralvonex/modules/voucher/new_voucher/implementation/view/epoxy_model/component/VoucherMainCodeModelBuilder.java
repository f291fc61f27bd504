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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Builder interface for a {@link com.airbnb.epoxy.EpoxyModel} to add to an {@link
 * com.airbnb.epoxy.EpoxyController}. Call methods on this to configure the model.
 * <p>
 * Generated from {@link com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMainCodeModel}.
 * <p>
 */
@EpoxyBuildScope
public interface VoucherMainCodeModelBuilder {

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param id a stable id for the model
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(long id);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key   a key that determines the stable id of the model
     * @param extra an extra value that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(long key, long extra);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key a key that determines the stable id of the model
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(@Nullable CharSequence key);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key   a key that determines the stable id of the model
     * @param extra an extra value that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(@Nullable CharSequence key, long extra);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key    a key that determines the stable id of the model
     * @param extras extra values that can be used to disambiguate the key
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... extras);

    /**
     * Add a model to this builder for later creation. You can use the returned builder to further
     * configure the model.
     *
     * @param key a key that determines the stable id of the model
     * @return A new model that can be further configured.
     */
    VoucherMainCodeModelBuilder id(@Nullable Number... key);

    /**
     * Layout Res to use for this model.
     *
     * @param layoutRes the layout resource
     */
    VoucherMainCodeModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Register a listener for when this model is bound to a view.
     * <p>
     * To clear the listener use {@link #onBind(OnModelBoundListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherMainCodeModelBuilder onBind(
            OnModelBoundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener
    );

    /**
     * Register a listener for when this model is unbound from a view.
     * <p>
     * To clear the listener use {@link #onUnbind(OnModelUnboundListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherMainCodeModelBuilder onUnbind(
            OnModelUnboundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener
    );

    /**
     * Register a listener for when the visibility state of this model changes.
     * <p>
     * To clear the listener use {@link #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherMainCodeModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener
    );

    /**
     * Register a listener for when the visible area of this model changes.
     * <p>
     * To clear the listener use {@link #onVisibilityChanged(OnModelVisibilityChangedListener)}.
     *
     * @param listener The listener to add to the model.
     */
    VoucherMainCodeModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener
    );

    /**
     * @param codeInfo the code to show
     */
    VoucherMainCodeModelBuilder codeInfo(@NonNull VoucherCodeBean.CodeInfo codeInfo);

    /**
     * @param expand whether the code is expanded
     */
    VoucherMainCodeModelBuilder expand(boolean expand);

    /**
     * @param expandAnimator whether expanding is animated
     */
    VoucherMainCodeModelBuilder expandAnimator(boolean expandAnimator);

    /**
     * @param showExpandButton whether the expand button is shown
     */
    VoucherMainCodeModelBuilder showExpandButton(boolean showExpandButton);

    /**
     * @param hasShadow is has shadow
     */
    VoucherMainCodeModelBuilder hasShadow(boolean hasShadow);

    /**
     * @param backgroundColor 设置背景颜色
     */
    VoucherMainCodeModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * @param codeClick code click event
     */
    VoucherMainCodeModelBuilder codeClick(
            @Nullable Function3<? super String, ? super String, ? super String, Unit> codeClick
    );

    /**
     * @param expandEvent expand event
     */
    VoucherMainCodeModelBuilder expandEvent(
            @Nullable Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent
    );

    /**
     * @param displayLanguage language type
     */
    VoucherMainCodeModelBuilder displayLanguage(@NonNull String displayLanguage);

    /**
     * Set the same value on each span of this model in GridLayoutManager.
     * <p>
     * See {@link EpoxyModel#spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)}
     */
    VoucherMainCodeModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride
    );
}
