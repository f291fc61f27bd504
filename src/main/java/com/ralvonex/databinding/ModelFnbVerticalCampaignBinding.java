/*
 * Wraps the vertical campaign layout, rooted at a ConstraintLayout, in an object holding typed
 * final references to a ViewSwitcher, a RoundedImageView and two text views. The inflate overloads
 * create the view from the layout resource and hand it to bind. Bind looks up the four children in
 * turn and either returns the binding or throws a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelFnbVerticalCampaignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ViewSwitcher shows one of its children at a time; the binding exposes only the switcher, not
   * the children inside it.
   */
  @NonNull
  public final ViewSwitcher campaignArticlesTitleVs;

  @NonNull
  public final RoundedImageView campaignIv;

  @NonNull
  public final TextView campaignTitleTv;

  @NonNull
  public final TextView campaignViewMoreTv;

  public ModelFnbVerticalCampaignBinding(@NonNull ConstraintLayout root,
      @NonNull ViewSwitcher campaignArticlesTitleVs, @NonNull RoundedImageView campaignIv,
      @NonNull TextView campaignTitleTv, @NonNull TextView campaignViewMoreTv) {
    this.root = root;
    this.campaignArticlesTitleVs = campaignArticlesTitleVs;
    this.campaignIv = campaignIv;
    this.campaignTitleTv = campaignTitleTv;
    this.campaignViewMoreTv = campaignViewMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelFnbVerticalCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_vertical_campaign, parent, false);
    // attachToParent true requires a non-null parent, because the view is added by an explicit
    // addView rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalCampaignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.campaign_articles_title_vs;
      ViewSwitcher campaignArticlesTitleVs = ViewBindings.findChildViewById(rootView, id);
      if (campaignArticlesTitleVs == null) {
        break missingId;
      }

      id = R.id.campaign_iv;
      // The rounded image view comes from a third-party library. The lookup works the same way,
      // and a view of another class under campaign_iv throws ClassCastException.
      RoundedImageView campaignIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignIv == null) {
        break missingId;
      }

      id = R.id.campaign_title_tv;
      TextView campaignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleTv == null) {
        break missingId;
      }

      id = R.id.campaign_view_more_tv;
      TextView campaignViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (campaignViewMoreTv == null) {
        break missingId;
      }

      // rootView is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four lookups succeed.
      return new ModelFnbVerticalCampaignBinding((ConstraintLayout) rootView,
          campaignArticlesTitleVs, campaignIv, campaignTitleTv, campaignViewMoreTv);
    }
    // Example: with campaign_view_more_tv absent, the message ends with a name of the form
    // package:id/campaign_view_more_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
