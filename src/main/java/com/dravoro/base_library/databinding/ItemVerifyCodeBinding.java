/*
 * Binds the item_verify_code layout: a ConstraintLayout root holding an ImageView and a
 * VerifyCodeView.FakeEditText. bind checks the two IDs in order and throws naming the first
 * missing one; otherwise it stores both views with the root.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;
import com.dravoro.base_library.views.VerifyCodeView;

public final class ItemVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final VerifyCodeView.FakeEditText codeEt;

  private ItemVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomIv,
      @NonNull VerifyCodeView.FakeEditText codeEt) {
    this.rootView = rootView;
    this.bottomIv = bottomIv;
    this.codeEt = codeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; attachToParent true calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottomIv ID is also looked up by ItemVerifyCodeTextBinding, so both layouts use the
      // same ID for their bottom image.
      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.codeEt;
      // Assigning to the nested FakeEditText type casts the found view; a plain EditText under
      // codeEt fails here with ClassCastException.
      VerifyCodeView.FakeEditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      return new ItemVerifyCodeBinding((ConstraintLayout) rootView, bottomIv, codeEt);
    }
    // Reached only after a break; it names the missing ID in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
