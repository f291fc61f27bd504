/*
 * Epoxy builder interface for a daily-deals restaurant item model, implemented by
 * FnbDailyDealsItemModel_, whose setters return the builder so calls can chain. The listener
 * setters take callbacks typed with that model and its Holder. data, cityId and the click listener
 * set the values the model compares in equals.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.external.model.FnbRestaurant;

@EpoxyBuildScope
public interface FnbDailyDealsItemModelBuilder {
    /**
     * Every id overload sets the model's Epoxy id, which must be unique within a controller so
     * items can be diffed. The overloads differ only in how the id is formed from numbers or
     * strings.
     */
    FnbDailyDealsItemModelBuilder id(long id);

    FnbDailyDealsItemModelBuilder id(long id1, long id2);

    FnbDailyDealsItemModelBuilder id(@Nullable CharSequence key);

    FnbDailyDealsItemModelBuilder id(@Nullable CharSequence key, long id);

    FnbDailyDealsItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    FnbDailyDealsItemModelBuilder id(@Nullable Number... ids);

    FnbDailyDealsItemModelBuilder layout(@LayoutRes int layoutRes);

    FnbDailyDealsItemModelBuilder onBind(OnModelBoundListener<FnbDailyDealsItemModel_, FnbDailyDealsItemModel.Holder> listener);

    FnbDailyDealsItemModelBuilder onUnbind(OnModelUnboundListener<FnbDailyDealsItemModel_, FnbDailyDealsItemModel.Holder> listener);

    FnbDailyDealsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbDailyDealsItemModel_, FnbDailyDealsItemModel.Holder> listener);

    FnbDailyDealsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbDailyDealsItemModel_, FnbDailyDealsItemModel.Holder> listener);

    FnbDailyDealsItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * data and cityId are nullable, and the implementation compares both by value when deciding
     * whether a model changed.
     */
    FnbDailyDealsItemModelBuilder data(@Nullable FnbRestaurant data);

    FnbDailyDealsItemModelBuilder cityId(@Nullable String cityId);

    FnbDailyDealsItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    /**
     * Takes an Epoxy click listener that also receives the model and its Holder. The
     * implementation wraps it into a View.OnClickListener, and null clears the listener.
     */
    FnbDailyDealsItemModelBuilder itemClickListener(@Nullable OnModelClickListener<FnbDailyDealsItemModel_, FnbDailyDealsItemModel.Holder> itemClickListener);
}
