/*
 * Binds the country layout: a title view with shopping cart, a RecyclerView, a search filter view
 * and a loading indicator, all found under a ConstraintLayout root. Inflating ends in bind. bind
 * looks up the four child ids in order and throws a NullPointerException naming the first one
 * absent. The root is exposed a second time as searchfLlRoot, so rootView and searchfLlRoot are
 * the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;
import com.ralvonex.view.SearchFilterView;

public final class ActivityCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroTitleViewWithShoppingCart countryActivityTitle;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final SearchFilterView filterView;

  @NonNull
  public final LoadIndicatorView loadingView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout searchfLlRoot;

  public ActivityCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroTitleViewWithShoppingCart countryActivityTitle,
      @NonNull RecyclerView countryRecyclerView, @NonNull SearchFilterView filterView,
      @NonNull LoadIndicatorView loadingView, @NonNull ConstraintLayout searchfLlRoot) {
    this.rootView = rootView;
    this.countryActivityTitle = countryActivityTitle;
    this.countryRecyclerView = countryRecyclerView;
    this.filterView = filterView;
    this.loadingView = loadingView;
    this.searchfLlRoot = searchfLlRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params for the root; attaching, when
    // asked, is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four children are looked up; searchfLlRoot is taken from the root itself, so no lookup
   * can fail for it.
   */
  @NonNull
  public static ActivityCountryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.country_activity_title;
      DravoroTitleViewWithShoppingCart countryActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryActivityTitle == null) {
        break missingId;
      }

      id = R.id.country_recycler_view;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      SearchFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were already found.
      ConstraintLayout searchfLlRoot = (ConstraintLayout) rootView;

      return new ActivityCountryBinding((ConstraintLayout) rootView, countryActivityTitle,
          countryRecyclerView, filterView, loadingView, searchfLlRoot);
    }
    // Builds the message from the resource name of the id that failed; with only filter_view
    // absent, the message names filter_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
