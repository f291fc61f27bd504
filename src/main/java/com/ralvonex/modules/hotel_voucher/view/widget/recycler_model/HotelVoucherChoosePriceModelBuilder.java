/*
 * Declares the chainable setters for the price-range model. Each method sets one attribute or one
 * Epoxy option and returns the builder, so calls can be strung together.
 * HotelVoucherChoosePriceModel_ implements it with its own return type.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface HotelVoucherChoosePriceModelBuilder {
    /**
     * The id overloads give Epoxy a stable identity for diffing and accept numeric, string or
     * mixed keys.
     */
    HotelVoucherChoosePriceModelBuilder id(long id);

    HotelVoucherChoosePriceModelBuilder id(long id1, long id2);

    HotelVoucherChoosePriceModelBuilder id(@Nullable CharSequence key);

    HotelVoucherChoosePriceModelBuilder id(@Nullable CharSequence key1, long id2);

    HotelVoucherChoosePriceModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2Other);

    HotelVoucherChoosePriceModelBuilder id(@Nullable Number... otherIds);

    HotelVoucherChoosePriceModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The bound, unbound and visibility callbacks receive the generated model type together with
     * its Holder.
     */
    HotelVoucherChoosePriceModelBuilder onBind(OnModelBoundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener);

    HotelVoucherChoosePriceModelBuilder onUnbind(OnModelUnboundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener);

    HotelVoucherChoosePriceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener);

    HotelVoucherChoosePriceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener);

    HotelVoucherChoosePriceModelBuilder titleStringId(int titleStringId);

    /**
     * priceMin and priceMax set the bar's bounds, and priceFrom and priceTo set the selected range
     * inside them.
     */
    HotelVoucherChoosePriceModelBuilder priceMin(int priceMin);

    HotelVoucherChoosePriceModelBuilder priceMax(int priceMax);

    HotelVoucherChoosePriceModelBuilder priceFrom(int priceFrom);

    HotelVoucherChoosePriceModelBuilder priceTo(int priceTo);

    HotelVoucherChoosePriceModelBuilder listener(HotelVoucherChoosePriceModel.OnPriceChangedListener listener);

    HotelVoucherChoosePriceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
