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
 * Epoxy builder for {@link BookingPriceModel_}.
 */
@EpoxyBuildScope
public interface BookingPriceModelBuilder {

  /**
   * Sets the order result shown by the model.
   *
   * @param result Must not be null.
   */
  BookingPriceModelBuilder result(@NonNull OrderDetailBean.Result result);

  /**
   * Sets the model id.
   *
   * @param id an identifier for the model
   */
  BookingPriceModelBuilder id(long id);

  /**
   * Sets the model id from two parts.
   *
   * @param key1 the first part of the identifier
   * @param key2 the second part of the identifier
   */
  BookingPriceModelBuilder id(long key1, long key2);

  /**
   * Sets the model id from a key.
   *
   * @param key an identifier for the model
   */
  BookingPriceModelBuilder id(@Nullable CharSequence key);

  /**
   * Sets the model id from a key and further key parts.
   *
   * @param key an identifier for the model
   * @param keyFormatArgs further parts of the identifier
   */
  BookingPriceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keyFormatArgs);

  /**
   * Sets the model id from a key and a number.
   *
   * @param key an identifier for the model
   * @param id a number combined with the key
   */
  BookingPriceModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Sets the model id from several numbers.
   *
   * @param key the parts of the identifier
   */
  BookingPriceModelBuilder id(@Nullable Number... key);

  /**
   * Sets the listener called after the model is bound to a view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingPriceModelBuilder onBind(OnModelBoundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener);

  /**
   * Sets the listener called after the model is unbound from a view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingPriceModelBuilder onUnbind(OnModelUnboundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener);

  /**
   * Sets the listener for changes in the visibility state of the view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingPriceModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener);

  /**
   * Sets the listener for changes in the visible part of the view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingPriceModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener);

  /**
   * Sets the callback that overrides the span size of the model.
   *
   * @param spanSizeCallback the callback, may be null
   */
  BookingPriceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the layout resource of the model.
   *
   * @param layoutRes the layout resource
   */
  BookingPriceModelBuilder layout(@LayoutRes int layoutRes);
}
