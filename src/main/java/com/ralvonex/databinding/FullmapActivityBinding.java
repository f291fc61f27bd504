/*
 * Binds the full-map activity layout, a RelativeLayout root with a floating button and a KMapView,
 * to typed fields. inflate builds the tree, and bind looks up both children and fails fast with
 * the resource name of any missing id.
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

import com.dravoro.cs_mapkit.view.KMapView;
import com.ralvonex.R;
import com.melnykov.fab.FloatingActionButton;

public final class FullmapActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnMapShow;

  @NonNull
  public final KMapView myfullmapview;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public FullmapActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnMapShow, @NonNull KMapView myfullmapview) {
    this.rootView = rootView;
    this.btnMapShow = btnMapShow;
    this.myfullmapview = myfullmapview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullmapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullmapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root; when attachToParent is
    // true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.fullmap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullmapActivityBinding bind(@NonNull View rootView) {
    int id;
    // btn_map_show is checked before myfullmapview, so when both are missing the error names
    // btn_map_show.
    missingId: {
      id = R.id.btn_map_show;
      FloatingActionButton btnMapShow = ViewBindings.findChildViewById(rootView, id);
      if (btnMapShow == null) {
        break missingId;
      }

      id = R.id.myfullmapview;
      KMapView myfullmapview = ViewBindings.findChildViewById(rootView, id);
      if (myfullmapview == null) {
        break missingId;
      }

      return new FullmapActivityBinding((RelativeLayout) rootView, btnMapShow, myfullmapview);
    }
    // getResourceName gives the full name of the id left in id, such as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
