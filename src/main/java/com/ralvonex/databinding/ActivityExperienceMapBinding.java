/*
 * Holds typed references to the views of the activity_experience_map layout, so callers do not
 * repeat id lookups. A caller gets an instance in one of two ways: through either inflate
 * overload, both of which end in bind, or by passing an already inflated view straight to bind.
 * bind looks up each required child by id in a fixed order. Once all are found, it hands them with
 * the root to the constructor, and the first id that finds no view aborts with a
 * NullPointerException naming that id. Every field is final, so the instance never changes after
 * construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class ActivityExperienceMapBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills it with the very view it was
   * given, cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final Button mBtnConfirm;

  @NonNull
  public final CardView mBtnUserLocation;

  @NonNull
  public final MapCardGroupView mCardGroup;

  @NonNull
  public final CardView mCvClose;

  @NonNull
  public final EditText mEdSearch;

  @NonNull
  public final LinearLayout mFlEmpty;

  @NonNull
  public final ImageView mIvClear;

  @NonNull
  public final LinearLayout mLlCard;

  @NonNull
  public final LinearLayout mLlNodesTips;

  @NonNull
  public final LoadIndicatorView mLoadingIndicator;

  @NonNull
  public final ConstraintLayout mSearchBottomSheet;

  @NonNull
  public final RecyclerView mSearchResultList;

  @NonNull
  public final TextView mTvCancel;

  @NonNull
  public final TextView mTvEmpty;

  @NonNull
  public final View mViewStatueBar;

  /**
   * Refers to the same object as rootView, because bind passes the one cast view for both
   * constructor parameters.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Stores the references without checking them, so a direct caller must pass non-null views from
   * one layout. bind is the path that guarantees every argument was actually found.
   */
  public ActivityExperienceMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull KMapView kMapView, @NonNull LinearLayout llSearch, @NonNull Button mBtnConfirm,
      @NonNull CardView mBtnUserLocation, @NonNull MapCardGroupView mCardGroup,
      @NonNull CardView mCvClose, @NonNull EditText mEdSearch, @NonNull LinearLayout mFlEmpty,
      @NonNull ImageView mIvClear, @NonNull LinearLayout mLlCard,
      @NonNull LinearLayout mLlNodesTips, @NonNull LoadIndicatorView mLoadingIndicator,
      @NonNull ConstraintLayout mSearchBottomSheet, @NonNull RecyclerView mSearchResultList,
      @NonNull TextView mTvCancel, @NonNull TextView mTvEmpty, @NonNull View mViewStatueBar,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.kMapView = kMapView;
    this.llSearch = llSearch;
    this.mBtnConfirm = mBtnConfirm;
    this.mBtnUserLocation = mBtnUserLocation;
    this.mCardGroup = mCardGroup;
    this.mCvClose = mCvClose;
    this.mEdSearch = mEdSearch;
    this.mFlEmpty = mFlEmpty;
    this.mIvClear = mIvClear;
    this.mLlCard = mLlCard;
    this.mLlNodesTips = mLlNodesTips;
    this.mLoadingIndicator = mLoadingIndicator;
    this.mSearchBottomSheet = mSearchBottomSheet;
    this.mSearchResultList = mSearchResultList;
    this.mTvCancel = mTvCancel;
    this.mTvEmpty = mTvEmpty;
    this.mViewStatueBar = mViewStatueBar;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no parent-derived layout parameters to the root, and the
   * result is attached nowhere.
   */
  @NonNull
  public static ActivityExperienceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the inflated layout root, not the parent, is
    // what reaches bind. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_experience_map, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceMapBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup fails, it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.kMapView;
      // findChildViewById searches below rootView, so the root itself is never matched. Lookups
      // run in this order, so when several views are absent only the first one, here kMapView, is
      // reported.
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.mBtnConfirm;
      Button mBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mBtnConfirm == null) {
        break missingId;
      }

      id = R.id.mBtnUserLocation;
      CardView mBtnUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (mBtnUserLocation == null) {
        break missingId;
      }

      id = R.id.mCardGroup;
      MapCardGroupView mCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (mCardGroup == null) {
        break missingId;
      }

      id = R.id.mCvClose;
      CardView mCvClose = ViewBindings.findChildViewById(rootView, id);
      if (mCvClose == null) {
        break missingId;
      }

      id = R.id.mEdSearch;
      EditText mEdSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEdSearch == null) {
        break missingId;
      }

      id = R.id.mFlEmpty;
      LinearLayout mFlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mFlEmpty == null) {
        break missingId;
      }

      id = R.id.mIvClear;
      ImageView mIvClear = ViewBindings.findChildViewById(rootView, id);
      if (mIvClear == null) {
        break missingId;
      }

      id = R.id.mLlCard;
      LinearLayout mLlCard = ViewBindings.findChildViewById(rootView, id);
      if (mLlCard == null) {
        break missingId;
      }

      id = R.id.mLlNodesTips;
      LinearLayout mLlNodesTips = ViewBindings.findChildViewById(rootView, id);
      if (mLlNodesTips == null) {
        break missingId;
      }

      id = R.id.mLoadingIndicator;
      LoadIndicatorView mLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.mSearchBottomSheet;
      ConstraintLayout mSearchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (mSearchBottomSheet == null) {
        break missingId;
      }

      id = R.id.mSearchResultList;
      RecyclerView mSearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (mSearchResultList == null) {
        break missingId;
      }

      id = R.id.mTvCancel;
      TextView mTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTvCancel == null) {
        break missingId;
      }

      id = R.id.mTvEmpty;
      TextView mTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mTvEmpty == null) {
        break missingId;
      }

      id = R.id.mViewStatueBar;
      View mViewStatueBar = ViewBindings.findChildViewById(rootView, id);
      if (mViewStatueBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a CoordinatorLayout, and only after
      // every lookup has succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new ActivityExperienceMapBinding((CoordinatorLayout) rootView, kMapView, llSearch,
          mBtnConfirm, mBtnUserLocation, mCardGroup, mCvClose, mEdSearch, mFlEmpty, mIvClear,
          mLlCard, mLlNodesTips, mLoadingIndicator, mSearchBottomSheet, mSearchResultList,
          mTvCancel, mTvEmpty, mViewStatueBar, root);
    }
    // Reached only through a break, so id holds the failed lookup's id. For example, if every view
    // up to mTvCancel is found but mTvEmpty is not, the message names mTvEmpty. getResourceName
    // turns the numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the NonNull promise on every field, instead of returning a binding that
    // holds null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
