/*
 * Gives typed access to the eighteen named views of the model_base_cancel_stytle layout under a
 * LinearLayout root. Both inflate overloads create the tree and delegate to bind. bind resolves
 * the views one by one in a fixed order, jumping out of a labeled block at the first absent id,
 * which is then turned into its resource name for a NullPointerException. When all are present,
 * they and the cast root are handed to the constructor, which only stores them in final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

/**
 * model_base_cancel_stytle.xml
 */
public final class ModelBaseCancelStytleBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The eighteen fields below hold its descendants, never the root
   * itself, because findChildViewById does not match the root.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout amendHintLayout;

  @NonNull
  public final TextView amendHintTv;

  @NonNull
  public final TextView cancellationPolicyTv;

  @NonNull
  public final TextView clickTextTv;

  /**
   * Typed as plain View, so bind accepts any view type under line_view; the same holds for
   * twTncLineView.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout managerBookingClick;

  @NonNull
  public final TextImageView noApplicableClick;

  @NonNull
  public final TextImageView noRefundableClick;

  @NonNull
  public final LinearLayout refundClick;

  @NonNull
  public final LinearLayout refundHintLayout;

  @NonNull
  public final TextView refundHintTv;

  @NonNull
  public final TextView refundTextTv;

  @NonNull
  public final TextView statusChangeRedHot;

  @NonNull
  public final TextView submitAmendmentTextTv;

  @NonNull
  public final TextView submitRefundTextTv;

  @NonNull
  public final LinearLayout twTncClick;

  @NonNull
  public final View twTncLineView;

  @NonNull
  public final TextView twTncTextTv;

  /**
   * Many parameters share the TextView or LinearLayout type, so swapped arguments of the same type
   * compile but wire fields to the wrong views. The call in bind must follow this exact order.
   */
  public ModelBaseCancelStytleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amendHintLayout, @NonNull TextView amendHintTv,
      @NonNull TextView cancellationPolicyTv, @NonNull TextView clickTextTv,
      @NonNull View lineView, @NonNull LinearLayout managerBookingClick,
      @NonNull TextImageView noApplicableClick, @NonNull TextImageView noRefundableClick,
      @NonNull LinearLayout refundClick, @NonNull LinearLayout refundHintLayout,
      @NonNull TextView refundHintTv, @NonNull TextView refundTextTv,
      @NonNull TextView statusChangeRedHot, @NonNull TextView submitAmendmentTextTv,
      @NonNull TextView submitRefundTextTv, @NonNull LinearLayout twTncClick,
      @NonNull View twTncLineView, @NonNull TextView twTncTextTv) {
    this.rootView = rootView;
    this.amendHintLayout = amendHintLayout;
    this.amendHintTv = amendHintTv;
    this.cancellationPolicyTv = cancellationPolicyTv;
    this.clickTextTv = clickTextTv;
    this.lineView = lineView;
    this.managerBookingClick = managerBookingClick;
    this.noApplicableClick = noApplicableClick;
    this.noRefundableClick = noRefundableClick;
    this.refundClick = refundClick;
    this.refundHintLayout = refundHintLayout;
    this.refundHintTv = refundHintTv;
    this.refundTextTv = refundTextTv;
    this.statusChangeRedHot = statusChangeRedHot;
    this.submitAmendmentTextTv = submitAmendmentTextTv;
    this.submitRefundTextTv = submitRefundTextTv;
    this.twTncClick = twTncClick;
    this.twTncLineView = twTncLineView;
    this.twTncTextTv = twTncTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBaseCancelStytleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no LayoutParams and whoever
    // adds the view later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBaseCancelStytleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies LayoutParams. The manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_base_cancel_stytle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBaseCancelStytleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.amend_hint_layout;
      LinearLayout amendHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (amendHintLayout == null) {
        break missingId;
      }

      id = R.id.amend_hint_tv;
      TextView amendHintTv = ViewBindings.findChildViewById(rootView, id);
      if (amendHintTv == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_tv;
      TextView cancellationPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyTv == null) {
        break missingId;
      }

      id = R.id.click_text_tv;
      TextView clickTextTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTextTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      // A View local accepts whatever class the layout declares for line_view, so only its absence
      // can make this step fail.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.manager_booking_click;
      LinearLayout managerBookingClick = ViewBindings.findChildViewById(rootView, id);
      if (managerBookingClick == null) {
        break missingId;
      }

      id = R.id.no_applicable_click;
      // The local's declared type drives an implicit cast of findChildViewById's generic result. A
      // view with this id that is not a TextImageView throws ClassCastException instead of being
      // reported as missing.
      TextImageView noApplicableClick = ViewBindings.findChildViewById(rootView, id);
      if (noApplicableClick == null) {
        break missingId;
      }

      id = R.id.no_refundable_click;
      TextImageView noRefundableClick = ViewBindings.findChildViewById(rootView, id);
      if (noRefundableClick == null) {
        break missingId;
      }

      id = R.id.refund_click;
      LinearLayout refundClick = ViewBindings.findChildViewById(rootView, id);
      if (refundClick == null) {
        break missingId;
      }

      id = R.id.refund_hint_layout;
      LinearLayout refundHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundHintLayout == null) {
        break missingId;
      }

      id = R.id.refund_hint_tv;
      TextView refundHintTv = ViewBindings.findChildViewById(rootView, id);
      if (refundHintTv == null) {
        break missingId;
      }

      id = R.id.refund_text_tv;
      TextView refundTextTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTextTv == null) {
        break missingId;
      }

      id = R.id.status_change_red_hot;
      TextView statusChangeRedHot = ViewBindings.findChildViewById(rootView, id);
      if (statusChangeRedHot == null) {
        break missingId;
      }

      id = R.id.submit_amendment_text_tv;
      TextView submitAmendmentTextTv = ViewBindings.findChildViewById(rootView, id);
      if (submitAmendmentTextTv == null) {
        break missingId;
      }

      id = R.id.submit_refund_text_tv;
      TextView submitRefundTextTv = ViewBindings.findChildViewById(rootView, id);
      if (submitRefundTextTv == null) {
        break missingId;
      }

      id = R.id.tw_tnc_click;
      LinearLayout twTncClick = ViewBindings.findChildViewById(rootView, id);
      if (twTncClick == null) {
        break missingId;
      }

      id = R.id.tw_tnc_line_view;
      View twTncLineView = ViewBindings.findChildViewById(rootView, id);
      if (twTncLineView == null) {
        break missingId;
      }

      id = R.id.tw_tnc_text_tv;
      TextView twTncTextTv = ViewBindings.findChildViewById(rootView, id);
      if (twTncTextTv == null) {
        break missingId;
      }

      // Casting the root here, after all lookups, means a root that is not a LinearLayout is
      // detected only once every id has been found.
      return new ModelBaseCancelStytleBinding((LinearLayout) rootView, amendHintLayout, amendHintTv,
          cancellationPolicyTv, clickTextTv, lineView, managerBookingClick, noApplicableClick,
          noRefundableClick, refundClick, refundHintLayout, refundHintTv, refundTextTv,
          statusChangeRedHot, submitAmendmentTextTv, submitRefundTextTv, twTncClick, twTncLineView,
          twTncTextTv);
    }
    // Reached only by a break; getResourceName maps the numeric id to its package:type/name text,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
