/*
 * Holds typed references to the description text, copy text and line1 image of the
 * dialog_fragment_dial_mail layout, under a ConstraintLayout root. inflate turns the layout into
 * views and passes the root to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dravoro.base.business.databinding;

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

import com.dravoro.base.business.R;

public final class DialogFragmentDialMailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given; any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionDescriptionTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final ImageView line1;

  private DialogFragmentDialMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionDescriptionTv, @NonNull TextView copyTv, @NonNull ImageView line1) {
    this.rootView = rootView;
    this.actionDescriptionTv = actionDescriptionTv;
    this.copyTv = copyTv;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDialMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDialMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent.
    // The following addView then attaches it, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fragment_dial_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDialMailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order. If copyTv and line1 were both absent, the break happens at copyTv
    // and the message names copyTv.
    missingId: {
      id = R.id.actionDescriptionTv;
      TextView actionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionDescriptionTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      return new DialogFragmentDialMailBinding((ConstraintLayout) rootView, actionDescriptionTv,
          copyTv, line1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
