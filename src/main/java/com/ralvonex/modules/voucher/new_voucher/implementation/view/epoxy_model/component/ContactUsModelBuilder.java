package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link ContactUsModel_} instances.
 */
@EpoxyBuildScope
public interface ContactUsModelBuilder {
  /**
   * Every id overload returns this builder so calls can be chained. The chosen id must stay stable
   * across rebuilds for diffing to match models.
   */
  ContactUsModelBuilder id(long id);

  ContactUsModelBuilder id(long id1, long id2);

  ContactUsModelBuilder id(@Nullable CharSequence key);

  ContactUsModelBuilder id(@Nullable CharSequence key, long id);

  ContactUsModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ContactUsModelBuilder id(@Nullable Number... ids);

  ContactUsModelBuilder layout(@LayoutRes int layoutRes);

  ContactUsModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * A null dravoro or merchant is stored as given, and the view is expected to cope with it.
   */
  ContactUsModelBuilder dravoro(@Nullable ContactUsResult.Dravoro dravoro);

  ContactUsModelBuilder merchant(@Nullable ContactUsResult.Merchant merchant);

  /**
   * The callback receives two strings. Equality only checks whether it is set, so swapping one
   * lambda for another does not trigger a rebind.
   */
  ContactUsModelBuilder askDravoroEvent(@Nullable Function2<? super String, ? super String, Unit> askDravoroEvent);

  ContactUsModelBuilder hasShadow(boolean hasShadow);

  /**
   * The colour is kept as a string and parsed later. Null counts as no override.
   */
  ContactUsModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Sets the listener called when this model is bound, replacing any previous one.
   */
  ContactUsModelBuilder onBind(
      OnModelBoundListener<ContactUsModel_, ContactUsModel.ViewHolder> listener);

  /**
   * Sets the listener called when this model is unbound, replacing any previous one.
   */
  ContactUsModelBuilder onUnbind(
      OnModelUnboundListener<ContactUsModel_, ContactUsModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility state changes.
   */
  ContactUsModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility changes.
   */
  ContactUsModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> listener);
}
