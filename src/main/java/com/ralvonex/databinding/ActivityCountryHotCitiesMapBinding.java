/*
 * Holds the views of the country hot-cities map layout: a map view, a RecyclerView, back and
 * locate images, a bottom RelativeLayout and a text view, under a ConstraintLayout root. Both
 * inflate methods inflate the layout and finish in bind. bind resolves the six ids in declaration
 * order, then either builds the binding or throws a NullPointerException naming the first missing
 * id. Every field is final and refers to a view inside the same inflated tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.view.KMapView;
import com.ralvonex.R;

public final class ActivityCountryHotCitiesMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Though named like a pager, this field is a RecyclerView; bind casts whatever carries
   * activityViewPager to RecyclerView.
   */
  @NonNull
  public final RecyclerView activityViewPager;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * KMapView comes from the map kit library; this binding only holds the reference and does
   * nothing with the map view's lifecycle.
   */
  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final ImageView locateIv;

  @NonNull
  public final TextView viewRestaurantsDetailsTv;

  public ActivityCountryHotCitiesMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityViewPager, @NonNull ImageView backIv,
      @NonNull RelativeLayout bottomRl, @NonNull KMapView kMapView, @NonNull ImageView locateIv,
      @NonNull TextView viewRestaurantsDetailsTv) {
    this.rootView = rootView;
    this.activityViewPager = activityViewPager;
    this.backIv = backIv;
    this.bottomRl = bottomRl;
    this.kMapView = kMapView;
    this.locateIv = locateIv;
    this.viewRestaurantsDetailsTv = viewRestaurantsDetailsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryHotCitiesMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryHotCitiesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the explicit addView below is what attaches
    // the view.
    View root = inflater.inflate(R.layout.activity_country_hot_cities_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With kMapView and locateIv both absent, the lookup stops at kMapView, the earlier check, and
   * the message names it.
   */
  @NonNull
  public static ActivityCountryHotCitiesMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.activityViewPager;
      RecyclerView activityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityViewPager == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomRl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.locateIv;
      ImageView locateIv = ViewBindings.findChildViewById(rootView, id);
      if (locateIv == null) {
        break missingId;
      }

      id = R.id.viewRestaurantsDetailsTv;
      TextView viewRestaurantsDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRestaurantsDetailsTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new ActivityCountryHotCitiesMapBinding((ConstraintLayout) rootView, activityViewPager,
          backIv, bottomRl, kMapView, locateIv, viewRestaurantsDetailsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
