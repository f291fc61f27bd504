/*
 * Wraps the inflated marker layout, whose root must be a ConstraintLayout, and holds direct
 * references to its background image and icon container. Callers either inflate a fresh layout
 * through the inflate overloads or hand an existing view to bind. bind looks up both children by
 * id and fails with the first missing id.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.R;

public final class MapNormalMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMarkerBg;

  @NonNull
  public final LinearLayout markerIcon;

  private MapNormalMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMarkerBg,
      @NonNull LinearLayout markerIcon) {
    this.rootView = rootView;
    this.ivMarkerBg = ivMarkerBg;
    this.markerIcon = markerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapNormalMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapNormalMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. Passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_normal_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapNormalMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first child not
    // found. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.ivMarkerBg;
      ImageView ivMarkerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerBg == null) {
        break missingId;
      }

      id = R.id.markerIcon;
      LinearLayout markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      return new MapNormalMarkerBinding((ConstraintLayout) rootView, ivMarkerBg, markerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
