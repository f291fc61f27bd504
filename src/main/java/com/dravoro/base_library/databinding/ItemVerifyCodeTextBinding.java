/*
 * Binds the item_verify_code_text layout, a ConstraintLayout root with an ImageView and a
 * TextView. bind checks both IDs in order and throws naming the first missing one; otherwise the
 * private constructor stores them as final fields.
 */
package com.dravoro.base_library.databinding;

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

import com.dravoro.base_library.R;

public final class ItemVerifyCodeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final TextView codeTv;

  private ItemVerifyCodeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomIv, @NonNull TextView codeTv) {
    this.rootView = rootView;
    this.bottomIv = bottomIv;
    this.codeTv = codeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyCodeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyCodeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_verify_code_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyCodeTextBinding bind(@NonNull View rootView) {
    // Keeps the current ID across the labelled block so the failure path knows which lookup broke
    // out.
    int id;
    missingId: {
      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      // Shares bottomIv with item_verify_code, but the code is held in codeTv, a platform
      // TextView, instead of a FakeEditText.
      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, after both children are found.
      return new ItemVerifyCodeTextBinding((ConstraintLayout) rootView, bottomIv, codeTv);
    }
    // A layout lacking codeTv, for example, produces a message ending with id/codeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
