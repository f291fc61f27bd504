/*
 * Holds the views of the multi filter layout: a RelativeLayout root with a CardView, a title view,
 * a LoadResultStatusView and a RecyclerView. inflate builds the layout and passes its root to
 * bind. bind resolves the four children by id in field order and returns the holder only when none
 * is missing. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityMultiFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final DravoroTitleView ktvMultiFilter;

  @NonNull
  public final LoadResultStatusView loadResultView;

  @NonNull
  public final RecyclerView rvMultiFilter;

  /**
   * Takes the root and the four children found by bind and keeps them in final fields.
   */
  public ActivityMultiFilterBinding(@NonNull RelativeLayout root, @NonNull CardView flBottom,
      @NonNull DravoroTitleView ktvMultiFilter, @NonNull LoadResultStatusView loadResultView,
      @NonNull RecyclerView rvMultiFilter) {
    this.root = root;
    this.flBottom = flBottom;
    this.ktvMultiFilter = ktvMultiFilter;
    this.loadResultView = loadResultView;
    this.rvMultiFilter = rvMultiFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMultiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_multi_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block, which skips the return and leaves id
      // set to the id just tried.
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ktv_multi_filter;
      DravoroTitleView ktvMultiFilter = ViewBindings.findChildViewById(rootView, id);
      if (ktvMultiFilter == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      LoadResultStatusView loadResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadResultView == null) {
        break missingId;
      }

      id = R.id.rv_multi_filter;
      RecyclerView rvMultiFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiFilter == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new ActivityMultiFilterBinding((RelativeLayout) rootView, flBottom, ktvMultiFilter,
          loadResultView, rvMultiFilter);
    }
    // Reached only through a break, so id is the lookup that returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
