/*
 * Binds model_pay_result_account_security, a ConstraintLayout root with two TextViews and one
 * ImageView, looked up by the camel-case ids descTv, lockIv and titleTv. inflate creates the tree
 * without attaching, optionally adds it to parent, then calls bind. bind resolves the three
 * children in order before constructing the binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelPayResultAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView titleTv;

  public ModelPayResultAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull ImageView lockIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.lockIv = lockIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPayResultAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPayResultAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_pay_result_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPayResultAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These R.id constants are the camel-case entries descTv, lockIv and titleTv, so they are
      // separate from title_tv and similar ids bound elsewhere.
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.lockIv;
      // lockIv must be an ImageView or a subclass; a view of a different type with this id throws
      // ClassCastException instead of the missing-view error.
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModelPayResultAccountSecurityBinding((ConstraintLayout) rootView, descTv, lockIv,
          titleTv);
    }
    // If descTv is present but lockIv is missing, id equals R.id.lockIv here and the message names
    // lockIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
