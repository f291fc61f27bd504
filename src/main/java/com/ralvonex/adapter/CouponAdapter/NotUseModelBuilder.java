/*
 * Declares the chainable setters for the row that skips using a coupon. Besides the mUseCoupon
 * callback, they cover bind, unbind and visibility listeners typed to NotUseModel_ and its
 * NotUseViewHolder, along with the id, layout and span overloads of Epoxy's base model.
 */
package com.ralvonex.adapter.CouponAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Does not use the coupon
 */
public interface NotUseModelBuilder {
    NotUseModelBuilder onBind(OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> epoxyModelBindListener);

    NotUseModelBuilder onUnbind(OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelUnboundListener);

    NotUseModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> epoxyModelVisibilityChangedListener);

    NotUseModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> epoxyModelVisibilityStateChangedListener);

    /**
     * Sets the callback that NotUseModel calls when its text view is tapped.
     */
    NotUseModelBuilder mUseCoupon(PayUseCouponAdapter.UseCouponItf useCouponItf);

    /**
     * Each id overload gives the row a stable Epoxy id from a number, several numbers or string
     * keys, which the controller uses to match rows across builds.
     */
    NotUseModelBuilder id(long id);

    NotUseModelBuilder id(@Nullable Number... ids);

    NotUseModelBuilder id(long id1, long id2);

    NotUseModelBuilder id(@Nullable CharSequence key);

    NotUseModelBuilder id(@Nullable CharSequence key, long id);

    NotUseModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... seriesKeys);

    /**
     * Replaces the default item_coupon_not_use layout; any replacement still needs the KTextView
     * id that NotUseModel looks up.
     */
    NotUseModelBuilder layout(@LayoutRes int layoutRes);

    NotUseModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
