/*
 * Declares the chainable setters that configure a destination filter model: its id, layout,
 * lifecycle and visibility listeners, attributes and span size. Each method returns the builder so
 * that calls can be chained. Listeners receive DestinationSearchFilterModel_<T> together with the
 * shared CommonSearchFilterModel.Holder.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

public interface DestinationSearchFilterModelBuilder<T> {
    /**
     * The id overloads accept a number, two numbers, a key, a key with a number, several keys or
     * several numbers.
     */
    DestinationSearchFilterModelBuilder id(long id);

    DestinationSearchFilterModelBuilder id(long id1, long id2);

    DestinationSearchFilterModelBuilder id(@Nullable CharSequence key);

    DestinationSearchFilterModelBuilder id(@Nullable CharSequence key, long id);

    DestinationSearchFilterModelBuilder id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    DestinationSearchFilterModelBuilder id(@Nullable Number... ids);

    DestinationSearchFilterModelBuilder layout(@LayoutRes int layoutRes);

    DestinationSearchFilterModelBuilder onBind(
            OnModelBoundListener<DestinationSearchFilterModel_<T>, CommonSearchFilterModel.Holder> listener
    );

    DestinationSearchFilterModelBuilder onUnbind(
            OnModelUnboundListener<DestinationSearchFilterModel_<T>, CommonSearchFilterModel.Holder> listener
    );

    DestinationSearchFilterModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<DestinationSearchFilterModel_<T>, CommonSearchFilterModel.Holder> listener
    );

    DestinationSearchFilterModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DestinationSearchFilterModel_<T>, CommonSearchFilterModel.Holder> listener
    );

    /**
     * Sets the attributes that DestinationSearchFilterModel reads; the element type of cities
     * matches the model's T.
     */
    DestinationSearchFilterModelBuilder cities(List<T> cities);

    DestinationSearchFilterModelBuilder cityIdsSelected(String cityIdsSelected);

    /**
     * The annotation allows a null callback.
     */
    DestinationSearchFilterModelBuilder spanSizeOverride(@Nullable
    EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
