/*
 * Binds the model_vouncher_notice layout, whose root is itself a single KTextView, so bind has no
 * children to look up and the binding holds only the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelVouncherNoticeBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  public ModelVouncherNoticeBinding(@NonNull KTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vouncher_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherNoticeBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with a name even though the parameter is
    // marked non-null, because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a KTextView throws ClassCastException here.
    return new ModelVouncherNoticeBinding((KTextView) rootView);
  }
}
