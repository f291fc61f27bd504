/*
 * Wraps the model_submit_traveler_reminder layout, whose root is itself a TextView, so the binding
 * holds no child fields. bind checks the view for null and casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelSubmitTravelerReminderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ModelSubmitTravelerReminderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSubmitTravelerReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSubmitTravelerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root. parent adds it only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.model_submit_traveler_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSubmitTravelerReminderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException.
    return new ModelSubmitTravelerReminderBinding((TextView) rootView);
  }
}
