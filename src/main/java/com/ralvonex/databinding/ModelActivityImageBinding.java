/*
 * Binds model_activity_image, whose root is itself an ActivityInfoImage and which has no child
 * views to look up. inflate passes the inflated root to bind, which only checks it for null and
 * casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.ActivityInfoImage;

public final class ModelActivityImageBinding implements ViewBinding {
  @NonNull
  public final ActivityInfoImage rootView;

  public ModelActivityImageBinding(@NonNull ActivityInfoImage rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ActivityInfoImage getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.model_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityImageBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ActivityInfoImage view = (ActivityInfoImage) rootView;
    return new ModelActivityImageBinding(view);
  }
}
