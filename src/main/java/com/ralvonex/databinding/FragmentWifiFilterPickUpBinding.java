/*
 * Binds the fragment_wifi_filter_pick_up layout to final fields: a RelativeLayout root holding the
 * flBottom card, the ktvPickUpTitle title view, a LoadResultStatusView and a RecyclerView. Callers
 * either inflate, optionally attaching to a parent, or pass an existing root to bind. Either way a
 * binding is returned only if all four children are found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;

public final class FragmentWifiFilterPickUpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final DravoroTitleView ktvPickUpTitle;

  @NonNull
  public final LoadResultStatusView loadingResultView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentWifiFilterPickUpBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flBottom, @NonNull DravoroTitleView ktvPickUpTitle,
      @NonNull LoadResultStatusView loadingResultView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ktvPickUpTitle = ktvPickUpTitle;
    this.loadingResultView = loadingResultView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiFilterPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // params, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiFilterPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_filter_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiFilterPickUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out on a null result lets the code
    // after the block report the id that failed. When several are missing, the earliest in the
    // order fl_bottom, ktv_pick_up_title, loading_result_view, recycler_view is reported.
    missingId: {
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ktv_pick_up_title;
      DravoroTitleView ktvPickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvPickUpTitle == null) {
        break missingId;
      }

      id = R.id.loading_result_view;
      LoadResultStatusView loadingResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadingResultView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentWifiFilterPickUpBinding((RelativeLayout) rootView, flBottom,
          ktvPickUpTitle, loadingResultView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
