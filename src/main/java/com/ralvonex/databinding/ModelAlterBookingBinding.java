/*
 * Gives typed access to the views of the model_alter_booking layout under a LinearLayout root.
 * Inflation always ends in bind, which resolves six required descendants by id in declaration
 * order. The first one absent aborts the lookup and is reported by resource name; otherwise the
 * views go to the constructor unchanged.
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
 * model_alter_booking.xml
 */
public final class ModelAlterBookingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting its argument after every lookup has
   * succeeded.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView clickTextTv;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final LinearLayout managerBookingClick;

  @NonNull
  public final TextImageView noApplicableClick;

  @NonNull
  public final TextView statusChangeRedHot;

  public ModelAlterBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView clickTextTv,
      @NonNull LinearLayout hintLayout, @NonNull TextView hintTv,
      @NonNull LinearLayout managerBookingClick, @NonNull TextImageView noApplicableClick,
      @NonNull TextView statusChangeRedHot) {
    this.rootView = rootView;
    this.clickTextTv = clickTextTv;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.managerBookingClick = managerBookingClick;
    this.noApplicableClick = noApplicableClick;
    this.statusChangeRedHot = statusChangeRedHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAlterBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAlterBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides LayoutParams. The manual addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_alter_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAlterBookingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup keeps it equal to the view being searched for, which is what
    // the error path after the block reports.
    missingId: {
      id = R.id.click_text_tv;
      TextView clickTextTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTextTv == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.manager_booking_click;
      LinearLayout managerBookingClick = ViewBindings.findChildViewById(rootView, id);
      if (managerBookingClick == null) {
        break missingId;
      }

      id = R.id.no_applicable_click;
      // findChildViewById is generic, so the local's declared type drives an implicit cast. A view
      // with this id that is not a TextImageView throws ClassCastException here instead of
      // returning null.
      TextImageView noApplicableClick = ViewBindings.findChildViewById(rootView, id);
      if (noApplicableClick == null) {
        break missingId;
      }

      id = R.id.status_change_red_hot;
      TextView statusChangeRedHot = ViewBindings.findChildViewById(rootView, id);
      if (statusChangeRedHot == null) {
        break missingId;
      }

      return new ModelAlterBookingBinding((LinearLayout) rootView, clickTextTv, hintLayout, hintTv,
          managerBookingClick, noApplicableClick, statusChangeRedHot);
    }
    // Reached only through a break, when id holds the missing view's id; getResourceName turns it
    // into the package:type/name text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
