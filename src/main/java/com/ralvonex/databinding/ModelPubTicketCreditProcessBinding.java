/*
 * Binds the model_pub_ticket_credit_process layout: a LinearLayout root with nine required
 * children, namely three ImageViews, five TextViews and one inner LinearLayout. inflate turns the
 * layout resource into a view tree and hands it to bind. bind resolves each child by ID and
 * returns a binding only when all are found; otherwise it throws, naming the first absent ID. The
 * binding holds direct references, so later text or image updates go straight to these views with
 * no further lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelPubTicketCreditProcessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityRebatedCreditTv;

  @NonNull
  public final ImageView activityRebatedImg;

  @NonNull
  public final TextView activityRebatedTv;

  /**
   * A plain field despite its get prefix; it holds the LinearLayout found under
   * R.id.get_credit_process_layout.
   */
  @NonNull
  public final LinearLayout getCreditProcessLayout;

  @NonNull
  public final TextView purchaseDes;

  @NonNull
  public final ImageView purchaseImg;

  @NonNull
  public final TextView reviewCreditDes;

  @NonNull
  public final ImageView reviewCreditImg;

  @NonNull
  public final TextView reviewCreditTv;

  /**
   * Parameters mirror the field order, and bind passes them in that order. ImageView and TextView
   * parameters alternate, and several TextViews sit side by side, so swapping two TextView
   * arguments would compile but wire the wrong views.
   */
  public ModelPubTicketCreditProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityRebatedCreditTv, @NonNull ImageView activityRebatedImg,
      @NonNull TextView activityRebatedTv, @NonNull LinearLayout getCreditProcessLayout,
      @NonNull TextView purchaseDes, @NonNull ImageView purchaseImg, @NonNull TextView reviewCreditDes,
      @NonNull ImageView reviewCreditImg, @NonNull TextView reviewCreditTv) {
    this.rootView = rootView;
    this.activityRebatedCreditTv = activityRebatedCreditTv;
    this.activityRebatedImg = activityRebatedImg;
    this.activityRebatedTv = activityRebatedTv;
    this.getCreditProcessLayout = getCreditProcessLayout;
    this.purchaseDes = purchaseDes;
    this.purchaseImg = purchaseImg;
    this.reviewCreditDes = reviewCreditDes;
    this.reviewCreditImg = reviewCreditImg;
    this.reviewCreditTv = reviewCreditTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTicketCreditProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTicketCreditProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; whether the root joins parent is
    // decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.model_pub_ticket_credit_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTicketCreditProcessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if only review_credit_tv is absent, all eight earlier lookups succeed. id then
    // ends as R.id.review_credit_tv, and the message names it.
    missingId: {
      id = R.id.activity_rebated_credit_tv;
      TextView activityRebatedCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRebatedCreditTv == null) {
        break missingId;
      }

      id = R.id.activity_rebated_img;
      ImageView activityRebatedImg = ViewBindings.findChildViewById(rootView, id);
      if (activityRebatedImg == null) {
        break missingId;
      }

      id = R.id.activity_rebated_tv;
      TextView activityRebatedTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRebatedTv == null) {
        break missingId;
      }

      id = R.id.get_credit_process_layout;
      LinearLayout getCreditProcessLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCreditProcessLayout == null) {
        break missingId;
      }

      id = R.id.purchase_des;
      TextView purchaseDes = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDes == null) {
        break missingId;
      }

      id = R.id.purchase_img;
      ImageView purchaseImg = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImg == null) {
        break missingId;
      }

      id = R.id.review_credit_des;
      TextView reviewCreditDes = ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditDes == null) {
        break missingId;
      }

      id = R.id.review_credit_img;
      ImageView reviewCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditImg == null) {
        break missingId;
      }

      id = R.id.review_credit_tv;
      TextView reviewCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditTv == null) {
        break missingId;
      }

      // The root cast comes last, after the children are found, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ModelPubTicketCreditProcessBinding((LinearLayout) rootView,
          activityRebatedCreditTv, activityRebatedImg, activityRebatedTv, getCreditProcessLayout,
          purchaseDes, purchaseImg, reviewCreditDes, reviewCreditImg, reviewCreditTv);
    }
    // getResourceName gives the package:type/entry form, so a failure reads as the fixed prefix
    // followed by something ending in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
