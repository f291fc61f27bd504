/*
 * Declares the chainable setters that HotelVoucherFilterTitleModel_ exposes for a title row. They
 * cover identity, layout, span size, the four lifecycle hooks and the two values shown in the
 * title, and each returns the builder so calls can be chained.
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
 * Builder interface for {@link HotelVoucherFilterTitleModel_}.
 */
public interface HotelVoucherFilterTitleModelBuilder {

    /**
     * Each id overload sets the row's Epoxy identity, which is used to match this row across
     * rebuilds. An id must be set before the model is added.
     */
    HotelVoucherFilterTitleModelBuilder id(long id);

    HotelVoucherFilterTitleModelBuilder id(long id1, long id2);

    HotelVoucherFilterTitleModelBuilder id(@Nullable CharSequence key);

    HotelVoucherFilterTitleModelBuilder id(@Nullable CharSequence key, long id);

    HotelVoucherFilterTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

    HotelVoucherFilterTitleModelBuilder id(@Nullable Number... ids);

    /**
     * layout overrides the default title layout, and spanSizeOverride sets how many grid columns
     * the row takes.
     */
    HotelVoucherFilterTitleModelBuilder layout(@LayoutRes int layoutRes);

    HotelVoucherFilterTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The hook setters take listeners typed to the concrete model and its Holder, so callbacks
     * receive both without casting.
     */
    HotelVoucherFilterTitleModelBuilder onBind(OnModelBoundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener);

    HotelVoucherFilterTitleModelBuilder onUnbind(OnModelUnboundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener);

    HotelVoucherFilterTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener);

    HotelVoucherFilterTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener);

    /**
     * When the row binds, name becomes the title text and isEnable sets the title view's enabled
     * state.
     */
    HotelVoucherFilterTitleModelBuilder name(String name);

    HotelVoucherFilterTitleModelBuilder isEnable(boolean isEnable);
}
