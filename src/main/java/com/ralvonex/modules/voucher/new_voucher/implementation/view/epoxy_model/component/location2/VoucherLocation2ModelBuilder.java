/*
 * Declares the chainable setup calls for a location entry model. It takes a LocationInfo from
 * VoucherLocation2Result, a language string, top and bottom margins, a shadow flag and an optional
 * background colour. Each call returns the builder so that setters can be chained. The listener
 * callbacks are typed to VoucherLocation2Model_ and its ViewHolder.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation2Result;

/**
 * A builder interface to reduce boilerplate code. This class is implemented by {@link VoucherLocation2Model_}.
 */
@EpoxyBuildScope
public interface VoucherLocation2ModelBuilder {

    /**
     * info and language are marked non-null, while the margin and shadow setters take primitives,
     * which always carry a value.
     */
    VoucherLocation2ModelBuilder info(@NonNull VoucherLocation2Result.LocationInfo info);

    VoucherLocation2ModelBuilder language(@NonNull String language);

    /**
     * The margins are plain ints with no range declared here; reset in the implementing model sets
     * both to 0.
     */
    VoucherLocation2ModelBuilder topMarginDp(int topMarginDp);

    VoucherLocation2ModelBuilder bottomMarginDp(int bottomMarginDp);

    VoucherLocation2ModelBuilder hasShadow(boolean hasShadow);

    /**
     * This is the only setter here that accepts null.
     */
    VoucherLocation2ModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * Any of the id overloads can supply the model's identity for list diffing.
     */
    VoucherLocation2ModelBuilder id(long id);

    VoucherLocation2ModelBuilder id(long id1, long id2);

    VoucherLocation2ModelBuilder id(@Nullable CharSequence key);

    VoucherLocation2ModelBuilder id(@Nullable CharSequence key, long id);

    VoucherLocation2ModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    VoucherLocation2ModelBuilder id(@Nullable Number... ids);

    VoucherLocation2ModelBuilder layout(@LayoutRes int layoutRes);

    VoucherLocation2ModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Listeners receive the concrete model and its ViewHolder, so no cast is needed inside a
     * callback.
     */
    VoucherLocation2ModelBuilder onBind(OnModelBoundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onModelBoundListener);

    VoucherLocation2ModelBuilder onUnbind(OnModelUnboundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onModelUnboundListener);

    VoucherLocation2ModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onModelVisibilityStateChangedListener);

    VoucherLocation2ModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onModelVisibilityChangedListener);
}
