/*
 * Binds the booking credit process section, whose root is a LinearLayout. bind resolves ten
 * required children by id in alphabetical id order, casting most to their widget classes while
 * bottom_circle and top_circle stay plain Views, and builds the binding only when all ten are
 * found. The first missing id ends the lookups and is reported through a NullPointerException with
 * its resource name. inflate delegates to bind, so inflated views pass the same checks as views
 * bound directly.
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

public final class ModelBookingCreditProcessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityCreditTv;

  /**
   * Typed as plain View, so bind accepts any view class with this id and applies no cast.
   */
  @NonNull
  public final View bottomCircle;

  @NonNull
  public final TextView creditTipClick;

  @NonNull
  public final LinearLayout creditUsageClick;

  @NonNull
  public final TextImageView earnCreditImg;

  @NonNull
  public final TextView reviewCreditDes;

  @NonNull
  public final TextImageView reviewCreditImg;

  @NonNull
  public final TextView reviewCreditTv;

  @NonNull
  public final TextView sectionTitleTv;

  /**
   * Like bottomCircle, an uncast View found by id the same way as the rest.
   */
  @NonNull
  public final View topCircle;

  public ModelBookingCreditProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityCreditTv, @NonNull View bottomCircle,
      @NonNull TextView creditTipClick, @NonNull LinearLayout creditUsageClick,
      @NonNull TextImageView earnCreditImg, @NonNull TextView reviewCreditDes,
      @NonNull TextImageView reviewCreditImg, @NonNull TextView reviewCreditTv,
      @NonNull TextView sectionTitleTv, @NonNull View topCircle) {
    this.rootView = rootView;
    this.activityCreditTv = activityCreditTv;
    this.bottomCircle = bottomCircle;
    this.creditTipClick = creditTipClick;
    this.creditUsageClick = creditUsageClick;
    this.earnCreditImg = earnCreditImg;
    this.reviewCreditDes = reviewCreditDes;
    this.reviewCreditImg = reviewCreditImg;
    this.reviewCreditTv = reviewCreditTv;
    this.sectionTitleTv = sectionTitleTv;
    this.topCircle = topCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingCreditProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingCreditProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the section root that bind expects; the parent
    // contributes layout params only, and addView attaches when requested.
    View root = inflater.inflate(R.layout.model_booking_credit_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingCreditProcessBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress; e.g. if credit_usage_click is absent, bind
    // breaks after three successful lookups, skips the remaining six, and the message names
    // credit_usage_click.
    missingId: {
      id = R.id.activity_credit_tv;
      TextView activityCreditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityCreditTv == null) {
        break missingId;
      }

      id = R.id.bottom_circle;
      View bottomCircle = ViewBindings.findChildViewById(rootView, id);
      if (bottomCircle == null) {
        break missingId;
      }

      id = R.id.credit_tip_click;
      TextView creditTipClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTipClick == null) {
        break missingId;
      }

      id = R.id.credit_usage_click;
      // A view with this id that is not a LinearLayout fails the cast with ClassCastException, not
      // with the missing-view error below.
      LinearLayout creditUsageClick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditUsageClick == null) {
        break missingId;
      }

      id = R.id.earn_credit_img;
      TextImageView earnCreditImg = (TextImageView) ViewBindings.findChildViewById(rootView, id);
      if (earnCreditImg == null) {
        break missingId;
      }

      id = R.id.review_credit_des;
      TextView reviewCreditDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditDes == null) {
        break missingId;
      }

      id = R.id.review_credit_img;
      TextImageView reviewCreditImg = (TextImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditImg == null) {
        break missingId;
      }

      id = R.id.review_credit_tv;
      TextView reviewCreditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCreditTv == null) {
        break missingId;
      }

      id = R.id.section_title_tv;
      TextView sectionTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.top_circle;
      View topCircle = ViewBindings.findChildViewById(rootView, id);
      if (topCircle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root cast to LinearLayout happens
      // here, last.
      return new ModelBookingCreditProcessBinding((LinearLayout) rootView, activityCreditTv,
          bottomCircle, creditTipClick, creditUsageClick, earnCreditImg, reviewCreditDes,
          reviewCreditImg, reviewCreditTv, sectionTitleTv, topCircle);
    }
    // The numeric id is turned into its package:type/name resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
