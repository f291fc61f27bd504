/*
 * Typed view binding for the activity_city_introduce layout, keeping each needed child view in a
 * final field. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * five child views by id in a fixed order and builds the binding only when every one is found. The
 * first id that is not found stops the lookups and ends in a NullPointerException naming that
 * resource. The root view fills both rootView and rootCl.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;

public final class ActivityCityIntroduceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cityBannerBackgroundIv;

  @NonNull
  public final View cityBannerCoverView;

  @NonNull
  public final DravoroTitleViewWithShoppingCart dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootCl refers to the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  public ActivityCityIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cityBannerBackgroundIv, @NonNull View cityBannerCoverView,
      @NonNull DravoroTitleViewWithShoppingCart dravoroTitleView,
      @NonNull LoadIndicatorView loadIndicatorView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.cityBannerBackgroundIv = cityBannerBackgroundIv;
    this.cityBannerCoverView = cityBannerCoverView;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs. Adding it afterwards gives the same tree, but parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_city_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor straight to the error
    // path, with id still naming the view that failed.
    missingId: {
      // id is set before each lookup so a break reports the right one; for example, if only
      // recyclerView is absent, the first four lookups pass and the message names recyclerView.
      id = R.id.cityBannerBackgroundIv;
      ImageView cityBannerBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (cityBannerBackgroundIv == null) {
        break missingId;
      }

      id = R.id.cityBannerCoverView;
      View cityBannerCoverView = ViewBindings.findChildViewById(rootView, id);
      if (cityBannerCoverView == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleViewWithShoppingCart dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.loadIndicatorView;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      return new ActivityCityIntroduceBinding((ConstraintLayout) rootView, cityBannerBackgroundIv,
          cityBannerCoverView, dravoroTitleView, loadIndicatorView, recyclerView, rootCl);
    }
    // getResourceName returns the full "package:type/entry" form, so the message reads like
    // "Missing required view with ID: <package>:id/loadIndicatorView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
