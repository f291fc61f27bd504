/*
 * Binds the model_flow_package layout to nine required children under a ConstraintLayout root: a
 * Barrier, a plain View, six TextViews and a YSimProgressView. Either inflate overload inflates
 * the layout and passes the root to bind. bind resolves the children by id in a fixed order and
 * throws at the first one missing, with its resource name. When all nine are found, the private
 * constructor stores them with the root in final fields. As a result, a binding always has every
 * field set.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.YSimProgressView;

public final class ModelFlowPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, yet it is required like
   * the other children, so a layout without it makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so bind accepts a view of any class under center_line.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView packageTitleTv;

  @NonNull
  public final TextView packageViewDetailTv;

  @NonNull
  public final YSimProgressView progressBar;

  @NonNull
  public final TextView remainTimeTitle;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView useLocationTitleTv;

  @NonNull
  public final TextView useLocationTv;

  private ModelFlowPackageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View centerLine, @NonNull TextView packageTitleTv,
      @NonNull TextView packageViewDetailTv, @NonNull YSimProgressView progressBar,
      @NonNull TextView remainTimeTitle, @NonNull TextView remainTimeTv,
      @NonNull TextView useLocationTitleTv, @NonNull TextView useLocationTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.centerLine = centerLine;
    this.packageTitleTv = packageTitleTv;
    this.packageViewDetailTv = packageViewDetailTv;
    this.progressBar = progressBar;
    this.remainTimeTitle = remainTimeTitle;
    this.remainTimeTv = remainTimeTv;
    this.useLocationTitleTv = useLocationTitleTv;
    this.useLocationTv = useLocationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFlowPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFlowPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind rather than the parent.
    View root = inflater.inflate(R.layout.model_flow_package, parent, false);
    // Attaching by hand requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFlowPackageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The nine ids are tried in declaration order, from barrier through use_location_tv. For
    // example, if every view exists except remain_time_tv, the first six lookups pass, id is
    // R.id.remain_time_tv at the break, and use_location_title_tv and use_location_tv are never
    // looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.package_title_tv;
      TextView packageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleTv == null) {
        break missingId;
      }

      id = R.id.package_view_detail_tv;
      TextView packageViewDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (packageViewDetailTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      YSimProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remain_time_title;
      TextView remainTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTitle == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.use_location_title_tv;
      TextView useLocationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (useLocationTitleTv == null) {
        break missingId;
      }

      id = R.id.use_location_tv;
      TextView useLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (useLocationTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ModelFlowPackageBinding((ConstraintLayout) rootView, barrier, centerLine,
          packageTitleTv, packageViewDetailTv, progressBar, remainTimeTitle, remainTimeTv,
          useLocationTitleTv, useLocationTv);
    }
    // Names the failing id in readable form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
