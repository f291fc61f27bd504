/*
 * Wraps the model_europe_rail_help_center layout, with a ConstraintLayout root and one required
 * child. inflate creates the layout without attaching through the inflater, optionally adds it to
 * parent itself, and hands it to bind. bind finds helpCenterTv under the root. If that child is
 * absent, it throws a NullPointerException carrying the ID's resource name.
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

/**
 * Holds the help-center row; helpCenterTv is the library TextView from com.dravoro.ui.textview, not
 * the one in android.widget.
 */
public final class ModelEuropeRailHelpCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView helpCenterTv;

  public ModelEuropeRailHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpCenterTv) {
    this.rootView = rootView;
    this.helpCenterTv = helpCenterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEuropeRailHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEuropeRailHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_europe_rail_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEuropeRailHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helpCenterTv;
      // The found view must be the com.dravoro TextView imported above. id keeps helpCenterTv's ID
      // so the message after the block can name it.
      TextView helpCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterTv == null) {
        break missingId;
      }

      return new ModelEuropeRailHelpCenterBinding((ConstraintLayout) rootView, helpCenterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
