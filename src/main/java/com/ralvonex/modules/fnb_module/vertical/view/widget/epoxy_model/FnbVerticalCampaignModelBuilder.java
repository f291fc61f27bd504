/*
 * Declares the chainable setters a caller uses to configure the campaign model: id overloads,
 * layout, a non-null article list, an optional city name, a click listener in two forms, lifecycle
 * and visibility listeners, and a span-size callback. FnbVerticalCampaignModel_ implements it and
 * returns itself from each method, so calls can be chained.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

import java.util.List;

@EpoxyBuildScope
public interface FnbVerticalCampaignModelBuilder {
    /**
     * The six id overloads give the model its identity from a long, two longs, char sequences or
     * numbers, and each returns the builder.
     */
    FnbVerticalCampaignModelBuilder id(long id);

    FnbVerticalCampaignModelBuilder id(long id1, long id2);

    FnbVerticalCampaignModelBuilder id(@Nullable CharSequence key);

    FnbVerticalCampaignModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    FnbVerticalCampaignModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    FnbVerticalCampaignModelBuilder id(@Nullable Number... ids);

    /**
     * Set a layout resource that will be inflated as a view to be used in this model.
     */
    FnbVerticalCampaignModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Marked non-null. The implementing model keeps the caller's list object as given and compares
     * it with List.equals.
     */
    FnbVerticalCampaignModelBuilder articles(@NonNull List<FnbVerticalPageBean.Result.Articles> articles);

    FnbVerticalCampaignModelBuilder cityName(@Nullable String cityName);

    /**
     * In this model-aware form the callback receives the typed model and holder. The
     * implementation wraps it into a View click listener, and passing null clears it.
     */
    FnbVerticalCampaignModelBuilder listener(@Nullable OnModelClickListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> listener);

    FnbVerticalCampaignModelBuilder listener(@Nullable View.OnClickListener listener);

    /**
     * Add a listener that will be called when this model is bound to a view holder.
     */
    FnbVerticalCampaignModelBuilder onBind(
            OnModelBoundListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> listener
    );

    /**
     * Add a listener that will be called when this model is unbound from a view holder.
     */
    FnbVerticalCampaignModelBuilder onUnbind(
            OnModelUnboundListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> listener
    );

    /**
     * Called when the model's visibility state changes, and receives the model, the holder and the
     * state value.
     */
    FnbVerticalCampaignModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> listener
    );

    /**
     * Called with the visible percentages and pixel sizes for height and width.
     */
    FnbVerticalCampaignModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> listener
    );

    /**
     * Supplies a callback that can give this model its own span size in a grid.
     */
    FnbVerticalCampaignModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
