/*
 * Declares the chainable setters for configuring the first function item model: id overloads,
 * layout, an optional title and tag, a drawable icon, a click listener in two forms, lifecycle and
 * visibility listeners, and a span-size callback. The listener types are parameterized on
 * FnbVerticalFunctionFirstItemModel_ and its Holder, so callbacks receive that model and holder.
 * Each method returns the builder so calls can be chained.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbVerticalFunctionFirstItemModelBuilder {
    /**
     * The six id overloads set the model's identity from longs, char sequences or numbers.
     */
    FnbVerticalFunctionFirstItemModelBuilder id(long id);

    FnbVerticalFunctionFirstItemModelBuilder id(long id1, long id2);

    FnbVerticalFunctionFirstItemModelBuilder id(@Nullable CharSequence key);

    FnbVerticalFunctionFirstItemModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... key2);

    FnbVerticalFunctionFirstItemModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    FnbVerticalFunctionFirstItemModelBuilder id(@Nullable Number... ids);

    /**
     * Set a layout resource that will be inflated as a view to be used in this model.
     */
    FnbVerticalFunctionFirstItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Title and tag are both nullable strings.
     */
    FnbVerticalFunctionFirstItemModelBuilder title(@Nullable String title);

    FnbVerticalFunctionFirstItemModelBuilder tag(@Nullable String tag);

    FnbVerticalFunctionFirstItemModelBuilder icon(@DrawableRes int icon);

    /**
     * In this model-aware form the callback receives the typed model and its holder along with the
     * clicked view.
     */
    FnbVerticalFunctionFirstItemModelBuilder itemClickListener(@Nullable OnModelClickListener<FnbVerticalFunctionFirstItemModel_, FnbVerticalFunctionFirstItemModel.Holder> itemClickListener);

    /**
     * A plain Android form for callers that do not need the model.
     */
    FnbVerticalFunctionFirstItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    /**
     * Add a listener that will be called when this model is bound to a view holder.
     */
    FnbVerticalFunctionFirstItemModelBuilder onBind(
            OnModelBoundListener<FnbVerticalFunctionFirstItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener
    );

    /**
     * Add a listener that will be called when this model is unbound from a view holder.
     */
    FnbVerticalFunctionFirstItemModelBuilder onUnbind(
            OnModelUnboundListener<FnbVerticalFunctionFirstItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener
    );

    /**
     * Called when the visibility state changes, and receives the model, the holder and the state
     * value.
     */
    FnbVerticalFunctionFirstItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbVerticalFunctionFirstItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener
    );

    /**
     * Called with the visible percentages and pixel sizes for height and width.
     */
    FnbVerticalFunctionFirstItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbVerticalFunctionFirstItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener
    );

    /**
     * Supplies a callback that can give this model its own span size in a grid.
     */
    FnbVerticalFunctionFirstItemModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
