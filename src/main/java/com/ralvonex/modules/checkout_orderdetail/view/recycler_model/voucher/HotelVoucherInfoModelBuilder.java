/*
 * Declares the chainable settings for the hotel voucher row; HotelVoucherInfoModel_ implements
 * each method by storing the value and returning itself, so calls can be chained.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.voucher;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.hotel_external.bean.HotelVoucherBean;

/**
 * Marks a Kotlin DSL scope, so inside builder lambdas only this builder's methods can be called
 * without naming a receiver.
 */
@EpoxyBuildScope
public interface HotelVoucherInfoModelBuilder {

    HotelVoucherInfoModelBuilder onBind(
        OnModelBoundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener
    );

    HotelVoucherInfoModelBuilder onUnbind(
        OnModelUnboundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener
    );

    HotelVoucherInfoModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener
    );

    HotelVoucherInfoModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener
    );

    /**
     * Every id overload sets Epoxy's model id, which must stay stable and unique within one
     * controller build so rows diff correctly; the multi-argument forms fold their values into one
     * id.
     */
    HotelVoucherInfoModelBuilder id(long id);

    HotelVoucherInfoModelBuilder id(@Nullable Number... ids);

    HotelVoucherInfoModelBuilder id(long id1, long id2);

    HotelVoucherInfoModelBuilder id(@Nullable CharSequence key);

    HotelVoucherInfoModelBuilder id(
        @Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HotelVoucherInfoModelBuilder id(@Nullable CharSequence key, long id);

    HotelVoucherInfoModelBuilder layout(@LayoutRes int layoutRes);

    HotelVoucherInfoModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback
    );

    /**
     * The voucher is the row's only data setter and is marked non-null, so callers are expected to
     * pass a bean.
     */
    HotelVoucherInfoModelBuilder hotelVoucher(@NonNull HotelVoucherBean hotelVoucher);
}
