/*
 * Ties the views of the dialog_bottom_save_image layout to typed fields, so callers reach the two
 * text views without their own lookups. Both inflate overloads end in bind. bind finds each
 * required child by ID, throws if one is absent, casts the root to ConstraintLayout and stores the
 * root and both children in final fields.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class DialogBottomSaveImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelSaveTv;

  @NonNull
  public final TextView saveImageTv;

  private DialogBottomSaveImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelSaveTv, @NonNull TextView saveImageTv) {
    this.rootView = rootView;
    this.cancelSaveTv = cancelSaveTv;
    this.saveImageTv = saveImageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only to build the root's layout
    // params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSaveImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. The
    // exception therefore names the first missing view in lookup order, e.g. cancelSaveTv is
    // reported before saveImageTv.
    missingId: {
      id = R.id.cancelSaveTv;
      TextView cancelSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelSaveTv == null) {
        break missingId;
      }

      id = R.id.saveImageTv;
      TextView saveImageTv = ViewBindings.findChildViewById(rootView, id);
      if (saveImageTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This cast runs only after
      // both children were found.
      return new DialogBottomSaveImageBinding((ConstraintLayout) rootView, cancelSaveTv,
          saveImageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
