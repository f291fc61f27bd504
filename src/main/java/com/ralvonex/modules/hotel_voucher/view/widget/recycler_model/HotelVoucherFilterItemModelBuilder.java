/*
 * Declares the chainable setters that HotelVoucherFilterItemModel_ implements for one filter item
 * row. Every method returns the builder, so identity, layout, lifecycle hooks and the item's own
 * values can all be set in one expression before the model is added to an Epoxy controller. The
 * implementing class narrows each return type to itself.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link HotelVoucherFilterItemModel_}.
 */
public interface HotelVoucherFilterItemModelBuilder {

    /**
     * The id overloads give the row its Epoxy identity, which diffing uses to match this row
     * across rebuilds, so rows in the same controller need distinct ids.
     */
    HotelVoucherFilterItemModelBuilder id(long id);

    HotelVoucherFilterItemModelBuilder id(long id1, long id2);

    HotelVoucherFilterItemModelBuilder id(@Nullable CharSequence key);

    HotelVoucherFilterItemModelBuilder id(@Nullable CharSequence key, long id);

    HotelVoucherFilterItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

    HotelVoucherFilterItemModelBuilder id(@Nullable Number... ids);

    HotelVoucherFilterItemModelBuilder layout(@LayoutRes int layoutRes);

    HotelVoucherFilterItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    HotelVoucherFilterItemModelBuilder onBind(OnModelBoundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener);

    HotelVoucherFilterItemModelBuilder onUnbind(OnModelUnboundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener);

    HotelVoucherFilterItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener);

    HotelVoucherFilterItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener);

    /**
     * The remaining setters hold the row's display state and callback. In the implementing class,
     * each one marks the model as mutated before it stores its value.
     */
    HotelVoucherFilterItemModelBuilder bizId(int bizId);

    HotelVoucherFilterItemModelBuilder isEnabled(boolean isEnabled);

    HotelVoucherFilterItemModelBuilder isChecked(boolean isChecked);

    HotelVoucherFilterItemModelBuilder name(String name);

    HotelVoucherFilterItemModelBuilder type(int type);

    HotelVoucherFilterItemModelBuilder isLastItem(boolean isLastItem);

    HotelVoucherFilterItemModelBuilder listener(HotelVoucherFilterItemModel.OnItemChangedListener listener);
}
