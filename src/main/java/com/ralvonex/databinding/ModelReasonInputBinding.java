/*
 * Wraps the model_reason_input layout: a ConstraintLayout root holding the EditText under
 * other_desc_et. inflate builds the views and bind resolves the EditText. bind throws
 * NullPointerException naming the id if the EditText is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelReasonInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText otherDescEt;

  public ModelReasonInputBinding(@NonNull ConstraintLayout root, @NonNull EditText otherDescEt) {
    this.root = root;
    this.otherDescEt = otherDescEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelReasonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelReasonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.model_reason_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelReasonInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.other_desc_et;
      // Yields null when no descendant has this id, and the label break then reports it.
      EditText otherDescEt = ViewBindings.findChildViewById(rootView, id);
      if (otherDescEt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here.
      return new ModelReasonInputBinding((ConstraintLayout) rootView, otherDescEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
