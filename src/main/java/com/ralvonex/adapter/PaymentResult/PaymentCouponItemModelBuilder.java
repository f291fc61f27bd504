package com.ralvonex.adapter.PaymentResult;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;
import com.ralvonex.net.netbeans.PaymentCouponResult;

/**
 * A builder interface used to populate properties on a model to be added to {@link
 * com.airbnb.epoxy.EpoxyController}.
 *
 * @see PaymentCouponItemModel_
 */
@EpoxyBuildScope
public interface PaymentCouponItemModelBuilder {

    /**
     * @param key The attribute to use as a unique id for this model. It must be unique from
     *            any sibling models in this controller at the time it is first added.
     */
    PaymentCouponItemModelBuilder id(@Nullable CharSequence key);

    /**
     * @param key  This item's unique id will be generated from the key you supply and its
     *             position in the list of items added to the recyclerview.
     * @param ids  These attributes will also be used as part of the unique id.
     */
    PaymentCouponItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... ids);

    /**
     * @param id This model's unique identifier. This must be unique from any sibling models in
     *            this controller at the time it is first added.
     */
    PaymentCouponItemModelBuilder id(long id);

    /**
     * @param ids The attributes to use as a unique id for this model. These must be unique from
     *            any sibling models in this controller at the time it is first added.
     */
    PaymentCouponItemModelBuilder id(@Nullable Number... ids);

    /**
     * @param key This item's unique id will be generated from the key you supply and its
     *            position in the list of items added to the recyclerview.
     * @param id  This will also be used as part of the unique id.
     */
    PaymentCouponItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param id1 The first value to make up this item's unique id (Note that if there are multiple
     *            items added to a controller that all have this value in common the item's
     *            position in the list becomes important to ensure unique ids).
     * @param id2 The second value to make up this item's unique id.
     */
    PaymentCouponItemModelBuilder id(long id1, long id2);
    /**
     * Required coupon data for the row; the getter in the generated model is also marked non-null.
     */
    PaymentCouponItemModelBuilder couponInfo(@NonNull PaymentCouponResult.Result.CouponInfo CouponInfo);

    /**
     * Marks the final coupon in the list; reset() sets it back to false.
     */
    PaymentCouponItemModelBuilder lastItem(boolean lastItem);
    /**
     * Replaces the default layout for this model.
     */
    PaymentCouponItemModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * When set, this callback decides the span size instead of the model.
     */
    PaymentCouponItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverridde);
    /**
     * The bound listener runs after bind. The model must not change inside it, or Epoxy's
     * validation throws.
     */
    PaymentCouponItemModelBuilder onBind(OnModelBoundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener);
    /**
     * Called after the model's own unbind has run.
     */
    PaymentCouponItemModelBuilder onUnbind(OnModelUnboundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener);
    /**
     * Runs before the model's own visibility-state handling.
     */
    PaymentCouponItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener);
    /**
     * Runs before the model's own visibility handling.
     */
    PaymentCouponItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener);
}
