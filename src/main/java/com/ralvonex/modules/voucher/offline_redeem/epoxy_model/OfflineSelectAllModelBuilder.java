/*
 * Declares the chained setters for the select-all row model. They cover identity, layout and span
 * settings, four lifecycle and visibility callbacks, the selection parameters and an event
 * listener. Each method returns the builder, so calls can be strung together, and the callback
 * types are bound to OfflineSelectAllModel_ and its ViewHolder.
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
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent;
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineSelectParam;

@EpoxyBuildScope
public interface OfflineSelectAllModelBuilder {

    OfflineSelectAllModelBuilder id(long id);

    OfflineSelectAllModelBuilder id(long id1, long id2);

    OfflineSelectAllModelBuilder id(@Nullable CharSequence key);

    OfflineSelectAllModelBuilder id(@Nullable CharSequence key, long id);

    OfflineSelectAllModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    OfflineSelectAllModelBuilder id(@Nullable Number... ids);

    OfflineSelectAllModelBuilder layout(@LayoutRes int layoutRes);

    OfflineSelectAllModelBuilder onBind(
            OnModelBoundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelBoundListener);

    OfflineSelectAllModelBuilder onUnbind(
            OnModelUnboundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelUnboundListener);

    OfflineSelectAllModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityStateChangedListener);

    OfflineSelectAllModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * Required parameters for the row. In OfflineSelectAllModel_ they take part in equals and
     * hashCode by value, so changing them marks the model as changed.
     */
    OfflineSelectAllModelBuilder offlineSelectParam(@NonNull OfflineSelectParam offlineSelectParam);

    OfflineSelectAllModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * May be null. In OfflineSelectAllModel_ only whether a listener is set affects equality, not
     * which instance it is.
     */
    OfflineSelectAllModelBuilder listener(@Nullable OfflineRedeemEvent listener);
}
