package com.ralvonex.adapter.PaymentResult;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

/**
 * A builder interface used to populate properties on a model to be added to {@link
 * com.airbnb.epoxy.EpoxyController}.
 *
 * @see PaymentCouponTitleModel_
 */
@EpoxyBuildScope
public interface PaymentCouponTitleModelBuilder {

    /**
     * @param key The attribute to use as a unique id for this model. It must be unique from
     *            any sibling models in this controller at the time it is first added.
     */
    PaymentCouponTitleModelBuilder id(@Nullable CharSequence key);

    /**
     * @param key  This item's unique id will be generated from the key you supply and its
     *             position in the list of items added to the recyclerview.
     * @param ids  These attributes will also be used as part of the unique id.
     */
    PaymentCouponTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... ids);

    /**
     * @param id This model's unique identifier. This must be unique from any sibling models in
     *            this controller at the time it is first added.
     */
    PaymentCouponTitleModelBuilder id(long id);

    /**
     * @param ids The attributes to use as a unique id for this model. These must be unique from
     *            any sibling models in this controller at the time it is first added.
     */
    PaymentCouponTitleModelBuilder id(@Nullable Number... ids);

    /**
     * @param key This item's unique id will be generated from the key you supply and its
     *            position in the list of items added to the recyclerview.
     * @param id  This will also be used as part of the unique id.
     */
    PaymentCouponTitleModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param id1 The first value to make up this item's unique id (Note that if there are multiple
     *            items added to a controller that all have this value in common the item's
     *            position in the list becomes important to ensure unique ids).
     * @param id2 The second value to make up this item's unique id.
     */
    PaymentCouponTitleModelBuilder id(long id1, long id2);

    /**
     * Number of coupons for the title row. This interface does not check its range.
     */
    PaymentCouponTitleModelBuilder couponCount(int couponCount);

    /**
     * Replaces the default layout for this model.
     */
    PaymentCouponTitleModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * When set, this callback decides the span size instead of the model.
     */
    PaymentCouponTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverridde);
    /**
     * The bound listener runs after bind; the model must not change inside it.
     */
    PaymentCouponTitleModelBuilder onBind(OnModelBoundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener);
    /**
     * Called after the model's own unbind has run.
     */
    PaymentCouponTitleModelBuilder onUnbind(OnModelUnboundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener);
    /**
     * Receives changes in the row's visibility state.
     */
    PaymentCouponTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener);
    /**
     * Receives visible-size and percentage changes for the row.
     */
    PaymentCouponTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener);
}
