/*
 * Builds a typed holder for the dialog_wish_confirmation layout, keeping its LinearLayout root and
 * the tvCancel and tvUnSave text views. The inflate overloads create a new view tree and hand its
 * root to bind. bind can also be called on its own with a root that is already inflated. Both text
 * views are required, and if either is absent, bind throws before any holder exists.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogWishConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUnSave;

  public DialogWishConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvUnSave) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvUnSave = tvUnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflated root take its layout parameters from it, while attaching
    // happens only in the branch below. This means attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_wish_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishConfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break from this labelled block skips the return and reaches the throw, with id still set
    // to the lookup that came back null.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvUnSave;
      TextView tvUnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSave == null) {
        break missingId;
      }

      return new DialogWishConfirmationBinding((LinearLayout) rootView, tvCancel, tvUnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tvCancel is missing, the throw happens before tvUnSave is looked up, so the message only
    // ever names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
