/*
 * Wraps the dialog_phone_number layout in typed fields for two buttons, three text views, a
 * phone-number input, an icon and an inner ConstraintLayout. The two inflate overloads lead to
 * bind. bind resolves all eight children by ID in declaration order and aborts on the first miss;
 * otherwise it casts the root to ConstraintLayout and stores everything in final fields. Button
 * and TextView here come from the com.dravoro.ui packages rather than android.widget, so the
 * layout's views must be of those classes for the typed assignments in bind to succeed.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;

public final class DialogPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mCancel;

  @NonNull
  public final Button mConfirm;

  @NonNull
  public final TextView mCountryCode;

  @NonNull
  public final TextView mErrorMsg;

  @NonNull
  public final EditText mPhoneNumber;

  @NonNull
  public final KImageView mPhoneNumberIcon;

  /**
   * A second ConstraintLayout, found by ID below the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout mPhoneNumberLayout;

  @NonNull
  public final TextView mPhoneTitle;

  private DialogPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button mCancel,
      @NonNull Button mConfirm, @NonNull TextView mCountryCode, @NonNull TextView mErrorMsg,
      @NonNull EditText mPhoneNumber, @NonNull KImageView mPhoneNumberIcon,
      @NonNull ConstraintLayout mPhoneNumberLayout, @NonNull TextView mPhoneTitle) {
    this.rootView = rootView;
    this.mCancel = mCancel;
    this.mConfirm = mConfirm;
    this.mCountryCode = mCountryCode;
    this.mErrorMsg = mErrorMsg;
    this.mPhoneNumber = mPhoneNumber;
    this.mPhoneNumberIcon = mPhoneNumberIcon;
    this.mPhoneNumberLayout = mPhoneNumberLayout;
    this.mPhoneTitle = mPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never attaches and parent only supplies layout params.
    // The manual addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. Because id is reassigned
    // before each search, the message names the first missing view, e.g. mErrorMsg when mCancel,
    // mConfirm and mCountryCode were all found.
    missingId: {
      id = R.id.mCancel;
      Button mCancel = ViewBindings.findChildViewById(rootView, id);
      if (mCancel == null) {
        break missingId;
      }

      id = R.id.mConfirm;
      Button mConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mConfirm == null) {
        break missingId;
      }

      id = R.id.mCountryCode;
      TextView mCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mCountryCode == null) {
        break missingId;
      }

      id = R.id.mErrorMsg;
      TextView mErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (mErrorMsg == null) {
        break missingId;
      }

      id = R.id.mPhoneNumber;
      EditText mPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneNumber == null) {
        break missingId;
      }

      id = R.id.mPhoneNumberIcon;
      // The lookup result is cast to KImageView on assignment. A view of another class carrying
      // this ID therefore throws ClassCastException here rather than breaking to the error path.
      KImageView mPhoneNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneNumberIcon == null) {
        break missingId;
      }

      id = R.id.mPhoneNumberLayout;
      ConstraintLayout mPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.mPhoneTitle;
      TextView mPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children were found.
      return new DialogPhoneNumberBinding((ConstraintLayout) rootView, mCancel, mConfirm,
          mCountryCode, mErrorMsg, mPhoneNumber, mPhoneNumberIcon, mPhoneNumberLayout, mPhoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
