package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on a {@link FnbEventDetailsRecommendRestaurantsModel}
 * */
@EpoxyBuildScope
public interface FnbEventDetailsRecommendRestaurantsModelBuilder {

    /**
     * Add an id that is unique in the bounds of this model's parent controller.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder id(long id);

    /**
     * Builds the id from two longs so models from different sources can share a numeric id without
     * colliding.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder id(long id, long idBits);

    /**
     * Derives one id from several string keys; a change to any key changes the id.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    FnbEventDetailsRecommendRestaurantsModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Derives the id from all the numbers together, so the order of the keys matters.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder id(@Nullable Number... keys);

    /**
     * Overrides the default layout resource for the whole recommendation block.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder layout(@LayoutRes
    int layoutRes);
    /**
     * Set a listener to fire when the model is bound to a view.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder onBind(OnModelBoundListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener);
    /**
     * Set a listener to fire when the model is unbound from a view.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder onUnbind(OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener);
    /**
     * Set a listener to fire when the visibility state of the model changes.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener);
    /**
     * Set a listener to fire when the visible part of the model changes.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener);

    /**
     * Lets a grid give the block a span size other than the default.
     */
    FnbEventDetailsRecommendRestaurantsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
