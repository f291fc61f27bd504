/*
 * Declares the chained setters for a voucher store row: row identity, layout, span size, nullable
 * store name and store address strings, a click listener in two forms and four lifecycle callbacks
 * typed to FnbVoucherStoreModel_ and its Holder. Every method returns the builder so a row can be
 * described in one chained expression.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model;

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
public interface FnbVoucherStoreModelBuilder {
    /**
     * The six id overloads all set the one row identity from longs, strings or numbers; use the
     * same form on every build so the row is matched between updates.
     */
    FnbVoucherStoreModelBuilder id(long id);

    FnbVoucherStoreModelBuilder id(long id1, long id2);

    FnbVoucherStoreModelBuilder id(@Nullable CharSequence id);

    FnbVoucherStoreModelBuilder id(@Nullable CharSequence id1, long id2);

    FnbVoucherStoreModelBuilder id(@Nullable CharSequence id1,
            @Nullable CharSequence... idString2);

    FnbVoucherStoreModelBuilder id(@Nullable Number... ids);

    FnbVoucherStoreModelBuilder layout(@LayoutRes int layoutRes);

    FnbVoucherStoreModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Both strings are nullable, so a row may be built with its name or address absent.
     */
    FnbVoucherStoreModelBuilder storeName(@Nullable String storeName);

    FnbVoucherStoreModelBuilder storeAddress(@Nullable String storeAddress);

    /**
     * Two click listener forms: the model-aware one passes FnbVoucherStoreModel_ and its Holder to
     * the callback, the other is a plain View.OnClickListener.
     */
    FnbVoucherStoreModelBuilder listener(
            @Nullable OnModelClickListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> listener);

    FnbVoucherStoreModelBuilder listener(@Nullable View.OnClickListener listener);

    /**
     * Lifecycle callbacks receive the model and its Holder; passing null leaves that callback
     * unset.
     */
    FnbVoucherStoreModelBuilder onBind(
            OnModelBoundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onModelBoundListener);

    FnbVoucherStoreModelBuilder onUnbind(
            OnModelUnboundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onModelUnboundListener);

    FnbVoucherStoreModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onModelVisibilityStateChangedListener);

    FnbVoucherStoreModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onModelVisibilityChangedListener);
}
