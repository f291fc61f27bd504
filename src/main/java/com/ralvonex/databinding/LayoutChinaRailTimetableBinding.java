/*
 * Binds the layout_china_rail_timetable layout: a ConstraintLayout root with a close ImageButton,
 * a RecyclerView, a TextView and a LoadIndicatorView, all required. The inflate overloads inflate
 * the layout and hand its root to bind, which looks up the four children one after another and
 * builds the binding only when every one is found. The first missing child stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class LayoutChinaRailTimetableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chinaRailProductTimetableCloseBtn;

  @NonNull
  public final RecyclerView chinaRailProductTimetableRcv;

  @NonNull
  public final TextView chinaRailProductTimetableTv;

  @NonNull
  public final LoadIndicatorView chinaRailTrainLoadingView;

  public LayoutChinaRailTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chinaRailProductTimetableCloseBtn,
      @NonNull RecyclerView chinaRailProductTimetableRcv,
      @NonNull TextView chinaRailProductTimetableTv,
      @NonNull LoadIndicatorView chinaRailTrainLoadingView) {
    this.rootView = rootView;
    this.chinaRailProductTimetableCloseBtn = chinaRailProductTimetableCloseBtn;
    this.chinaRailProductTimetableRcv = chinaRailProductTimetableRcv;
    this.chinaRailProductTimetableTv = chinaRailProductTimetableTv;
    this.chinaRailTrainLoadingView = chinaRailTrainLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChinaRailTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChinaRailTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root the parent's layout params but
    // returns the root itself. addView below then attaches it if asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_china_rail_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChinaRailTimetableBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.china_rail_product_timetable_close_btn;
      ImageButton chinaRailProductTimetableCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailProductTimetableCloseBtn == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, with the close button
      // present but the RecyclerView absent, the break happens here and the message names
      // china_rail_product_timetable_rcv, while the TextView and loading view are never checked.
      id = R.id.china_rail_product_timetable_rcv;
      RecyclerView chinaRailProductTimetableRcv = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailProductTimetableRcv == null) {
        break missingId;
      }

      id = R.id.china_rail_product_timetable_tv;
      TextView chinaRailProductTimetableTv = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailProductTimetableTv == null) {
        break missingId;
      }

      id = R.id.china_rail_train_loading_view;
      LoadIndicatorView chinaRailTrainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTrainLoadingView == null) {
        break missingId;
      }

      return new LayoutChinaRailTimetableBinding((ConstraintLayout) rootView,
          chinaRailProductTimetableCloseBtn, chinaRailProductTimetableRcv,
          chinaRailProductTimetableTv, chinaRailTrainLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
