/*
 * Declares the chainable setter contract for the generated VoucherNavigationModel_, which binds
 * straight to an androidx Space view rather than to a holder object. Besides the shared id,
 * layout, span size and listener setters, it sets a nullable container anchor, a required language
 * string and an integer container index. Each method returns the builder so calls can chain inside
 * a model-building scope.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer;

/**
 * A builder interface for generated Epoxy model VoucherNavigationModel
 */
@EpoxyBuildScope
public interface VoucherNavigationModelBuilder {

    VoucherNavigationModelBuilder id(long id);

    VoucherNavigationModelBuilder id(long id1, long id2);

    VoucherNavigationModelBuilder id(@Nullable CharSequence key);

    VoucherNavigationModelBuilder id(@Nullable CharSequence key, long id);

    VoucherNavigationModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    VoucherNavigationModelBuilder id(@Nullable Number... ids);

    VoucherNavigationModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Listeners receive the model and the Space view itself, since this model has no separate
     * holder type.
     */
    VoucherNavigationModelBuilder onBind(OnModelBoundListener<VoucherNavigationModel_, Space> listener);

    VoucherNavigationModelBuilder onUnbind(OnModelUnboundListener<VoucherNavigationModel_, Space> listener);

    VoucherNavigationModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VoucherNavigationModel_, Space> listener);

    VoucherNavigationModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherNavigationModel_, Space> listener);

    VoucherNavigationModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Null is allowed, and it is also the value reset restores.
     */
    VoucherNavigationModelBuilder anchor(@Nullable VoucherContainer.ContainerAnchor anchor);

    VoucherNavigationModelBuilder language(@NonNull String language);

    /**
     * A plain int with no range check here; reset puts it back to 0.
     */
    VoucherNavigationModelBuilder containerIndex(int containerIndex);
}
