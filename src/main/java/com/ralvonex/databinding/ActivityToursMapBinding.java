/*
 * Holds typed references to the views of the activity_tours_map layout. These include a map view,
 * a card group, a search field with its bubble and bottom sheet, tabs with a ViewPager2, and three
 * floating buttons. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up twenty-one required children and builds the object through the constructor. The fields
 * are final, so the set of views is fixed for the binding's lifetime. getRoot returns the
 * CoordinatorLayout that bind was given.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ActivityToursMapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final MapCardGroupView mapCardGroup;

  @NonNull
  public final FloatingActionButton pop;

  @NonNull
  public final ConstraintLayout searchBottomSheet;

  @NonNull
  public final FloatingActionButton searchBtn;

  @NonNull
  public final BubbleLinearLayout searchBubble;

  @NonNull
  public final ImageView searchBubbleClose;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final FrameLayout singlePoiContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final FloatingActionButton userLocationBtn;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewStatueBar;

  /**
   * Takes the twenty-one children by position and stores them unchecked. Several parameters share
   * a type: pop, searchBtn and userLocationBtn are all FloatingActionButton, tvCancel and tvEmpty
   * are both TextView, and ivClear and searchBubbleClose are both ImageView. Swapping two of these
   * still compiles but binds the wrong views, which bind avoids by passing each lookup to its own
   * slot.
   */
  public ActivityToursMapBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnConfirm,
      @NonNull View dragHandle, @NonNull EditText edSearch, @NonNull ImageView ivClear,
      @NonNull KMapView kMapView, @NonNull LinearLayout llSearch,
      @NonNull LoadIndicatorView loadingIndicator, @NonNull MapCardGroupView mapCardGroup,
      @NonNull FloatingActionButton pop, @NonNull ConstraintLayout searchBottomSheet,
      @NonNull FloatingActionButton searchBtn, @NonNull BubbleLinearLayout searchBubble,
      @NonNull ImageView searchBubbleClose, @NonNull ProgressBar searchLoading,
      @NonNull FrameLayout singlePoiContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
      @NonNull FloatingActionButton userLocationBtn, @NonNull ViewPager2 viewPager,
      @NonNull View viewStatueBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dragHandle = dragHandle;
    this.edSearch = edSearch;
    this.ivClear = ivClear;
    this.kMapView = kMapView;
    this.llSearch = llSearch;
    this.loadingIndicator = loadingIndicator;
    this.mapCardGroup = mapCardGroup;
    this.pop = pop;
    this.searchBottomSheet = searchBottomSheet;
    this.searchBtn = searchBtn;
    this.searchBubble = searchBubble;
    this.searchBubbleClose = searchBubbleClose;
    this.searchLoading = searchLoading;
    this.singlePoiContainer = singlePoiContainer;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.userLocationBtn = userLocationBtn;
    this.viewPager = viewPager;
    this.viewStatueBar = viewStatueBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToursMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToursMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects, not the parent. The optional attach follows as a separate addView. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tours_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToursMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id at the failing
    // lookup. Lookups run from btn_confirm to view_statue_bar in this order, and the block exits
    // at the first gap. For example, if both tv_cancel and view_pager are absent, only tv_cancel
    // is named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mapCardGroup;
      MapCardGroupView mapCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapCardGroup == null) {
        break missingId;
      }

      id = R.id.pop;
      FloatingActionButton pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.search_bottom_sheet;
      ConstraintLayout searchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomSheet == null) {
        break missingId;
      }

      id = R.id.search_btn;
      FloatingActionButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_bubble;
      BubbleLinearLayout searchBubble = ViewBindings.findChildViewById(rootView, id);
      if (searchBubble == null) {
        break missingId;
      }

      id = R.id.search_bubble_close;
      ImageView searchBubbleClose = ViewBindings.findChildViewById(rootView, id);
      if (searchBubbleClose == null) {
        break missingId;
      }

      id = R.id.search_loading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.single_poi_container;
      FrameLayout singlePoiContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePoiContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.userLocationBtn;
      FloatingActionButton userLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (userLocationBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_statue_bar;
      View viewStatueBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatueBar == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all twenty-one arguments are non-null before the cast of
      // the root.
      return new ActivityToursMapBinding((CoordinatorLayout) rootView, btnConfirm, dragHandle,
          edSearch, ivClear, kMapView, llSearch, loadingIndicator, mapCardGroup, pop,
          searchBottomSheet, searchBtn, searchBubble, searchBubbleClose, searchLoading,
          singlePoiContainer, tabLayout, tvCancel, tvEmpty, userLocationBtn, viewPager,
          viewStatueBar);
    }
    // Resolves the id that stopped the lookups into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required child as a NullPointerException whose text carries
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
