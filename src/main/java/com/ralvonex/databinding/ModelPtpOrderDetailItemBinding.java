/*
 * Binds model_ptp_order_detail_item, whose LinearLayout root holds three required children: a
 * plain View, a LinearLayout and a TextView imported from outside android.widget. The inflate
 * overloads create the view tree and delegate to bind. bind resolves the children by ID and
 * constructs the binding only when all three exist.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPtpOrderDetailItemBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView title;

  public ModelPtpOrderDetailItemBinding(LinearLayout root, View line, LinearLayout ll,
      TextView title) {
    this.root = root;
    this.line = line;
    this.ll = ll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelPtpOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPtpOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true, a non-null parent is needed for
    // addView.
    View root = inflater.inflate(R.layout.model_ptp_order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPtpOrderDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Breaking out of this block skips the return and leaves id set to the child whose lookup
    // returned null.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.title;
      // The local type fixes the expected class, so a plain android.widget.TextView under title
      // fails the cast.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ModelPtpOrderDetailItemBinding((LinearLayout) rootView, line, ll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
