/*
 * Binds the special-marker layout: its ConstraintLayout root plus the background ImageView and the
 * LinearLayout icon holder. The inflate overloads create the layout and pass it to bind, which
 * resolves both children by id and throws on the first one absent. A returned binding therefore
 * always has every field set.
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

public final class MapSpecialMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMarkerBg;

  @NonNull
  public final LinearLayout markerIcon;

  private MapSpecialMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMarkerBg,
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
  public static MapSpecialMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSpecialMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. When it is true, the root is appended to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.map_special_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSpecialMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-id error.
      return new MapSpecialMarkerBinding((ConstraintLayout) rootView, ivMarkerBg, markerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
