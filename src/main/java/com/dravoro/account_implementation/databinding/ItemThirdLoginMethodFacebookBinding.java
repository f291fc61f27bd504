/*
 * Wraps a layout whose only exposed view is its ConstraintLayout root, so callers can inflate it
 * or adopt an existing tree through the common ViewBinding interface without any child lookups.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ItemThirdLoginMethodFacebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemThirdLoginMethodFacebookBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdLoginMethodFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdLoginMethodFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView, not the inflater, so bind gets the layout root; a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_third_login_method_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdLoginMethodFacebookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemThirdLoginMethodFacebookBinding((ConstraintLayout) rootView);
  }
}
