/*
 * Binds the views of the activity_vouncher_detail layout to typed fields under a FrameLayout root.
 * Nine children are required: text and image views, a ConstraintLayout, a LinearLayout, two
 * FloatingActionButtons, a RecyclerView, and the library LoadIndicatorView and DravoroTitleView.
 * inflate creates the hierarchy and passes its root to bind. bind checks each child in turn and
 * stops at the first absent one, naming it in a NullPointerException. Unlike the voucher bindings,
 * no field repeats the root, so rootView is the only route to the FrameLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.melnykov.fab.FloatingActionButton;

public final class ActivityVouncherDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView expandClickBtn;

  @NonNull
  public final ConstraintLayout redeemPinAllLayout;

  @NonNull
  public final ImageView rightImage;

  /**
   * Typed as the com.melnykov.fab button, so the layout must use that class or a subclass under
   * this id. A platform or Material button with the same id fails the cast in bind.
   */
  @NonNull
  public final FloatingActionButton voucherFbCodeNavigation;

  @NonNull
  public final FloatingActionButton vouncherFbNavagation;

  /**
   * Held only as a LinearLayout. Any children it holds that are not listed here must be reached
   * through it or with findViewById.
   */
  @NonNull
  public final LinearLayout vouncherLlBottomOperate;

  @NonNull
  public final LoadIndicatorView vouncherLoadview;

  @NonNull
  public final RecyclerView vouncherRecycleview;

  @NonNull
  public final DravoroTitleView vouncherTitleview;

  public ActivityVouncherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView expandClickBtn, @NonNull ConstraintLayout redeemPinAllLayout,
      @NonNull ImageView rightImage, @NonNull FloatingActionButton voucherFbCodeNavigation,
      @NonNull FloatingActionButton vouncherFbNavagation,
      @NonNull LinearLayout vouncherLlBottomOperate, @NonNull LoadIndicatorView vouncherLoadview,
      @NonNull RecyclerView vouncherRecycleview, @NonNull DravoroTitleView vouncherTitleview) {
    this.rootView = rootView;
    this.expandClickBtn = expandClickBtn;
    this.redeemPinAllLayout = redeemPinAllLayout;
    this.rightImage = rightImage;
    this.voucherFbCodeNavigation = voucherFbCodeNavigation;
    this.vouncherFbNavagation = vouncherFbNavagation;
    this.vouncherLlBottomOperate = vouncherLlBottomOperate;
    this.vouncherLoadview = vouncherLoadview;
    this.vouncherRecycleview = vouncherRecycleview;
    this.vouncherTitleview = vouncherTitleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVouncherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a fully checked binding or throws. With attachToParent true, the view is already in
   * parent before bind runs, so a failed bind leaves it added.
   */
  @NonNull
  public static ActivityVouncherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching the view itself, while the parent still
    // shapes its layout params. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_vouncher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVouncherDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label is the exit for every failed lookup. Falling out of the block without returning is
    // possible only by break, so the code after it always has a failing id.
    missingId: {
      id = R.id.expand_click_btn;
      TextView expandClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandClickBtn == null) {
        break missingId;
      }

      id = R.id.redeem_pin_all_layout;
      ConstraintLayout redeemPinAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemPinAllLayout == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.voucher_fb_code_navigation;
      // findChildViewById returns null both when no descendant has this id and when the root is
      // not a ViewGroup. In the second case the first lookup fails and its id is reported.
      FloatingActionButton voucherFbCodeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (voucherFbCodeNavigation == null) {
        break missingId;
      }

      id = R.id.vouncher_fb_navagation;
      FloatingActionButton vouncherFbNavagation = ViewBindings.findChildViewById(rootView, id);
      if (vouncherFbNavagation == null) {
        break missingId;
      }

      id = R.id.vouncher_ll_bottom_operate;
      LinearLayout vouncherLlBottomOperate = ViewBindings.findChildViewById(rootView, id);
      if (vouncherLlBottomOperate == null) {
        break missingId;
      }

      id = R.id.vouncher_loadview;
      LoadIndicatorView vouncherLoadview = ViewBindings.findChildViewById(rootView, id);
      if (vouncherLoadview == null) {
        break missingId;
      }

      id = R.id.vouncher_recycleview;
      // The RecyclerView is only found here. Its adapter and layout manager must be set by the
      // caller, because the binding attaches neither.
      RecyclerView vouncherRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (vouncherRecycleview == null) {
        break missingId;
      }

      id = R.id.vouncher_titleview;
      DravoroTitleView vouncherTitleview = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTitleview == null) {
        break missingId;
      }

      // The root cast is the last step. A root that is not a FrameLayout throws ClassCastException
      // only after every child lookup has passed.
      return new ActivityVouncherDetailBinding((FrameLayout) rootView, expandClickBtn,
          redeemPinAllLayout, rightImage, voucherFbCodeNavigation, vouncherFbNavagation,
          vouncherLlBottomOperate, vouncherLoadview, vouncherRecycleview, vouncherTitleview);
    }
    // Turns the stored integer id into its resource name so the message reads as a layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
