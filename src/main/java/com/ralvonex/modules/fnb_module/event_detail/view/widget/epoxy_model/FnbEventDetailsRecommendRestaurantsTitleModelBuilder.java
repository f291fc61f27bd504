/*
 * Declares the chained setters an Epoxy model for a recommended-restaurants title row offers
 * inside build blocks. Each call returns the builder so calls can be strung together, and
 * FnbEventDetailsRecommendRestaurantsTitleModel_ in this package implements it.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;

/**
 * EpoxyBuildScope marks this as a receiver type for Epoxy's build blocks, which keeps a nested
 * block from calling into an outer builder by mistake.
 */
@EpoxyBuildScope
public interface FnbEventDetailsRecommendRestaurantsTitleModelBuilder {

    /**
     * The only setter that carries this row's own data; the rest set Epoxy ids, layout, span size
     * and lifecycle listeners.
     */
    FnbEventDetailsRecommendRestaurantsTitleModelBuilder title(@NonNull String title);

    /**
     * The id overloads accept numbers, char sequences or a key plus a number, and Epoxy reduces
     * each form to the model's single long id, so a caller can key the row by whatever identifies
     * it.
     */
    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(@Nullable java.lang.Number... p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(@Nullable java.lang.CharSequence p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(long p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(@Nullable java.lang.CharSequence p0, @Nullable java.lang.CharSequence... p1);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(long p0, long p1);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder layout(@LayoutRes int p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> p0);

    FnbEventDetailsRecommendRestaurantsTitleModelBuilder id(@Nullable java.lang.CharSequence p0, long p1);

}
