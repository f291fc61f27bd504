/*
 * Epoxy builder interface for a discount filter item model. Its setters each return the builder,
 * so calls can chain, and its listener setters take callbacks typed with
 * FnbDealsDiscountFilterItemModel_ and its Holder. Besides the common id, layout, listener and
 * span settings, it adds a title, a selected flag and a click listener.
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

@EpoxyBuildScope
public interface FnbDealsDiscountFilterItemModelBuilder {
    /**
     * Every id overload sets the model's Epoxy id, which must be unique within a controller so
     * items can be diffed. The overloads differ only in how the id is formed from numbers or
     * strings.
     */
    FnbDealsDiscountFilterItemModelBuilder id(long id);

    FnbDealsDiscountFilterItemModelBuilder id(long id1, long id2);

    FnbDealsDiscountFilterItemModelBuilder id(@Nullable CharSequence key);

    FnbDealsDiscountFilterItemModelBuilder id(@Nullable CharSequence key, long id);

    FnbDealsDiscountFilterItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    FnbDealsDiscountFilterItemModelBuilder id(@Nullable Number... ids);

    FnbDealsDiscountFilterItemModelBuilder layout(@LayoutRes int layoutRes);

    FnbDealsDiscountFilterItemModelBuilder onBind(OnModelBoundListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener);

    FnbDealsDiscountFilterItemModelBuilder onUnbind(OnModelUnboundListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener);

    FnbDealsDiscountFilterItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener);

    FnbDealsDiscountFilterItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener);

    FnbDealsDiscountFilterItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * title may be null, while selected is a primitive flag that always has a value.
     */
    FnbDealsDiscountFilterItemModelBuilder title(@Nullable String title);

    FnbDealsDiscountFilterItemModelBuilder selected(boolean selected);

    /**
     * The two click listener overloads accept either a plain View.OnClickListener or an Epoxy
     * listener that also receives the model and its Holder. Null is allowed for both.
     */
    FnbDealsDiscountFilterItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    FnbDealsDiscountFilterItemModelBuilder itemClickListener(@Nullable OnModelClickListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> itemClickListener);
}
