/*
 * Declares the chainable setters for the booking hint row: the id overloads, layout, span-size
 * callback, the order ticket it shows, and bind, unbind and visibility listeners. Each setter
 * returns the builder itself, so calls chain, and CarRentalBookingHintModel_ implements it, so
 * code outside the package configures the row through this type.
 */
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
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

/**
 * A builder interface to ease constructing {@link CarRentalBookingHintModel_}s type safely from outside of its package.
 */
@EpoxyBuildScope
public interface CarRentalBookingHintModelBuilder {

    /**
     * Every id overload sets the model's id, which Epoxy uses to match this row with the same row
     * in the next build of the list.
     */
    CarRentalBookingHintModelBuilder id(long id);

    CarRentalBookingHintModelBuilder id(long id1, long id2);

    CarRentalBookingHintModelBuilder id(@Nullable CharSequence key);

    CarRentalBookingHintModelBuilder id(@Nullable CharSequence key, long id);

    CarRentalBookingHintModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarRentalBookingHintModelBuilder id(@Nullable Number... ids);

    /**
     * Overrides the layout resource the row inflates.
     */
    CarRentalBookingHintModelBuilder layout(@LayoutRes int layoutRes);

    CarRentalBookingHintModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The ticket is the one content value the implementing model compares in equals and hashCode,
     * so changing it is what makes Epoxy see the row as changed.
     */
    CarRentalBookingHintModelBuilder ticket(@NonNull OrderDetailBean.Ticket ticket);

    /**
     * Listener setters take callbacks typed to the concrete model and its ViewHolder.
     */
    CarRentalBookingHintModelBuilder onBind(OnModelBoundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener);

    CarRentalBookingHintModelBuilder onUnbind(OnModelUnboundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener);

    CarRentalBookingHintModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener);

    CarRentalBookingHintModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener);

}
