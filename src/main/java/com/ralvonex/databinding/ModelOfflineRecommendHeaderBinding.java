/*
 * Binds the header layout, whose only bound view is its LinearLayout root, so callers get the
 * inflated root through getRoot with no child lookups. inflate defers attaching to the parent and
 * then calls bind, which only null-checks and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelOfflineRecommendHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelOfflineRecommendHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOfflineRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOfflineRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_offline_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOfflineRecommendHeaderBinding bind(@NonNull View rootView) {
    // With no child views to look up, this check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelOfflineRecommendHeaderBinding((LinearLayout) rootView);
  }
}
