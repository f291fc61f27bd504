/*
 * Wraps the model_empty_flow layout, whose LinearLayout root is the only view it keeps, since no
 * children are referenced. Inflating passes that root to bind, which throws for a null view and
 * otherwise casts it directly, with no child lookups.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ModelEmptyFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModelEmptyFlowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEmptyFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEmptyFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_empty_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEmptyFlowBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is the only failure checked here, and the message
    // gives the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ModelEmptyFlowBinding((LinearLayout) rootView);
  }
}
