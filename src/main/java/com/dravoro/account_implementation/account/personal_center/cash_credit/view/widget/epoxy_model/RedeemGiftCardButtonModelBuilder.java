package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;

/**
 * A Builder interface to ease constructing {@link RedeemGiftCardButtonModel_} with fewer
 * method calls.
 */
@EpoxyBuildScope
public interface RedeemGiftCardButtonModelBuilder {
  /**
   * spanSizeOverride Set an override to set the span size for this model. This is for disabling
   * full span mode or for enabling custom span size.
   */
  RedeemGiftCardButtonModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * This may be useful, for example, if you want to cache the view in the holder for later use.
   * <p>
   * Note: You should rarely use this
   * method. Generally it is better to handle logic in the view object, where you have access to
   * the view and layout params. For example if you need the view width you could handle that in
   * the view with an OnLayoutChangeListener.
   */
  RedeemGiftCardButtonModelBuilder onBind(
      OnModelBoundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener
  );

  /**
   * Registers a listener called when this model is unbound from its view.
   */
  RedeemGiftCardButtonModelBuilder onUnbind(
      OnModelUnboundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener
  );

  /**
   * Registers a listener for visibility state changes such as becoming visible or focused.
   */
  RedeemGiftCardButtonModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener
  );

  /**
   * Registers a listener given the visible height and width, as both percentages and pixels.
   */
  RedeemGiftCardButtonModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener
  );

  /**
   * Set a stable ID for this model
   *
   * @param id The ID to use, from a number of utility methods in {@link EpoxyModel}
   * or its subclasses.
   */
  RedeemGiftCardButtonModelBuilder id(long id);

  /**
   * Set a stable ID for this model
   *
   * @param key ID key
   * @param id ID value
   */
  RedeemGiftCardButtonModelBuilder id(long key, long id);

  /**
   * Set a stable ID for this model
   *
   * @param key ID string
   * @param id ID value
   */
  RedeemGiftCardButtonModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Set a stable ID for this model
   *
   * @param key ID string
   * @param otherKeys further ID values
   */
  RedeemGiftCardButtonModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * Set a stable ID for this model
   *
   * @param id ID string
   */
  RedeemGiftCardButtonModelBuilder id(@Nullable CharSequence id);

  /**
   * Set a stable ID for this model
   *
   * @param ids ID numbers
   */
  RedeemGiftCardButtonModelBuilder id(@Nullable Number... ids);

  /**
   * Overrides the layout resource used to inflate the view for this model.
   */
  RedeemGiftCardButtonModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Nullable; the listener is stored on the model and passed on to its view, so null leaves the
   * redeem button with no handler.
   */
  RedeemGiftCardButtonModelBuilder onRedeem(@Nullable CashCreditAdapter.RedeemListener onRedeem);
}
