/*
 * Gives typed access to the map_filter_tab layout, a LinearLayout root. inflate builds it and bind
 * casts it, so llMapFilterTab and getRoot() refer to one view, with no child lookups.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.cs_mapkit.R;

public final class MapFilterTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMapFilterTab;

  private MapFilterTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMapFilterTab) {
    this.rootView = rootView;
    this.llMapFilterTab = llMapFilterTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.map_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout ll_map_filter_tab = (LinearLayout) rootView;

    return new MapFilterTabBinding((LinearLayout) rootView, ll_map_filter_tab);
  }
}
