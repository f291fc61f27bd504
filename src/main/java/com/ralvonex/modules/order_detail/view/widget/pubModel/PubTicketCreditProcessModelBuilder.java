package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

/**
 * Builder for the generated PubTicketCreditProcessModel_. Its setters fill the model's context,
 * ticket and order status, which bind reads, so all three should be set before the model is added.
 */
@EpoxyBuildScope
public interface PubTicketCreditProcessModelBuilder {

    /**
     * Context used for colours, strings and the review dialog.
     */
    PubTicketCreditProcessModelBuilder mContext(Context context);

    PubTicketCreditProcessModelBuilder mTicket(OrderDetailBean.Ticket ticket);

    /**
     * A stateless status hides the whole credit layout.
     */
    PubTicketCreditProcessModelBuilder mOrderStatus(String orderStatus);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(@Nullable CharSequence key);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyValues);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(@Nullable Number... keys);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(long id);

    /**
     * Set an id for the model.
     */
    PubTicketCreditProcessModelBuilder id(long id1, long id2);

    /**
     * The custom layout resource for the model.
     */
    PubTicketCreditProcessModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called when the model's view is bound to a view.
     */
    PubTicketCreditProcessModelBuilder onBind(OnModelBoundListener<PubTicketCreditProcessModel_, PubTicketCreditProcessModel.ViewHolder> listener);

    /**
     * Called when the model's view is unbound from a view.
     */
    PubTicketCreditProcessModelBuilder onUnbind(OnModelUnboundListener<PubTicketCreditProcessModel_, PubTicketCreditProcessModel.ViewHolder> listener);

    /**
     * Called when the visibility state of the model's view changes.
     */
    PubTicketCreditProcessModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PubTicketCreditProcessModel_, PubTicketCreditProcessModel.ViewHolder> listener);

    /**
     * Called when the visible part of the model's view changes.
     */
    PubTicketCreditProcessModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PubTicketCreditProcessModel_, PubTicketCreditProcessModel.ViewHolder> listener);

    /**
     * Specifies how many columns in the grid this model should use (grid size is determined by the
     * number of columns specified in the grid's layout manager).
     */
    PubTicketCreditProcessModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
