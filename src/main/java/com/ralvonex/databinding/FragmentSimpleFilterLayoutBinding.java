/*
 * Gives typed, final references to the four child views of the fragment_simple_filter_layout
 * layout and to its RelativeLayout root. Either inflate overload builds the tree and passes it to
 * bind, which finds each child by id in a fixed order and then calls the constructor, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentSimpleFilterLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final LoadResultStatusView loadingResultView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSimpleFilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flBottom, @NonNull DravoroTitleView ktvTitle,
      @NonNull LoadResultStatusView loadingResultView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ktvTitle = ktvTitle;
    this.loadingResultView = loadingResultView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent, if any, only supplies layout params; attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view; if
    // only recycler_view were absent, the three earlier lookups succeed and id names
    // recycler_view.
    missingId: {
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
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

      // The RelativeLayout cast runs only after all four children are found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentSimpleFilterLayoutBinding((RelativeLayout) rootView, flBottom, ktvTitle,
          loadingResultView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
