/*
 * Fluent setter contract for UpdateModel. Each method sets one attribute or option and returns the
 * builder, so calls can be chained. UpdateModel_ implements it, and its setters return that
 * subclass.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.view.UpdateInfosView;

/**
 * Builder interface for {@link UpdateModel}
 */
public interface UpdateModelBuilder {

    /**
     * Each id overload sets the model's identity, which the adapter uses to tell models apart when
     * the list is updated.
     */
    UpdateModelBuilder id(@Nullable CharSequence key, long identifierHash);

    UpdateModelBuilder id(@Nullable CharSequence idString);

    UpdateModelBuilder id(@Nullable Number... idNumbers);

    /**
     * Sets the data that UpdateModel.bind hands to the view.
     */
    UpdateModelBuilder updateInfoViewEvent(UpdateInfosView.UpdateInfoData updateInfoViewEvent);

    UpdateModelBuilder mOnClose(UpdateInfosView.UpdateInfosCloseListener mOnClose);

    UpdateModelBuilder id(long id0, long id1);

    UpdateModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    UpdateModelBuilder id(long id);

    UpdateModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Layout used for this model
     */
    UpdateModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types take UpdateModel_ as a parameter, so callbacks receive that concrete
     * model.
     */
    UpdateModelBuilder onBind(
        OnModelBoundListener<UpdateModel_, UpdateInfosView> onModelBoundListener);

    UpdateModelBuilder onUnbind(
        OnModelUnboundListener<UpdateModel_, UpdateInfosView> onModelUnboundListener);

    UpdateModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityStateChangedListener);

    UpdateModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityChangedListener);
}
