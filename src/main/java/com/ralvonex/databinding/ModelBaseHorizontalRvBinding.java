/*
 * Binds a layout whose single view is a HorizontalRecycleView that is also the root, so no child
 * lookup is needed: inflate parses the layout and passes the root to bind, which casts it once and
 * stores that same object in both fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.HorizontalRecycleView;
import com.ralvonex.R;

public final class ModelBaseHorizontalRvBinding implements ViewBinding {
  @NonNull
  public final HorizontalRecycleView rootView;

  @NonNull
  public final HorizontalRecycleView recycleView;

  public ModelBaseHorizontalRvBinding(@NonNull HorizontalRecycleView rootView,
      @NonNull HorizontalRecycleView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public HorizontalRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBaseHorizontalRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBaseHorizontalRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent only
    // lends its layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.model_base_horizontal_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBaseHorizontalRvBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass both casts and leave the @NonNull fields null;
    // the exception names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HorizontalRecycleView recycleView = (HorizontalRecycleView) rootView;

    return new ModelBaseHorizontalRvBinding((HorizontalRecycleView) rootView, recycleView);
  }
}
