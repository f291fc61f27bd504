/*
 * Gives typed access to a close ImageView and the tnc_content text view: inflate builds the view
 * tree and hands its root to bind, which looks both up by ID and throws with the resource name of
 * the first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binding for R.layout.fragment_payment_coupon_tnc with a LinearLayout root. tncContent uses
 * com.dravoro.ui.textview.TextView, as imported, not android.widget.TextView.
 */
public final class FragmentPaymentCouponTncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tncContent;

  public FragmentPaymentCouponTncBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tncContent) {
    this.rootView = rootView;
    this.close = close;
    this.tncContent = tncContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCouponTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCouponTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies LayoutParams; addView attaches afterwards
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_coupon_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCouponTncBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tnc_content;
      // The variable's type is the imported TextView class, so a view with this ID of any other
      // class throws ClassCastException here instead of breaking out.
      TextView tncContent = ViewBindings.findChildViewById(rootView, id);
      if (tncContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException, not the missing-view error.
      return new FragmentPaymentCouponTncBinding((LinearLayout) rootView, close, tncContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
