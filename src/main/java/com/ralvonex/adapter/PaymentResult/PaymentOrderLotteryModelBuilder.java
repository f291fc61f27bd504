/*
 * Chainable configuration interface for PaymentOrderLotteryModel_, where every method returns the
 * builder so setters can be strung together inside an Epoxy build scope. It covers item ids,
 * layout, lifecycle and visibility callbacks, an optional banner URL, a click handler and span
 * sizing.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

@EpoxyBuildScope
public interface PaymentOrderLotteryModelBuilder {

    /**
     * The id overloads accept numbers, char sequences or a mix of both, from which Epoxy derives
     * one item id.
     */
    PaymentOrderLotteryModelBuilder id(long id);

    PaymentOrderLotteryModelBuilder id(@Nullable Number... ids);

    PaymentOrderLotteryModelBuilder id(long id1, long id2);

    PaymentOrderLotteryModelBuilder id(@Nullable CharSequence key);

    PaymentOrderLotteryModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    PaymentOrderLotteryModelBuilder id(@Nullable CharSequence key, long id);

    PaymentOrderLotteryModelBuilder layout(@LayoutRes int layoutRes);

    PaymentOrderLotteryModelBuilder onBind(
            OnModelBoundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener);

    PaymentOrderLotteryModelBuilder onUnbind(
            OnModelUnboundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener);

    PaymentOrderLotteryModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener);

    PaymentOrderLotteryModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener);

    /**
     * Null is allowed and leaves the banner URL unset; the value takes part in the model's
     * equality.
     */
    PaymentOrderLotteryModelBuilder bannerUrl(@Nullable String bannerUrl);

    /**
     * Two forms of the same handler, one that also receives the model and holder and one plain
     * view listener; both fill one field, so the later call replaces the earlier.
     */
    PaymentOrderLotteryModelBuilder clickListener(
            @NonNull OnModelClickListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> clickListener);

    PaymentOrderLotteryModelBuilder clickListener(
            @NonNull View.OnClickListener clickListener);

    PaymentOrderLotteryModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
