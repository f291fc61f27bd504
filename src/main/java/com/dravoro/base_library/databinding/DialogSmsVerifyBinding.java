/*
 * Gives typed access to the dialog_sms_verify layout: a LinearLayout root, two buttons, one code
 * entry field and two text views. inflate creates the tree and passes it to bind. bind checks the
 * five IDs in order and throws naming the first that is missing; otherwise the private constructor
 * stores each view in a final field. The fields use the stock android.widget Button, EditText and
 * TextView types, so a view under one of these IDs whose class does not derive from its type fails
 * with ClassCastException at lookup.
 */
package com.dravoro.base_library.databinding;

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

import com.dravoro.base_library.R;

public final class DialogSmsVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button verifyPhoneBtnResend;

  @NonNull
  public final Button verifyPhoneBtnVerify;

  @NonNull
  public final EditText verifyPhoneEtvCode;

  @NonNull
  public final TextView verifyPhoneTvContent;

  @NonNull
  public final TextView verifyPhoneTvTitle;

  private DialogSmsVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button verifyPhoneBtnResend, @NonNull Button verifyPhoneBtnVerify,
      @NonNull EditText verifyPhoneEtvCode, @NonNull TextView verifyPhoneTvContent,
      @NonNull TextView verifyPhoneTvTitle) {
    this.rootView = rootView;
    this.verifyPhoneBtnResend = verifyPhoneBtnResend;
    this.verifyPhoneBtnVerify = verifyPhoneBtnVerify;
    this.verifyPhoneEtvCode = verifyPhoneEtvCode;
    this.verifyPhoneTvContent = verifyPhoneTvContent;
    this.verifyPhoneTvTitle = verifyPhoneTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; when attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsVerifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // First of five lookups; if verify_phone_btn_resend is absent nothing else is checked, and
      // the message ends with id/verify_phone_btn_resend.
      id = R.id.verify_phone_btn_resend;
      Button verifyPhoneBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneBtnResend == null) {
        break missingId;
      }

      id = R.id.verify_phone_btn_verify;
      Button verifyPhoneBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneBtnVerify == null) {
        break missingId;
      }

      id = R.id.verify_phone_etv_code;
      EditText verifyPhoneEtvCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneEtvCode == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_content;
      TextView verifyPhoneTvContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvContent == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_title;
      TextView verifyPhoneTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children exist.
      return new DialogSmsVerifyBinding((LinearLayout) rootView, verifyPhoneBtnResend,
          verifyPhoneBtnVerify, verifyPhoneEtvCode, verifyPhoneTvContent, verifyPhoneTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
