package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

/**
 * Builder interface for the {@link OfflineRedeemItemModel} class.
 */
@com.airbnb.epoxy.EpoxyBuildScope
public interface OfflineRedeemItemModelBuilder {

    /**
     * Chooses the layout resource for the row; the generated model passes it to the base model and
     * returns the builder for chaining.
     */
    OfflineRedeemItemModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    /**
     * Required. The generated model's equals and hashCode use this value, so two rows with equal
     * entities count as unchanged and are not rebound.
     */
    OfflineRedeemItemModelBuilder entity(@androidx.annotation.NonNull com.ralvonex.entity.OfflineRedeemUnitEntity entity);

    /**
     * May be null. Only whether a listener is present takes part in equality, so swapping one
     * listener for another never causes a rebind. reset clears it through the base class setter.
     */
    OfflineRedeemItemModelBuilder adapterListener(@androidx.annotation.Nullable com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent adapterListener);

    /**
     * Required, and compared by value like the entity. Any change to it after the model is added
     * to a controller fails the model's state check during bind.
     */
    OfflineRedeemItemModelBuilder offlineRedeemParam(@androidx.annotation.NonNull com.ralvonex.modules.voucher.offline_redeem.bean.OfflineRedeemUnitParam offlineRedeemParam);

    /**
     * Add an OnModelBoundListener, which will get called when the generated model is bound in an
     * adapter.
     */
    OfflineRedeemItemModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<OfflineRedeemItemModel_, OfflineRedeemItemModel.ViewHolder> listener);

    /**
     * Add an OnModelUnboundListener, which will get called when the generated model is unbound in
     * an adapter.
     */
    OfflineRedeemItemModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<OfflineRedeemItemModel_, OfflineRedeemItemModel.ViewHolder> listener);

    /**
     * Add an OnVisibilityStateChangedListener, which will get called when the visibility state of the generated model changes.
     */
    OfflineRedeemItemModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OfflineRedeemItemModel_, OfflineRedeemItemModel.ViewHolder> listener);

    /**
     * Add an OnVisibilityChangedListener, which will get called when the visibility of the generated model changes.
     */
    OfflineRedeemItemModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<OfflineRedeemItemModel_, OfflineRedeemItemModel.ViewHolder> listener);

    /**
     * Set an id from a string key.
     */
    OfflineRedeemItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * Set an id from a string key
     * and distinguish between multiple models that have the same key
     * @param position A unique number used to distinguish between models with identical keys
     */
    OfflineRedeemItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long position);

    /**
     * Set an id from a string key
     * and distinguish between multiple models that have the same key
     * @param otherKeys Extra string values that will be used to distinguish models with otherwise identical keys
     */
    OfflineRedeemItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    /**
     * Set an id from several numbers.
     */
    OfflineRedeemItemModelBuilder id(@androidx.annotation.Nullable Number... otherIds);

    /**
     * Set an id from two numbers.
     */
    OfflineRedeemItemModelBuilder id(long id, long position);

    /**
     * The unique id of this model. It is always unique within a set of models in the same adapter,
     * and can stay the same across adapters. It is used to uniquely identify views within the same
     * position in the RecyclerView.
     */
    OfflineRedeemItemModelBuilder id(long id);

    /**
     * Set a custom SpanSizeOverrideCallback, which can specify how many spans this model takes up
     */
    OfflineRedeemItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
