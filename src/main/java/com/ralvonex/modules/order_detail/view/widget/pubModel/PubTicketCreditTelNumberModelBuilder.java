/*
 * Sets out the chained builder used to configure a PubTicketCreditTelNumberModel_ inside an Epoxy
 * build scope; each method returns the builder, so calls can be strung together. The id overloads
 * give the model its identity from longs, char sequences, or a mix of them. layout replaces the
 * layout resource. mContext and mTicket take a Context and a ticket. The on* methods attach bind,
 * unbind and visibility callbacks typed to this model and its ViewHolder, and spanSizeOverride
 * sets how many grid columns the row spans.
 */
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
 * A Builder interface for {@link PubTicketCreditTelNumberModel_}.
 */
@EpoxyBuildScope
public interface PubTicketCreditTelNumberModelBuilder {

  /**
   * Epoxy uses the id to tell models apart when it diffs a rebuilt list, so two rows shown
   * together need different ids.
   */
  PubTicketCreditTelNumberModelBuilder id(long id);

  PubTicketCreditTelNumberModelBuilder id(long id1, long id2);

  PubTicketCreditTelNumberModelBuilder id(@Nullable CharSequence key);

  PubTicketCreditTelNumberModelBuilder id(@Nullable CharSequence key, long id2);

  /**
   * The extra keys are combined with the first key into a single id, so only the whole set of keys
   * identifies the model.
   */
  PubTicketCreditTelNumberModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

  PubTicketCreditTelNumberModelBuilder id(@Nullable Number... ids);

  PubTicketCreditTelNumberModelBuilder layout(@LayoutRes int layoutRes);

  PubTicketCreditTelNumberModelBuilder mContext(Context context);

  PubTicketCreditTelNumberModelBuilder mTicket(OrderDetailBean.Ticket ticket);

  PubTicketCreditTelNumberModelBuilder onBind(OnModelBoundListener<PubTicketCreditTelNumberModel_, PubTicketCreditTelNumberModel.ViewHolder> listener);

  PubTicketCreditTelNumberModelBuilder onUnbind(OnModelUnboundListener<PubTicketCreditTelNumberModel_, PubTicketCreditTelNumberModel.ViewHolder> listener);

  PubTicketCreditTelNumberModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PubTicketCreditTelNumberModel_, PubTicketCreditTelNumberModel.ViewHolder> listener);

  /**
   * Unlike onVisibilityChanged, this callback gets discrete visibility states rather than visible
   * sizes and percentages.
   */
  PubTicketCreditTelNumberModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PubTicketCreditTelNumberModel_, PubTicketCreditTelNumberModel.ViewHolder> listener);

  PubTicketCreditTelNumberModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
