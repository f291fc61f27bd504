/*
 * Declares the chainable setters for building an OrderDetailTicketModel_ Epoxy model: each call
 * sets one value and returns the builder, so an id, the ticket data, context and currency
 * settings, and lifecycle listeners can be set in one expression. Bind, unbind and visibility
 * listeners receive the generated model and its OrderDetailTicketModel.ViewHolder.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

/**
 * Epoxy model builder
 */
public interface OrderDetailTicketModelBuilder {
    OrderDetailTicketModelBuilder hasPaymentDetail(boolean hasPaymentDetail);

    /**
     * Epoxy uses the model id to match models across diffs, so it should stay stable for the same
     * ticket between builds.
     */
    OrderDetailTicketModelBuilder id(long id);

    OrderDetailTicketModelBuilder id(long id1, long id2);

    OrderDetailTicketModelBuilder id(@Nullable CharSequence key);

    OrderDetailTicketModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Several keys are combined into one id, letting a model be keyed by more than one value.
     */
    OrderDetailTicketModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    OrderDetailTicketModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the layout resource the model inflates for its view.
     */
    OrderDetailTicketModelBuilder layout(@LayoutRes int layoutRes);

    OrderDetailTicketModelBuilder mContext(Context mContext);

    OrderDetailTicketModelBuilder mCouponDesc(String mCouponDesc);

    OrderDetailTicketModelBuilder mCurrency(String mCurrency);

    OrderDetailTicketModelBuilder mMailInfo(OrderDetailBean.MailInfo mMailInfo);

    OrderDetailTicketModelBuilder mOrderStatus(String mOrderStatus);

    OrderDetailTicketModelBuilder mPreferCurrency(String mPreferCurrency);

    /**
     * The ticket whose data the model shows when bound.
     */
    OrderDetailTicketModelBuilder mTicket(OrderDetailBean.Ticket mTicket);

    /**
     * The listener runs when the model is bound to its ViewHolder, receiving both.
     */
    OrderDetailTicketModelBuilder onBind(OnModelBoundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener);

    OrderDetailTicketModelBuilder onUnbind(OnModelUnboundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener);

    OrderDetailTicketModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener);

    OrderDetailTicketModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener);

    /**
     * Lets the model take a custom span count in a grid layout.
     */
    OrderDetailTicketModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
