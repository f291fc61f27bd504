/*
 * Declares the chainable setters of BookingPriceDetailModel_, so a caller can set ids, layout,
 * listeners, span size and result in one expression, and each call returns the builder.
 */
package com.ralvonex.adapter.paymentDetail;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.PaymentDetailBean;

@EpoxyBuildScope
public interface BookingPriceDetailModelBuilder {

    /**
     * The id overloads key a model by a string, a number or a mix of them; for diffing, ids must
     * be stable and unique within a controller.
     */
    BookingPriceDetailModelBuilder id(@Nullable CharSequence charSequence);

    BookingPriceDetailModelBuilder id(@Nullable CharSequence charSequence, long j);

    BookingPriceDetailModelBuilder id(long j);

    BookingPriceDetailModelBuilder id(long j, long j2);

    BookingPriceDetailModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr);

    BookingPriceDetailModelBuilder id(@Nullable Number... numberArr);

    BookingPriceDetailModelBuilder layout(@LayoutRes int i);

    /**
     * Bind and unbind listeners receive the concrete model type and its ViewHolder, so a callback
     * can read the model's result.
     */
    BookingPriceDetailModelBuilder onBind(OnModelBoundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelBoundListener);

    BookingPriceDetailModelBuilder onUnbind(OnModelUnboundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelUnboundListener);

    BookingPriceDetailModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityChangedListener);

    BookingPriceDetailModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityStateChangedListener);

    /**
     * result is the only data setter, and it accepts null.
     */
    BookingPriceDetailModelBuilder result(@Nullable PaymentDetailBean.Result result);

    BookingPriceDetailModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
