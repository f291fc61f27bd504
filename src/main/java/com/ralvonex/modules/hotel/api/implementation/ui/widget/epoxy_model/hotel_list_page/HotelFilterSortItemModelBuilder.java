package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.hotel_external.bean.HotelSortFilter;

/**
 * Builder interface for model {@link HotelFilterSortItemModel}
 */
@EpoxyBuildScope
public interface HotelFilterSortItemModelBuilder {

    /**
     * @param fliterItem Required attribute setter
     */
    HotelFilterSortItemModelBuilder fliterItem(@NonNull HotelSortFilter fliterItem);

    /**
     * @param selected Optional flag telling whether this item is selected.
     */
    HotelFilterSortItemModelBuilder selected(boolean selected);
    /**
     * @param clickListener Click listener for the item.
     */
    HotelFilterSortItemModelBuilder onClickListener(@NonNull View.OnClickListener clickListener);

    /**
     * @param clickListener Click listener that receives this model and its holder; it is wrapped
     *                      into a plain view click listener.
     */
    HotelFilterSortItemModelBuilder onClickListener(@NonNull OnModelClickListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> clickListener);

    /**
     * Set a hook that will be called when this model is bound.
     * <p>
     *
     * @param listener The callback will be invoked during the bind call.
     */
    HotelFilterSortItemModelBuilder onBind(OnModelBoundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> listener);

    /**
     * Set a hook that will be called when this model is unbound from a view. The view had this model
     * bound to it until recently. <p>
     *
     * @param listener The callback will be invoked after the model's own unbind handling.
     */
    HotelFilterSortItemModelBuilder onUnbind(OnModelUnboundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> listener);

    /**
     * Set a hook that will be called when this model's visibility state changes.
     * <p>
     *
     * @param listener The callback will be invoked before the model's own visibility state handling.
     */
    HotelFilterSortItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> listener);

    /**
     * Set a hook that will be called when the visibility of the view for this model changes.
     */
    HotelFilterSortItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> listener);

    /**
     * Set the id of this model.
     */
    HotelFilterSortItemModelBuilder id(long id);

    /**
     * Set the id of this model from two values.
     */
    HotelFilterSortItemModelBuilder id(long id1, long id2);

    /**
     * Set the id of this model from a key.
     */
    HotelFilterSortItemModelBuilder id(@Nullable CharSequence key);

    /**
     * Set the id of this model from several keys.
     */
    HotelFilterSortItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    /**
     * Set the id of this model from a key and a number.
     */
    HotelFilterSortItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Set the id of this model from several numbers.
     */
    HotelFilterSortItemModelBuilder id(@Nullable Number... otherIds);

    /**
     * Set the layout for the view that will be used to create it, if the attribute is not overridden.
     */
    HotelFilterSortItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Set a callback to determine the size a model wants to take up.
     * This is only necessary when a model is used in multiple span count grids
     * and needs to take up a different number of spans depending on the grid's span count.
     * For example if a model has a span size of 1 if the grid has a span count of 1 (meaning it will
     * take up the full width) but a span size of 2 if the grid has a span count of 4 (it will be
     * half width),then you would return 2 for this callback when the span count is 4.
     */
    HotelFilterSortItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
