package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for model {@link LoadMoreModel}
 */
@EpoxyBuildScope
public interface LoadMoreModelBuilder {

    /**
     * @param loading Optional loading flag.
     */
    LoadMoreModelBuilder loading(@Nullable Boolean loading);

    /**
     * @param tip Optional tip flag.
     */
    LoadMoreModelBuilder tip(@Nullable Boolean tip);

    /**
     * @param error Optional error flag.
     */
    LoadMoreModelBuilder error(@Nullable Boolean error);
    /**
     * Set a hook that will be called when this model is bound.
     * <p>
     *
     * @param listener The callback will be invoked during the bind call.
     */
    LoadMoreModelBuilder onBind(OnModelBoundListener<LoadMoreModel_, LoadMoreModel.Holder> listener);

    /**
     * Set a hook that will be called when this model is unbound from a view. The view had this model
     * bound to it until recently. <p>
     *
     * @param listener The callback will be invoked after the model's own unbind handling.
     */
    LoadMoreModelBuilder onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadMoreModel.Holder> listener);

    /**
     * Set a hook that will be called when this model's visibility state changes.
     * <p>
     *
     * @param listener The callback will be invoked before the model's own visibility state handling.
     */
    LoadMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadMoreModel.Holder> listener);

    /**
     * Set a hook that will be called when the visibility of the view for this model changes.
     */
    LoadMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadMoreModel.Holder> listener);

    /**
     * Set the id of this model.
     */
    LoadMoreModelBuilder id(long id);

    /**
     * Set the id of this model from two values.
     */
    LoadMoreModelBuilder id(long id1, long id2);

    /**
     * Set the id of this model from a key.
     */
    LoadMoreModelBuilder id(@Nullable CharSequence key);

    /**
     * Set the id of this model from several keys.
     */
    LoadMoreModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    /**
     * Set the id of this model from a key and a number.
     */
    LoadMoreModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Set the id of this model from several numbers.
     */
    LoadMoreModelBuilder id(@Nullable Number... otherIds);

    /**
     * Set the layout for the view that will be used to create it, if the attribute is not overridden.
     */
    LoadMoreModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Set a callback to determine the size a model wants to take up.
     * This is only necessary when a model is used in multiple span count grids
     * and needs to take up a different number of spans depending on the grid's span count.
     * For example if a model has a span size of 1 if the grid has a span count of 1 (meaning it will
     * take up the full width) but a span size of 2 if the grid has a span count of 4 (it will be
     * half width),then you would return 2 for this callback when the span count is 4.
     */
    LoadMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
