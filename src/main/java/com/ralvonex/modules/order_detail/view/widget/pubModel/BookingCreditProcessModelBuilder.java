/*
 * Declares the chainable setters a caller uses to configure a credit-process row model before
 * adding it to a controller. It covers five data values (ticket, order status, credit status and
 * two credit descriptions), several ways to give the row an id, layout, span size and four
 * lifecycle listeners. Each method returns the builder, so a row can be configured in one chain.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

/**
 * A builder interface to generate {@link BookingCreditProcessModel BookingCreditProcessModel}.
 * <p>
 * Concrete Implementation can be built with the {@link BookingCreditProcessModel_ BookingCreditProcessModel_} class.
 */
@EpoxyBuildScope
public interface BookingCreditProcessModelBuilder {

  /**
   * The ticket and order status are declared non-null. The two credit descriptions further down
   * may be null.
   */
  BookingCreditProcessModelBuilder ticket(@NonNull OrderDetailBean.Ticket ticket);

  BookingCreditProcessModelBuilder orderStatus(@NonNull String orderStatus);

  /**
   * The credit status is a plain int, so it is never unset. The implementing class's reset puts it
   * back to 0.
   */
  BookingCreditProcessModelBuilder creditStatus(int creditStatus);

  BookingCreditProcessModelBuilder activityCreditDesc(@Nullable String activityCreditDesc);

  BookingCreditProcessModelBuilder reviewCreditDesc(@Nullable String reviewCreditDesc);

  /**
   * Every id overload sets the single model id the controller uses to match this row across
   * rebuilds. The id can come from a key with extra parts, a key plus a number, one or two longs,
   * one string, or several numbers.
   */
  BookingCreditProcessModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyParts);

  BookingCreditProcessModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  BookingCreditProcessModelBuilder id(long id);

  BookingCreditProcessModelBuilder id(long id1, long id2);

  BookingCreditProcessModelBuilder id(@Nullable CharSequence id);

  BookingCreditProcessModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default layout resource used to inflate the row.
   */
  BookingCreditProcessModelBuilder layout(@LayoutRes int layoutRes);

  BookingCreditProcessModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener types name the underscore class and its ViewHolder, so a callback receives the
   * concrete model and can read its credit values.
   */
  BookingCreditProcessModelBuilder onBind(OnModelBoundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener);

  BookingCreditProcessModelBuilder onUnbind(OnModelUnboundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener);

  BookingCreditProcessModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener);

  BookingCreditProcessModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener);
}
