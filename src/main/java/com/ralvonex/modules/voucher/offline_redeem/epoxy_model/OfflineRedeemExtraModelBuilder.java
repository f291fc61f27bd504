package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

/**
 * Builder interface for the {@link OfflineRedeemExtraModel} class.
 */
@com.airbnb.epoxy.EpoxyBuildScope
public interface OfflineRedeemExtraModelBuilder {

    /**
     * Changing the layout goes to the base model, and like the other setters it returns the
     * builder so calls can be chained.
     */
    OfflineRedeemExtraModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    /**
     * Required before the model is added, because the generated model compares and hashes this
     * value to decide when a row must rebind. Setting it after the model is added to a controller
     * fails that model's state check.
     */
    OfflineRedeemExtraModelBuilder info(@androidx.annotation.NonNull com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult.ConfigurationInfo info);

    /**
     * Add an OnModelBoundListener, which will get called when the generated model is bound in an
     * adapter.
     */
    OfflineRedeemExtraModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<OfflineRedeemExtraModel_, OfflineRedeemExtraModel.ViewHolder> listener);

    /**
     * Add an OnModelUnboundListener, which will get called when the generated model is unbound in
     * an adapter.
     */
    OfflineRedeemExtraModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<OfflineRedeemExtraModel_, OfflineRedeemExtraModel.ViewHolder> listener);

    /**
     * Add an OnVisibilityStateChangedListener, which will get called when the visibility state of the generated model changes.
     */
    OfflineRedeemExtraModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OfflineRedeemExtraModel_, OfflineRedeemExtraModel.ViewHolder> listener);

    /**
     * Add an OnVisibilityChangedListener, which will get called when the visibility of the generated model changes.
     */
    OfflineRedeemExtraModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<OfflineRedeemExtraModel_, OfflineRedeemExtraModel.ViewHolder> listener);

    /**
     * Set an id from a string key.
     */
    OfflineRedeemExtraModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * Set an id from a string key
     * and distinguish between multiple models that have the same key
     * @param position A unique number used to distinguish between models with identical keys
     */
    OfflineRedeemExtraModelBuilder id(@androidx.annotation.Nullable CharSequence key, long position);

    /**
     * Set an id from a string key
     * and distinguish between multiple models that have the same key
     * @param otherKeys Extra string values that will be used to distinguish models with otherwise identical keys
     */
    OfflineRedeemExtraModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    /**
     * Set an id from several numbers.
     */
    OfflineRedeemExtraModelBuilder id(@androidx.annotation.Nullable Number... otherIds);

    /**
     * Set an id from two numbers.
     */
    OfflineRedeemExtraModelBuilder id(long id, long position);

    /**
     * The unique id of this model. It is always unique within a set of models in the same adapter,
     * and can stay the same across adapters. It is used to uniquely identify views within the same
     * position in the RecyclerView.
     */
    OfflineRedeemExtraModelBuilder id(long id);

    /**
     * Set a custom SpanSizeOverrideCallback, which can specify how many spans this model takes up
     */
    OfflineRedeemExtraModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
