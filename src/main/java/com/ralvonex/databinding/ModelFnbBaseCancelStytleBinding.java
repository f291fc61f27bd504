/*
 * Exposes the model_fnb_base_cancel_stytle tree. Its ConstraintLayout root holds three text views,
 * a plain clickable view, a nested ConstraintLayout and a TextImageView. The inflate overloads
 * create the tree and pass it to bind, which resolves six IDs in field order. bind then either
 * builds the binding or throws naming the first ID that was not found. The fields are final, so
 * the references stay fixed for the binding's lifetime.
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

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ModelFnbBaseCancelStytleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clickTextTv;

  /**
   * Typed as plain View, so a view of any class under manager_booking_click passes the lookup.
   */
  @NonNull
  public final View managerBookingClick;

  /**
   * Found by ID among the root's descendants; it is a separate object from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout managerBookingLayout;

  @NonNull
  public final TextImageView noApplicableClick;

  @NonNull
  public final TextView refundTipsTv;

  @NonNull
  public final TextView statusChangeRedHot;

  /**
   * Assigns the views as given, with no checks. Only the bind path confirms that each view was
   * actually found.
   */
  public ModelFnbBaseCancelStytleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickTextTv, @NonNull View managerBookingClick,
      @NonNull ConstraintLayout managerBookingLayout, @NonNull TextImageView noApplicableClick,
      @NonNull TextView refundTipsTv, @NonNull TextView statusChangeRedHot) {
    this.rootView = rootView;
    this.clickTextTv = clickTextTv;
    this.managerBookingClick = managerBookingClick;
    this.managerBookingLayout = managerBookingLayout;
    this.noApplicableClick = noApplicableClick;
    this.refundTipsTv = refundTipsTv;
    this.statusChangeRedHot = statusChangeRedHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML produce no layout params
   * until the caller adds the root to a container.
   */
  @NonNull
  public static ModelFnbBaseCancelStytleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build layout params. The root is added here only on request,
   * and attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ModelFnbBaseCancelStytleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_base_cancel_stytle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbBaseCancelStytleBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.click_text_tv;
      TextView clickTextTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTextTv == null) {
        break missingId;
      }

      id = R.id.manager_booking_click;
      View managerBookingClick = ViewBindings.findChildViewById(rootView, id);
      if (managerBookingClick == null) {
        break missingId;
      }

      id = R.id.manager_booking_layout;
      ConstraintLayout managerBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerBookingLayout == null) {
        break missingId;
      }

      id = R.id.no_applicable_click;
      TextImageView noApplicableClick = ViewBindings.findChildViewById(rootView, id);
      if (noApplicableClick == null) {
        break missingId;
      }

      id = R.id.refund_tips_tv;
      TextView refundTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTipsTv == null) {
        break missingId;
      }

      id = R.id.status_change_red_hot;
      TextView statusChangeRedHot = ViewBindings.findChildViewById(rootView, id);
      if (statusChangeRedHot == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ModelFnbBaseCancelStytleBinding((ConstraintLayout) rootView, clickTextTv,
          managerBookingClick, managerBookingLayout, noApplicableClick, refundTipsTv,
          statusChangeRedHot);
    }
    // For example, if the first four lookups succeed and refund_tips_tv is absent, id still holds
    // R.id.refund_tips_tv. The message then ends in :id/refund_tips_tv, and status_change_red_hot
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
