/*
 * Binds the dialog_sms_verify_code layout: a code input, two text views, and resend and verify
 * buttons, all under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind finds the five children in order and returns a holder with final fields, or throws a
 * NullPointerException naming the first ID it could not find. The Button and TextView types here
 * are the android.widget ones.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class DialogSmsVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mCode;

  @NonNull
  public final TextView mContent;

  @NonNull
  public final TextView mError;

  @NonNull
  public final Button mResendBtn;

  @NonNull
  public final Button mVerifyBtn;

  private DialogSmsVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText mCode,
      @NonNull TextView mContent, @NonNull TextView mError, @NonNull Button mResendBtn,
      @NonNull Button mVerifyBtn) {
    this.rootView = rootView;
    this.mCode = mCode;
    this.mContent = mContent;
    this.mError = mError;
    this.mResendBtn = mResendBtn;
    this.mVerifyBtn = mVerifyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attachToRoot false. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_sms_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly that view, e.g.
    // mResendBtn if mCode, mContent and mError were found.
    missingId: {
      id = R.id.mCode;
      EditText mCode = ViewBindings.findChildViewById(rootView, id);
      if (mCode == null) {
        break missingId;
      }

      id = R.id.mContent;
      TextView mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.mError;
      TextView mError = ViewBindings.findChildViewById(rootView, id);
      if (mError == null) {
        break missingId;
      }

      id = R.id.mResendBtn;
      Button mResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mResendBtn == null) {
        break missingId;
      }

      id = R.id.mVerifyBtn;
      Button mVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVerifyBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogSmsVerifyCodeBinding((LinearLayout) rootView, mCode, mContent, mError,
          mResendBtn, mVerifyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
