/*
 * Wraps the model_submit_button layout: a FrameLayout root with a TextView button inside it. bind
 * looks up only the button by id. submitLayout is not searched for; bind passes the same root
 * object for it, cast to FrameLayout, so a binding built through bind holds one view in both
 * fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelSubmitButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView submitButton;

  /**
   * When built through bind this is the same instance as rootView.
   */
  @NonNull
  public final FrameLayout submitLayout;

  public ModelSubmitButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView submitButton,
      @NonNull FrameLayout submitLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.submitLayout = submitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSubmitButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // No lookup is made for this field. It reuses the root, so it cannot take the missing-id
      // path; it fails only with a ClassCastException when the root is not a FrameLayout.
      FrameLayout submitLayout = (FrameLayout) rootView;

      return new ModelSubmitButtonBinding((FrameLayout) rootView, submitButton, submitLayout);
    }
    // id is only ever set to submit_button, so this message can name no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
