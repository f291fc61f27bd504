/*
 * Wraps the show_case_end_btn layout, whose root is a single Button and has no child views to
 * find, so bind performs no ID lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ShowCaseEndBtnBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ShowCaseEndBtnBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCaseEndBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCaseEndBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_case_end_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCaseEndBtnBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, the only checks are this null test and the cast below. The
    // cast throws ClassCastException if the root is not a Button.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShowCaseEndBtnBinding((Button) rootView);
  }
}
