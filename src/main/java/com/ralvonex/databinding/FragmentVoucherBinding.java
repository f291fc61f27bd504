/*
 * Binds the views of the voucher fragment layout, whose root is a CoordinatorLayout, to typed
 * final fields so callers skip repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up eight required children in a fixed order and builds the binding
 * only when all of them are present. getRoot returns the root that bind received, and the fields
 * never change after construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.melnykov.fab.FloatingActionButton;

public final class FragmentVoucherBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final DravoroTitleView mTitleView;

  @NonNull
  public final TextView switchLanguage;

  @NonNull
  public final CardView switchLanguageButton;

  @NonNull
  public final FloatingActionButton voucherCodeNavigation;

  @NonNull
  public final FloatingActionButton voucherNavigation;

  @NonNull
  public final LinearLayout vouncherLlBottomOperate;

  @NonNull
  public final LoadIndicatorView vouncherLoadview;

  /**
   * Stores the views without checking them, so a direct caller must pass real views; bind is the
   * path that guarantees each one is non-null.
   */
  public FragmentVoucherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull DravoroTitleView mTitleView,
      @NonNull TextView switchLanguage, @NonNull CardView switchLanguageButton,
      @NonNull FloatingActionButton voucherCodeNavigation,
      @NonNull FloatingActionButton voucherNavigation,
      @NonNull LinearLayout vouncherLlBottomOperate,
      @NonNull LoadIndicatorView vouncherLoadview) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.switchLanguage = switchLanguage;
    this.switchLanguageButton = switchLanguageButton;
    this.voucherCodeNavigation = voucherCodeNavigation;
    this.voucherNavigation = voucherNavigation;
    this.vouncherLlBottomOperate = vouncherLlBottomOperate;
    this.vouncherLoadview = vouncherLoadview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so inflate returns the layout's own root
    // rather than the parent; a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id for the code after the block. The lookup order therefore decides which id is reported
    // when several views are absent.
    missingId: {
      id = R.id.mRecyclerView;
      // Searches the children below rootView for this id; a null result means the layout has no
      // such view.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      DravoroTitleView mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.switch_language;
      TextView switchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }

      id = R.id.switchLanguageButton;
      CardView switchLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageButton == null) {
        break missingId;
      }

      id = R.id.voucherCodeNavigation;
      FloatingActionButton voucherCodeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeNavigation == null) {
        break missingId;
      }

      id = R.id.voucher_navigation;
      FloatingActionButton voucherNavigation = ViewBindings.findChildViewById(rootView, id);
      if (voucherNavigation == null) {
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

      // The cast assumes the layout root is a CoordinatorLayout; any other root type makes bind
      // fail with ClassCastException instead of the missing-view error.
      return new FragmentVoucherBinding((CoordinatorLayout) rootView, mRecyclerView, mTitleView,
          switchLanguage, switchLanguageButton, voucherCodeNavigation, voucherNavigation,
          vouncherLlBottomOperate, vouncherLoadview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, such as package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
