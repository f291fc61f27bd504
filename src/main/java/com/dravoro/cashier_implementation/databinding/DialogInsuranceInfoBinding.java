/*
 * Exposes the views of the dialog_insurance_info layout as typed fields: a title container, a flag
 * image, a confirm text, a radio group, a yes button with its text, a scroll container and a
 * message text. Both inflate overloads go through bind. bind looks up all eight children in a
 * fixed order and stops at the first one missing, reporting it. Otherwise it builds a holder
 * around the LinearLayout root, with every field final and set once in the constructor.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class DialogInsuranceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivNationalFlag;

  @NonNull
  public final TextView mConfirmTv;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final TextView mYesContentTv;

  @NonNull
  public final RadioButton mYesRb;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvMsg;

  private DialogInsuranceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivNationalFlag,
      @NonNull TextView mConfirmTv, @NonNull RadioGroup mRadioGroup,
      @NonNull TextView mYesContentTv, @NonNull RadioButton mYesRb, @NonNull NestedScrollView nsv,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivNationalFlag = ivNationalFlag;
    this.mConfirmTv = mConfirmTv;
    this.mRadioGroup = mRadioGroup;
    this.mYesContentTv = mYesContentTv;
    this.mYesRb = mYesRb;
    this.nsv = nsv;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it without adding the view. The manual addView below then requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_insurance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsuranceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break the error message names exactly the view
    // that failed. E.g. if cl_title is present but iv_national_flag is not, the message reports
    // iv_national_flag and the later views are never searched.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById searches below rootView rather than matching the root itself, so these
      // IDs must belong to descendants of the root.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      AppCompatImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.mConfirmTv;
      TextView mConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmTv == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.mYesContentTv;
      TextView mYesContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mYesContentTv == null) {
        break missingId;
      }

      id = R.id.mYesRb;
      RadioButton mYesRb = ViewBindings.findChildViewById(rootView, id);
      if (mYesRb == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout, even after all eight
      // children were found.
      return new DialogInsuranceInfoBinding((LinearLayout) rootView, clTitle, ivNationalFlag,
          mConfirmTv, mRadioGroup, mYesContentTv, mYesRb, nsv, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
