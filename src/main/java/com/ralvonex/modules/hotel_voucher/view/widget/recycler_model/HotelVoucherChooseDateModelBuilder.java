/*
 * Declares the chainable setters that an Epoxy controller calls to configure the date-chooser
 * model; HotelVoucherChooseDateModel_ implements every one and returns itself, so calls can be
 * strung together. Listener setters take callbacks typed with that generated class and the model's
 * Holder, and the attribute setters match the fields marked @EpoxyAttribute on the model.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.view.KCalendarBeginEnd;

import java.util.List;

public interface HotelVoucherChooseDateModelBuilder {
    /**
     * Bound and unbound callbacks receive the generated model and its holder, so callers can reach
     * the views once the model's own bind has run.
     */
    HotelVoucherChooseDateModelBuilder onBind(OnModelBoundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener);

    HotelVoucherChooseDateModelBuilder onUnbind(OnModelUnboundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener);

    HotelVoucherChooseDateModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener);

    HotelVoucherChooseDateModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener);

    /**
     * The id overloads give Epoxy a stable identity for diffing; models with the same id are then
     * compared with equals to decide whether to rebind.
     */
    HotelVoucherChooseDateModelBuilder id(long id);

    HotelVoucherChooseDateModelBuilder id(long id1, long id2);

    HotelVoucherChooseDateModelBuilder id(@Nullable CharSequence key);

    HotelVoucherChooseDateModelBuilder id(@Nullable CharSequence key, long id);

    HotelVoucherChooseDateModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HotelVoucherChooseDateModelBuilder id(@Nullable Number... ids);

    HotelVoucherChooseDateModelBuilder layout(@LayoutRes int layoutRes);

    HotelVoucherChooseDateModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Setting both startDay and endDay to non-empty values makes the model open the calendar with
     * that range selected on bind.
     */
    HotelVoucherChooseDateModelBuilder availableDays(List<String> availableDays);

    HotelVoucherChooseDateModelBuilder startDay(String startDay);

    HotelVoucherChooseDateModelBuilder endDay(String endDay);

    HotelVoucherChooseDateModelBuilder onCalendarChangedListener(KCalendarBeginEnd.OnCalendarSelectComplete onCalendarChangedListener);

    HotelVoucherChooseDateModelBuilder onViewCalendarClickListener(HotelVoucherChooseDateModel.OnViewCalendarClickListener onViewCalendarClickListener);
}
