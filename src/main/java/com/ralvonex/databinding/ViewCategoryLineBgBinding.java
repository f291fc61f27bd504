/*
 * Wraps the view_category_line_bg layout, whose only bound view is its LinearLayout root. With no
 * children to look up, bind only checks that root and casts it.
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

public final class ViewCategoryLineBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewCategoryLineBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryLineBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryLineBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies layout params only; the view is added by
    // hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_category_line_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryLineBgBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would reject a null root, so it is checked
    // explicitly. The cast below throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCategoryLineBgBinding((LinearLayout) rootView);
  }
}
