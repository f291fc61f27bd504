/*
 * Binds the wish-map screen layout to typed fields. `inflate` builds the tree from
 * `R.layout.activity_wish_map`, optionally adds it to a parent, and passes it to `bind`. `bind`
 * looks up sixteen child views by id and wraps them with the `FrameLayout` root. The result holds
 * only final references, so callers read its fields once `inflate` or `bind` returns. If any
 * single lookup fails, `bind` throws instead of returning a partial binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView;
import com.dravoro.cs_mapkit.widget.MapFloatingTip;
import com.ralvonex.R;
import com.ralvonex.platform.wish.view.CategoryFilterView;

/**
 * Holds one inflated tree; when built through `bind`, each child field refers to a view found
 * under `rootView`.
 */
public final class ActivityWishMapBinding implements ViewBinding {
  /**
   * Top-level view of the layout; `bind` casts the incoming view to `FrameLayout`, so the layout
   * root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MapCardGroupView cardGroupView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvModeTypeSwitched;

  @NonNull
  public final CardView cvTransferLocation;

  @NonNull
  public final CategoryFilterView filterView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivModeTypeSwitched;

  @NonNull
  public final ImageView ivTransferLocation;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final MapFloatingTip mapFloatingTip;

  @NonNull
  public final LinearLayout tipsWindow;

  @NonNull
  public final ImageView triangleCusp;

  @NonNull
  public final KTextView tvTipsWindow;

  /**
   * Typed as plain `View`, so `bind` accepts a view of any class under this id.
   */
  @NonNull
  public final View viewStatueBar;

  /**
   * Assigns the references as given with no null checks; only the `bind` path guarantees that each
   * one was actually found.
   */
  public ActivityWishMapBinding(@NonNull FrameLayout rootView,
      @NonNull MapCardGroupView cardGroupView, @NonNull CardView cvBack,
      @NonNull CardView cvModeTypeSwitched, @NonNull CardView cvTransferLocation,
      @NonNull CategoryFilterView filterView, @NonNull ImageView ivBack,
      @NonNull ImageView ivModeTypeSwitched, @NonNull ImageView ivTransferLocation,
      @NonNull KMapView kMapView, @NonNull LinearLayout llHead, @NonNull LinearLayout llTips,
      @NonNull MapFloatingTip mapFloatingTip, @NonNull LinearLayout tipsWindow,
      @NonNull ImageView triangleCusp, @NonNull KTextView tvTipsWindow, @NonNull View viewStatueBar) {
    this.rootView = rootView;
    this.cardGroupView = cardGroupView;
    this.cvBack = cvBack;
    this.cvModeTypeSwitched = cvModeTypeSwitched;
    this.cvTransferLocation = cvTransferLocation;
    this.filterView = filterView;
    this.ivBack = ivBack;
    this.ivModeTypeSwitched = ivModeTypeSwitched;
    this.ivTransferLocation = ivTransferLocation;
    this.kMapView = kMapView;
    this.llHead = llHead;
    this.llTips = llTips;
    this.mapFloatingTip = mapFloatingTip;
    this.tipsWindow = tipsWindow;
    this.triangleCusp = triangleCusp;
    this.tvTipsWindow = tvTipsWindow;
    this.viewStatueBar = viewStatueBar;
  }

  /**
   * Satisfies `ViewBinding` by returning the same instance passed in as `rootView`, narrowed to
   * `FrameLayout`.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the tree is built detached, so the root's layout params from a parent are not
   * applied and the caller must add `getRoot()` to a container.
   */
  @NonNull
  public static ActivityWishMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching `LayoutParams` for the root.
    // Attaching is left to this method, so the returned view is the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_wish_map, parent, false);
    // A true flag requires a non-null parent, since `addView` is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both `inflate` paths end here, so a layout that lacks a required id fails the same way as a
    // direct `bind` call.
    return bind(root);
  }

  @NonNull
  public static ActivityWishMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and falls through
    // to the throw below, with `id` still set to the view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported. If `cardGroupView` is present but `cvBack` is absent, `id` equals `R.id.cvBack`
      // when the break fires.
      id = R.id.cardGroupView;
      MapCardGroupView cardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cardGroupView == null) {
        break missingId;
      }

      id = R.id.cvBack;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cvModeTypeSwitched;
      CardView cvModeTypeSwitched = ViewBindings.findChildViewById(rootView, id);
      if (cvModeTypeSwitched == null) {
        break missingId;
      }

      id = R.id.cvTransferLocation;
      CardView cvTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferLocation == null) {
        break missingId;
      }

      id = R.id.filterView;
      CategoryFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivModeTypeSwitched;
      ImageView ivModeTypeSwitched = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTypeSwitched == null) {
        break missingId;
      }

      id = R.id.ivTransferLocation;
      ImageView ivTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferLocation == null) {
        break missingId;
      }

      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mapFloatingTip;
      MapFloatingTip mapFloatingTip = ViewBindings.findChildViewById(rootView, id);
      if (mapFloatingTip == null) {
        break missingId;
      }

      id = R.id.tipsWindow;
      LinearLayout tipsWindow = ViewBindings.findChildViewById(rootView, id);
      if (tipsWindow == null) {
        break missingId;
      }

      id = R.id.triangleCusp;
      ImageView triangleCusp = ViewBindings.findChildViewById(rootView, id);
      if (triangleCusp == null) {
        break missingId;
      }

      id = R.id.tvTipsWindow;
      KTextView tvTipsWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsWindow == null) {
        break missingId;
      }

      id = R.id.viewStatueBar;
      View viewStatueBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatueBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws `ClassCastException` if
      // `rootView` is not a `FrameLayout`.
      return new ActivityWishMapBinding((FrameLayout) rootView, cardGroupView, cvBack,
          cvModeTypeSwitched, cvTransferLocation, filterView, ivBack, ivModeTypeSwitched,
          ivTransferLocation, kMapView, llHead, llTips, mapFloatingTip, tipsWindow, triangleCusp,
          tvTipsWindow, viewStatueBar);
    }
    // `getResourceName` turns the numeric id into its full resource name, so the message names the
    // missing view in readable form instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
