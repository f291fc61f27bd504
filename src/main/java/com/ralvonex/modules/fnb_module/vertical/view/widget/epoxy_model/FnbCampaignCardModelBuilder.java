/*
 * Declares the chainable setters a list builder uses to describe one campaign card: title and
 * image URL text, a click listener, an id, a layout, a span override, and bind, unbind and
 * visibility callbacks. Every method returns the builder, and FnbCampaignCardModel_ implements
 * each one by updating itself and returning itself.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbCampaignCardModelBuilder {
  FnbCampaignCardModelBuilder title(@Nullable String title);

  FnbCampaignCardModelBuilder imageUrl(@Nullable String imageUrl);

  /**
   * This click form receives the card model and its holder, while the View.OnClickListener form
   * receives only the view. The implementing model wraps this form into the other, so both fill
   * the same slot.
   */
  FnbCampaignCardModelBuilder listener(@Nullable OnModelClickListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> listener);

  FnbCampaignCardModelBuilder listener(@Nullable View.OnClickListener listener);

  /**
   * Several id shapes are offered, from a single long to a key with extra keys or numbers; each
   * sets the one id the card is tracked by.
   */
  FnbCampaignCardModelBuilder id(long id);

  FnbCampaignCardModelBuilder id(long id1, long id2);

  FnbCampaignCardModelBuilder id(@Nullable CharSequence key);

  FnbCampaignCardModelBuilder id(@Nullable CharSequence key, long id);

  FnbCampaignCardModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  FnbCampaignCardModelBuilder id(@Nullable Number... ids);

  FnbCampaignCardModelBuilder layout(@LayoutRes int layoutRes);

  FnbCampaignCardModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The callbacks are typed to FnbCampaignCardModel_, so handlers receive the concrete card model.
   */
  FnbCampaignCardModelBuilder onBind(
      OnModelBoundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onBindListener);

  FnbCampaignCardModelBuilder onUnbind(
      OnModelUnboundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onUnbindListener);

  FnbCampaignCardModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityStateChanged);

  FnbCampaignCardModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityChanged);
}
