/*
 * Holds typed references to the seven views of the dialog_verify_phone_number layout: an action
 * button, a code input, a progress bar, and four text views for title, content, notice and error.
 * inflate builds the tree and hands the root to bind. bind resolves each view by id in a fixed
 * order and throws a NullPointerException naming the first missing id. The constructor is private
 * and only bind calls it, so every field of a returned binding is non-null.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class DialogVerifyPhoneNumberBinding implements ViewBinding {
  /**
   * The root of the inflated tree. getRoot returns it typed as LinearLayout, matching the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button verifyPhoneBtnOperate;

  @NonNull
  public final EditText verifyPhoneEtvCode;

  @NonNull
  public final ProgressBar verifyPhonePb;

  @NonNull
  public final KTextView verifyPhoneTvContent;

  @NonNull
  public final KTextView verifyPhoneTvError;

  @NonNull
  public final KTextView verifyPhoneTvNotice;

  @NonNull
  public final KTextView verifyPhoneTvTitle;

  private DialogVerifyPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button verifyPhoneBtnOperate, @NonNull EditText verifyPhoneEtvCode,
      @NonNull ProgressBar verifyPhonePb, @NonNull KTextView verifyPhoneTvContent,
      @NonNull KTextView verifyPhoneTvError, @NonNull KTextView verifyPhoneTvNotice,
      @NonNull KTextView verifyPhoneTvTitle) {
    this.rootView = rootView;
    this.verifyPhoneBtnOperate = verifyPhoneBtnOperate;
    this.verifyPhoneEtvCode = verifyPhoneEtvCode;
    this.verifyPhonePb = verifyPhonePb;
    this.verifyPhoneTvContent = verifyPhoneTvContent;
    this.verifyPhoneTvError = verifyPhoneTvError;
    this.verifyPhoneTvNotice = verifyPhoneTvNotice;
    this.verifyPhoneTvTitle = verifyPhoneTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, so the explicit addView below is the
    // only attachment. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order: button, code, progress bar, then content, error, notice, title.
    // For example, with both error and title missing, the message names verify_phone_tv_error.
    missingId: {
      id = R.id.verify_phone_btn_operate;
      Button verifyPhoneBtnOperate = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneBtnOperate == null) {
        break missingId;
      }

      id = R.id.verify_phone_etv_code;
      EditText verifyPhoneEtvCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneEtvCode == null) {
        break missingId;
      }

      id = R.id.verify_phone_pb;
      ProgressBar verifyPhonePb = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhonePb == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_content;
      KTextView verifyPhoneTvContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvContent == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_error;
      KTextView verifyPhoneTvError = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvError == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_notice;
      KTextView verifyPhoneTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvNotice == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_title;
      KTextView verifyPhoneTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after every lookup has
      // succeeded.
      return new DialogVerifyPhoneNumberBinding((LinearLayout) rootView, verifyPhoneBtnOperate,
          verifyPhoneEtvCode, verifyPhonePb, verifyPhoneTvContent, verifyPhoneTvError,
          verifyPhoneTvNotice, verifyPhoneTvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources. In that case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
