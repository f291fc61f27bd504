package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;

/**
 * Builder for {@link CarRentalPackageDetailModel_}.
 */
@EpoxyBuildScope
public interface CarRentalPackageDetailModelBuilder {

    /**
     * Sets the model id.
     */
    CarRentalPackageDetailModelBuilder id(long id);

    /**
     * Sets the model id from two values.
     */
    CarRentalPackageDetailModelBuilder id(long id, long idString);

    /**
     * Sets the model id from a string.
     */
    CarRentalPackageDetailModelBuilder id(@Nullable CharSequence s);

    /**
     * Sets the model id from a string and a number.
     */
    CarRentalPackageDetailModelBuilder id(@Nullable CharSequence key, long value);

    /**
     * Sets the model id from several strings.
     */
    CarRentalPackageDetailModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... value);

    /**
     * Sets the model id from several numbers.
     */
    CarRentalPackageDetailModelBuilder id(@Nullable Number... ids);

    /**
     * Sets the layout used by this model.
     */
    CarRentalPackageDetailModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Callback called after the model is bound to the view.
     */
    CarRentalPackageDetailModelBuilder onBind(
            OnModelBoundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener
    );

    /**
     * Callback called after the model is unbound from the view.
     */
    CarRentalPackageDetailModelBuilder onUnbind(
            OnModelUnboundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener
    );

    /**
     * Callback called when the model's visibility changes.
     */
    CarRentalPackageDetailModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener
    );

    /**
     * Callback called when the model's visibility state changes.
     */
    CarRentalPackageDetailModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener
    );

    /**
     * Sets the package info shown by this model.
     */
    CarRentalPackageDetailModelBuilder packageInfo(
        @NonNull CarRentalBean.PackageInfo packageInfo
    );

    /**
     * Sets a custom span size callback for grid layouts.
     */
    CarRentalPackageDetailModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
