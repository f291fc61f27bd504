/*
 * Binds a layout whose root is a ConstraintLayout and exposes thirteen required descendants: a
 * header ConstraintLayout, four CardViews, three ImageViews, two LinearLayouts, a ProgressBar, a
 * RecyclerView and a KTextView. inflate builds the tree from the layout resource and passes its
 * root to bind, which resolves each ID in turn and stops at the first one not found. The binding
 * is constructed only when all thirteen are present, and its final fields then stay fixed for the
 * life of the object. A missing view surfaces as a NullPointerException carrying that view's
 * resource name; a root of the wrong type surfaces as a ClassCastException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewPlanMapContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final CardView cvCommodityTypeSwitched;

  @NonNull
  public final CardView cvNavigatePoi;

  @NonNull
  public final CardView cvTips;

  @NonNull
  public final CardView cvTransferLocation;

  @NonNull
  public final ImageView ivCommodityTypeSwitched;

  @NonNull
  public final ImageView ivNavigatePoi;

  @NonNull
  public final ImageView ivTransferLocation;

  @NonNull
  public final LinearLayout llPoiLoadingView;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KTextView tvTips;

  /**
   * Takes the root and the thirteen children in field order and assigns them without any checks.
   * It relies on the caller, normally bind, to pass views from the same tree.
   */
  public ViewPlanMapContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull CardView cvCommodityTypeSwitched,
      @NonNull CardView cvNavigatePoi, @NonNull CardView cvTips,
      @NonNull CardView cvTransferLocation, @NonNull ImageView ivCommodityTypeSwitched,
      @NonNull ImageView ivNavigatePoi, @NonNull ImageView ivTransferLocation,
      @NonNull LinearLayout llPoiLoadingView, @NonNull LinearLayout llRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull KTextView tvTips) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.cvCommodityTypeSwitched = cvCommodityTypeSwitched;
    this.cvNavigatePoi = cvNavigatePoi;
    this.cvTips = cvTips;
    this.cvTransferLocation = cvTransferLocation;
    this.ivCommodityTypeSwitched = ivCommodityTypeSwitched;
    this.ivNavigatePoi = ivNavigatePoi;
    this.ivTransferLocation = ivTransferLocation;
    this.llPoiLoadingView = llPoiLoadingView;
    this.llRecyclerView = llRecyclerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The returned root
   * therefore has no container yet and no layout params resolved from one.
   */
  @NonNull
  public static ViewPlanMapContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params for the root while attachToRoot stays
   * false. addView then runs only when attachToParent is true, and a null parent in that case
   * throws NullPointerException.
   */
  @NonNull
  public static ViewPlanMapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_plan_map_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanMapContentBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value, the ID that failed, is still readable
    // after a break.
    int id;
    missingId: {
      // Lookup order matches field order, and that order decides what is reported. For example,
      // with both cvTips and tvTips absent, the checks break at cvTips and the message names only
      // that ID.
      id = R.id.clHead;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cvCommodityTypeSwitched;
      CardView cvCommodityTypeSwitched = ViewBindings.findChildViewById(rootView, id);
      if (cvCommodityTypeSwitched == null) {
        break missingId;
      }

      id = R.id.cvNavigatePoi;
      CardView cvNavigatePoi = ViewBindings.findChildViewById(rootView, id);
      if (cvNavigatePoi == null) {
        break missingId;
      }

      id = R.id.cvTips;
      CardView cvTips = ViewBindings.findChildViewById(rootView, id);
      if (cvTips == null) {
        break missingId;
      }

      id = R.id.cvTransferLocation;
      CardView cvTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferLocation == null) {
        break missingId;
      }

      id = R.id.ivCommodityTypeSwitched;
      ImageView ivCommodityTypeSwitched = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityTypeSwitched == null) {
        break missingId;
      }

      id = R.id.ivNavigatePoi;
      ImageView ivNavigatePoi = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigatePoi == null) {
        break missingId;
      }

      id = R.id.ivTransferLocation;
      ImageView ivTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferLocation == null) {
        break missingId;
      }

      id = R.id.llPoiLoadingView;
      LinearLayout llPoiLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llPoiLoadingView == null) {
        break missingId;
      }

      id = R.id.llRecyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RecyclerView is returned as found; no adapter or layout manager is set here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      // KTextView's type is checked only at this assignment, so a view of another class under
      // tvTips throws ClassCastException rather than the missing-view exception.
      KTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewPlanMapContentBinding((ConstraintLayout) rootView, clHead,
          cvCommodityTypeSwitched, cvNavigatePoi, cvTips, cvTransferLocation,
          ivCommodityTypeSwitched, ivNavigatePoi, ivTransferLocation, llPoiLoadingView,
          llRecyclerView, progressBar, recyclerView, tvTips);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
