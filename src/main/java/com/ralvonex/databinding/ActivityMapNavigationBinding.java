/*
 * Gives typed access to the activity_map_navigation layout: a RelativeLayout root holding a
 * KMapView, a FloatingActionButton and a DravoroTitleView. inflate creates the tree and delegates
 * to bind, which looks the three children up in a fixed order and either returns a binding or
 * throws naming the first ID it could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.cs_mapkit.view.KMapView;
import com.ralvonex.R;
import com.melnykov.fab.FloatingActionButton;

public final class ActivityMapNavigationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final FloatingActionButton navigationFab;

  @NonNull
  public final DravoroTitleView titleView;

  public ActivityMapNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull KMapView kMapView, @NonNull FloatingActionButton navigationFab,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.kMapView = kMapView;
    this.navigationFab = navigationFab;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching happens below only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_map_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run kMapView, navigationFab, titleView; with several missing, only the earliest in
    // this order is reported.
    missingId: {
      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.navigationFab;
      // The generic lookup is cast to FloatingActionButton on assignment, so a view of another
      // class under this ID throws ClassCastException.
      FloatingActionButton navigationFab = ViewBindings.findChildViewById(rootView, id);
      if (navigationFab == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ActivityMapNavigationBinding((RelativeLayout) rootView, kMapView, navigationFab,
          titleView);
    }
    // For a layout lacking navigationFab, the message is the fixed prefix followed by a name of
    // the form package:id/navigationFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
