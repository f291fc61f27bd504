/*
 * Declares the chained setters for a redeem configuration row. They cover the id overloads,
 * layout, span override, the result data to show and a flag for the ticket language. They also
 * cover four lifecycle and visibility callbacks typed to RedeemConfigItemModel_ and its
 * ViewHolder. Every method returns the builder, so calls can be chained before the model is added
 * to a controller.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult;

/**
 * A builder interface for {@link RedeemConfigItemModel_}
 */
@EpoxyBuildScope
public interface RedeemConfigItemModelBuilder {

    RedeemConfigItemModelBuilder id(long id);

    RedeemConfigItemModelBuilder id(long id1, long id2);

    RedeemConfigItemModelBuilder id(@Nullable CharSequence key);

    RedeemConfigItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Combines several keys into one id, for rows that have no single unique key.
     */
    RedeemConfigItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    RedeemConfigItemModelBuilder id(@Nullable Number... ids);

    RedeemConfigItemModelBuilder layout(@LayoutRes int layoutRes);

    RedeemConfigItemModelBuilder onBind(
            OnModelBoundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> onModelBoundListener);

    RedeemConfigItemModelBuilder onUnbind(
            OnModelUnboundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> onModelUnboundListener);

    RedeemConfigItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> onModelVisibilityStateChangedListener);

    RedeemConfigItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * Required and annotated non-null, so callers must pass a result object.
     */
    RedeemConfigItemModelBuilder data(@NonNull RedeemConfigActivityResult data);

    /**
     * Whether the row shows the ticket language; a plain boolean, so there is no null case.
     */
    RedeemConfigItemModelBuilder showTicketLanguage(boolean showTicketLanguage);

    RedeemConfigItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
