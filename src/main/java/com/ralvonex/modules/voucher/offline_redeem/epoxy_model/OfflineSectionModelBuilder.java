/*
 * Declares the chained setters for an offline section row. Each call sets one property or callback
 * and returns the builder, so calls can be strung together before the model is added to a
 * controller. The implementing OfflineSectionModel_ returns itself from every method, so a chain
 * ends on a concrete model. Identity comes from the id overloads and size from heightDp. The four
 * listeners receive the concrete model and its ViewHolder.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for {@link OfflineSectionModel_}
 */
@EpoxyBuildScope
public interface OfflineSectionModelBuilder {

    OfflineSectionModelBuilder id(long id);

    OfflineSectionModelBuilder id(long id1, long id2);

    OfflineSectionModelBuilder id(@Nullable CharSequence key);

    OfflineSectionModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Combines a first key with any further keys into one id, for rows that have no single unique
     * key.
     */
    OfflineSectionModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    OfflineSectionModelBuilder id(@Nullable Number... ids);

    OfflineSectionModelBuilder layout(@LayoutRes int layoutRes);

    OfflineSectionModelBuilder onBind(
            OnModelBoundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelBoundListener);

    OfflineSectionModelBuilder onUnbind(
            OnModelUnboundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelUnboundListener);

    OfflineSectionModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityStateChangedListener);

    OfflineSectionModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * Height in dp. The implementation stores it in the base model through setHeightDp, and reset
     * sets it back to 0.
     */
    OfflineSectionModelBuilder heightDp(int heightDp);

    OfflineSectionModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
