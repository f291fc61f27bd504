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
 * A builder interface for a {@link com.ralvonex.adapter.orderDetail.TicketDetailFooterModel_}.
 */
public interface TicketDetailFooterModelBuilder {

    /**
     * Sets the model id from the given numbers.
     *
     * @param ids The item id must be unique since it is used by epoxy to identify items in lists.
     */
    TicketDetailFooterModelBuilder id(@Nullable Number... ids);

    /**
     * Sets the model id.
     *
     * @param id The item id must be unique since it is used by epoxy to identify items in lists.
     */
    TicketDetailFooterModelBuilder id(long id);

    /**
     * Sets the model id from two longs, eg a database id and a local id.
     */
    TicketDetailFooterModelBuilder id(long id1, long id2);

    /**
     * Sets the model id from a key.
     *
     * @param key The item id must be unique since it is used by epoxy to identify items in lists.
     */
    TicketDetailFooterModelBuilder id(@Nullable CharSequence key);

    /**
     * Sets the model id from several keys.
     */
    TicketDetailFooterModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    /**
     * Sets the model id from a key and a long.
     */
    TicketDetailFooterModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param layoutRes The resource layout to use for this model when bound to a view holder.
     */
    TicketDetailFooterModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * @param spanSizeOverride Defines the span size of this model within a span group.
     */
    TicketDetailFooterModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Changes to these three attributes count toward the model's equals and hashCode, which Epoxy
     * uses to tell whether the row needs rebinding.
     */
    TicketDetailFooterModelBuilder mTicket(OrderDetailBean.Ticket mTicket);

    TicketDetailFooterModelBuilder mOrderStatus(String mOrderStatus);

    /**
     * The Context is kept on the model and is used to build dialogs and start activities from
     * click listeners.
     */
    TicketDetailFooterModelBuilder mContext(Context mContext);

    /**
     * A listener runs after the model's own bind. Whether one is set, though not which one, takes
     * part in model equality.
     */
    TicketDetailFooterModelBuilder onBind(
            OnModelBoundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener
    );

    /**
     * A listener runs after the model's own unbind.
     */
    TicketDetailFooterModelBuilder onUnbind(
            OnModelUnboundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener
    );

    /**
     * The listener is called before the superclass handles the visibility state change.
     */
    TicketDetailFooterModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener
    );

    TicketDetailFooterModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener
    );
}
