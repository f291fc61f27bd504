/*
 * Builds a typed holder for the view_pay_result_citi layout. inflate creates the view tree and
 * passes it to bind, which looks up the description text, offset button, picture and title by ID
 * below the root. bind then passes these views, with the root cast to LinearLayout, to the
 * constructor. Every held view is resolved once, so callers read fields instead of searching the
 * tree again, and a layout lacking any of the four IDs fails in bind rather than later.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.view.KButton;

public final class ViewPayResultCitiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView paymentCitiDescTv;

  @NonNull
  public final KButton paymentCitiOffsetBtn;

  @NonNull
  public final KImageView paymentCitiPicture;

  @NonNull
  public final KTextView paymentCitiTitleTv;

  public ViewPayResultCitiBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView paymentCitiDescTv, @NonNull KButton paymentCitiOffsetBtn,
      @NonNull KImageView paymentCitiPicture, @NonNull KTextView paymentCitiTitleTv) {
    this.rootView = rootView;
    this.paymentCitiDescTv = paymentCitiDescTv;
    this.paymentCitiOffsetBtn = paymentCitiOffsetBtn;
    this.paymentCitiPicture = paymentCitiPicture;
    this.paymentCitiTitleTv = paymentCitiTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultCitiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultCitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the view
    // is added by hand below; with attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_pay_result_citi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultCitiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the ID that was not
    // found; checks run in field order, so the first absent ID in that order is reported.
    missingId: {
      id = R.id.payment_citi_desc_tv;
      KTextView paymentCitiDescTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentCitiDescTv == null) {
        break missingId;
      }

      id = R.id.payment_citi_offset_btn;
      KButton paymentCitiOffsetBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentCitiOffsetBtn == null) {
        break missingId;
      }

      id = R.id.payment_citi_picture;
      KImageView paymentCitiPicture = ViewBindings.findChildViewById(rootView, id);
      if (paymentCitiPicture == null) {
        break missingId;
      }

      id = R.id.payment_citi_title_tv;
      KTextView paymentCitiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentCitiTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewPayResultCitiBinding((LinearLayout) rootView, paymentCitiDescTv,
          paymentCitiOffsetBtn, paymentCitiPicture, paymentCitiTitleTv);
    }
    // getResourceName yields the full name, e.g. package:id/payment_citi_title_tv when only the
    // title is absent, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
