/*
 * Declares the chainable setters used to configure a booking-detail row model. It has one order
 * result value, several ways to give the row an id, layout, span size and four lifecycle
 * listeners. Each setter returns the builder, so the result and an id can be set in one chain
 * before the model is added.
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
 * A builder interface to generate {@link BookingDetailInfoModel BookingDetailInfoModel}.
 * <p>
 * Concrete Implementation can be built with the {@link BookingDetailInfoModel_ BookingDetailInfoModel_} class.
 */
@EpoxyBuildScope
public interface BookingDetailInfoModelBuilder {

  /**
   * The result is the only data value. Beyond the base state and listener presence, the
   * implementing class's equals and hashCode depend on it alone.
   */
  BookingDetailInfoModelBuilder result(@NonNull OrderDetailBean.Result result);

  /**
   * Every id overload sets the single id the controller uses to tell this row apart from others
   * when it diffs rebuilt lists.
   */
  BookingDetailInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyParts);

  BookingDetailInfoModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  BookingDetailInfoModelBuilder id(long id);

  BookingDetailInfoModelBuilder id(long id1, long id2);

  BookingDetailInfoModelBuilder id(@Nullable CharSequence id);

  BookingDetailInfoModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default layout resource used to inflate the row.
   */
  BookingDetailInfoModelBuilder layout(@LayoutRes int layoutRes);

  BookingDetailInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener types name the underscore class and its ViewHolder, so a callback receives the
   * concrete model and can read its result.
   */
  BookingDetailInfoModelBuilder onBind(OnModelBoundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener);

  BookingDetailInfoModelBuilder onUnbind(OnModelUnboundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener);

  BookingDetailInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener);

  BookingDetailInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener);
}
