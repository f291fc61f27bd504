/*
 * Binds item_dialog_list, a ConstraintLayout root holding three TextViews (title, content and
 * divider) and an AppCompatImageView. inflate builds the tree, bind finds the four children by ID
 * in a fixed order, and the private constructor keeps them in final public fields read by callers.
 * getRoot returns the root. A missing ID stops bind with a NullPointerException that names it, so
 * no binding is returned with a null view.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class ItemDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogListContent;

  @NonNull
  public final AppCompatImageView dialogListIcon;

  @NonNull
  public final TextView dialogListTitle;

  @NonNull
  public final TextView tvDivider;

  private ItemDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogListContent, @NonNull AppCompatImageView dialogListIcon,
      @NonNull TextView dialogListTitle, @NonNull TextView tvDivider) {
    // Only bind calls this, after all four lookups have succeeded.
    this.rootView = rootView;
    this.dialogListContent = dialogListContent;
    this.dialogListIcon = dialogListIcon;
    this.dialogListTitle = dialogListTitle;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout's own root is returned. A given parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as content, icon, title, divider. For example, a missing dialogListIcon leaves
    // id at R.id.dialogListIcon, and the title and divider are never looked up.
    missingId: {
      id = R.id.dialogListContent;
      TextView dialogListContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContent == null) {
        break missingId;
      }

      id = R.id.dialogListIcon;
      AppCompatImageView dialogListIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogListIcon == null) {
        break missingId;
      }

      id = R.id.dialogListTitle;
      TextView dialogListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogListTitle == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDialogListBinding((ConstraintLayout) rootView, dialogListContent,
          dialogListIcon, dialogListTitle, tvDivider);
    }
    // getResourceName expands the int ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
