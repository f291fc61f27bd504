/*
 * Exposes the model_fnb_campaign_card tree: a ConstraintLayout root holding a KImageView and a
 * title TextView. Both inflate overloads route through bind. bind resolves the two IDs in order,
 * then either returns the binding or throws naming the first ID that is missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbCampaignCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView campaignIv;

  @NonNull
  public final TextView campaignTitleTv;

  public ModelFnbCampaignCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView campaignIv, @NonNull TextView campaignTitleTv) {
    this.rootView = rootView;
    this.campaignIv = campaignIv;
    this.campaignTitleTv = campaignTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ModelFnbCampaignCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static ModelFnbCampaignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_campaign_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbCampaignCardBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the error path can report which lookup failed.
    int id;
    missingId: {
      id = R.id.campaign_iv;
      KImageView campaignIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignIv == null) {
        break missingId;
      }

      id = R.id.campaign_title_tv;
      TextView campaignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ModelFnbCampaignCardBinding((ConstraintLayout) rootView, campaignIv,
          campaignTitleTv);
    }
    // For example, a layout with campaign_iv but lacking campaign_title_tv produces a message
    // ending in :id/campaign_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
