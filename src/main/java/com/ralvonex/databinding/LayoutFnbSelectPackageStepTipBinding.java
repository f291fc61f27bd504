/*
 * Binds the layout_fnb_select_package_step_tip layout, giving typed access to one availability
 * title and three step titles. The inflate overloads inflate the layout and hand its root to bind,
 * which resolves each child in turn and stops at the first one that is missing. Every text field
 * uses the imported library TextView type rather than android.widget.TextView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class LayoutFnbSelectPackageStepTipBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to ConstraintLayout without checking its
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView availableTitleTv;

  @NonNull
  public final TextView selectStep1Title;

  @NonNull
  public final TextView selectStep2Title;

  @NonNull
  public final TextView selectStep3Title;

  public LayoutFnbSelectPackageStepTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableTitleTv, @NonNull TextView selectStep1Title,
      @NonNull TextView selectStep2Title, @NonNull TextView selectStep3Title) {
    this.rootView = rootView;
    this.availableTitleTv = availableTitleTv;
    this.selectStep1Title = selectStep1Title;
    this.selectStep2Title = selectStep2Title;
    this.selectStep3Title = selectStep3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbSelectPackageStepTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the inflated root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbSelectPackageStepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false sizes the root for parent while keeping it detached; the
    // explicit addView below performs the attach, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fnb_select_package_step_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbSelectPackageStepTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first; on a failed lookup the break jumps past the return with id
    // naming the missing view, and later lookups are skipped.
    missingId: {
      id = R.id.availableTitleTv;
      // findChildViewById returns whatever view carries the id, and the assignment casts it to the
      // library TextView, so a plain android.widget.TextView with this id would fail with
      // ClassCastException instead of the missing-view error.
      TextView availableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTitleTv == null) {
        break missingId;
      }

      id = R.id.select_step_1_title;
      TextView selectStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (selectStep1Title == null) {
        break missingId;
      }

      id = R.id.select_step_2_title;
      TextView selectStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (selectStep2Title == null) {
        break missingId;
      }

      id = R.id.select_step_3_title;
      TextView selectStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (selectStep3Title == null) {
        break missingId;
      }

      return new LayoutFnbSelectPackageStepTipBinding((ConstraintLayout) rootView, availableTitleTv,
          selectStep1Title, selectStep2Title, selectStep3Title);
    }
    // getResourceName turns the stored int id back into its package:id/entry name, so the message
    // says which child was absent, for example select_step_2_title when only the first step title
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
