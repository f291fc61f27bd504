/*
 * Wraps the model_voucher_unit_code_header layout: a root LinearLayout holding two
 * ConstraintLayout buttons, each with a text, and a shadow layout. inflate builds the tree and
 * passes it to bind, which looks up all five children by ID and throws naming the first one
 * missing, so a returned binding never holds a null child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binds the expand and collapse controls of R.layout.model_voucher_unit_code_header. The text
 * fields use com.dravoro.ui.textview.TextView rather than the framework TextView.
 */
public final class ModelVoucherUnitCodeHeaderBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout collapseBtn;

  @NonNull
  public final TextView collapseTv;

  @NonNull
  public final ConstraintLayout expandBtn;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final LinearLayout shadowView;

  public ModelVoucherUnitCodeHeaderBinding(LinearLayout rootLayout,
      @NonNull ConstraintLayout collapseBtn, @NonNull TextView collapseTv,
      @NonNull ConstraintLayout expandBtn, @NonNull TextView expandTv,
      @NonNull LinearLayout shadowView) {
    this.rootLayout = rootLayout;
    this.collapseBtn = collapseBtn;
    this.collapseTv = collapseTv;
    this.expandBtn = expandBtn;
    this.expandTv = expandTv;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModelVoucherUnitCodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherUnitCodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added below when
    // attachToParent is true, which then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.model_voucher_unit_code_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherUnitCodeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing ID in the order
    // collapse_btn, collapse_tv, expand_btn, expand_tv, shadow_view.
    missingId: {
      id = R.id.collapse_btn;
      ConstraintLayout collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.collapse_tv;
      // The found view must be the dravoro TextView type. A framework TextView under this ID fails
      // the cast rather than yielding null.
      TextView collapseTv = ViewBindings.findChildViewById(rootView, id);
      if (collapseTv == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      ConstraintLayout expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here even
      // though every child was found.
      return new ModelVoucherUnitCodeHeaderBinding((LinearLayout) rootView, collapseBtn,
          collapseTv, expandBtn, expandTv, shadowView);
    }
    // Turns the numeric ID into its resource name, giving a message such as Missing required view
    // with ID: <package>:id/expand_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
