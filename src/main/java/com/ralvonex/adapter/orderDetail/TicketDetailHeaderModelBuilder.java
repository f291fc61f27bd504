/*
 * Declares the chainable setters for the ticket header model. Each returns the builder, so a
 * caller can write model.id(key).mTicket(t).mOrderStatus(s) in one expression.
 * TicketDetailHeaderModel_ implements it and stores each value in the matching model field.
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

import java.util.List;

public interface TicketDetailHeaderModelBuilder {

    /**
     * The four listener setters register callbacks for bind, unbind, visibility state and
     * visibility percentage; in the implementation each call replaces the earlier callback.
     */
    TicketDetailHeaderModelBuilder onBind(OnModelBoundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener);
    TicketDetailHeaderModelBuilder onUnbind(OnModelUnboundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener);
    TicketDetailHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener);
    TicketDetailHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener);
    /**
     * Six id overloads accept strings, numbers or a mix. The implementation forwards each to
     * EpoxyModel, which uses the id to match models across updates.
     */
    TicketDetailHeaderModelBuilder id(@Nullable CharSequence key);
    TicketDetailHeaderModelBuilder id(@Nullable CharSequence key, long secondaryKey);
    TicketDetailHeaderModelBuilder id(@Nullable Number... key);
    TicketDetailHeaderModelBuilder id(long id);
    TicketDetailHeaderModelBuilder id(long id1, long id2);
    TicketDetailHeaderModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... id2);
    TicketDetailHeaderModelBuilder layout(@LayoutRes int layoutRes);
    TicketDetailHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    TicketDetailHeaderModelBuilder mTicket(OrderDetailBean.Ticket mTicket);
    TicketDetailHeaderModelBuilder mOrderStatus(String mOrderStatus);
    TicketDetailHeaderModelBuilder mContext(Context mContext);
    TicketDetailHeaderModelBuilder hasPaymentDetail(boolean hasPaymentDetail);
    TicketDetailHeaderModelBuilder mTravelerNames(List<String> mTravelerNames);
}
