package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

/**
 * A builder interface to set attributes on a {@link FnbEventDetailsRecommendRestaurantsItemModel}
 * */
@EpoxyBuildScope
public interface FnbEventDetailsRecommendRestaurantsItemModelBuilder {

    /**
     * Stores the bean the item renders; the setter records a mutation first, so it must be called
     * before the model is added to a controller.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder fnbRecommendActivityBean(@NonNull SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean fnbRecommendActivityBean);


    /**
     * Add an id that is unique in the bounds of this model's parent controller.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder id(long id);

    /**
     * Builds the id from two longs so models from different sources can share a numeric id without
     * colliding.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder id(long id, long idBits);

    /**
     * Derives one id from several string keys; a change to any key gives a different id and so a
     * different item.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    FnbEventDetailsRecommendRestaurantsItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Derives the id from all the numbers together, so the order of the keys matters.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder id(@Nullable Number... keys);

    /**
     * Overrides the default layout resource inflated for this item.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder layout(@LayoutRes
    int layoutRes);
    /**
     * Set a listener to fire when the model is bound to a view.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder onBind(OnModelBoundListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener);
    /**
     * Set a listener to fire when the model is unbound from a view.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder onUnbind(OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener);
    /**
     * Set a listener to fire when the visibility state of the model changes.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener);
    /**
     * Set a listener to fire when the visible part of the model changes.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener);
    /**
     * Set the click listener for the item.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder itemClickListener(@Nullable OnModelClickListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> itemClickListener);

    /**
     * Stores a plain click listener as is, without the model and holder that the other overload
     * passes along.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    /**
     * Lets a grid give this item a span size other than the default.
     */
    FnbEventDetailsRecommendRestaurantsItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
