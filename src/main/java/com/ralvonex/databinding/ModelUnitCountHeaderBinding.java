/*
 * Binds the model_unit_count_header layout, a ConstraintLayout root with one required text view.
 * Both inflate methods hand the inflated root to bind, which either returns the binding or throws
 * when the text view is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelUnitCountHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView unitCountTv;

  public ModelUnitCountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView unitCountTv) {
    this.rootView = rootView;
    this.unitCountTv = unitCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUnitCountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUnitCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the layout root, not the parent. The parent still supplies
    // layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.model_unit_count_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUnitCountHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup sets id first, so a missing unit_count_tv leaves id pointing at it for
      // the error message.
      id = R.id.unit_count_tv;
      TextView unitCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unitCountTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModelUnitCountHeaderBinding((ConstraintLayout) rootView, unitCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
