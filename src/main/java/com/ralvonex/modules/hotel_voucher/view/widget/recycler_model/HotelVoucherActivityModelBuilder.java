/*
 * Declares the chainable setters used to configure a hotel-voucher activity card; each returns the
 * builder so calls can be chained. HotelVoucherActivityModel_ implements it, with return types
 * narrowed to itself.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public interface HotelVoucherActivityModelBuilder {

    HotelVoucherActivityModelBuilder activity(HotelVoucherBean.ResultBean.ActivityBean activity);

    /**
     * This listener form receives the model and holder along with the click; the overload below
     * takes a plain view listener. Both set the same listener field.
     */
    HotelVoucherActivityModelBuilder listener(OnModelClickListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> l);

    HotelVoucherActivityModelBuilder listener(View.OnClickListener l);

    HotelVoucherActivityModelBuilder id(long id);

    /**
     * These id overloads take several numbers or strings, which Epoxy combines into one model id;
     * the id lets a list match a model across rebuilds.
     */
    HotelVoucherActivityModelBuilder id(@Nullable Number... ids);

    HotelVoucherActivityModelBuilder id(long id1, long id2);

    HotelVoucherActivityModelBuilder id(@Nullable CharSequence id);

    HotelVoucherActivityModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... ids);

    HotelVoucherActivityModelBuilder id(@Nullable CharSequence id, long id2);

    HotelVoucherActivityModelBuilder layout(@LayoutRes int res);

    HotelVoucherActivityModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The four lifecycle hooks below register one callback each; setting one again replaces the
     * callback set earlier.
     */
    HotelVoucherActivityModelBuilder onBind(
            OnModelBoundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener);

    HotelVoucherActivityModelBuilder onUnbind(
            OnModelUnboundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener);

    HotelVoucherActivityModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener);

    HotelVoucherActivityModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener);
}
