/*
 * Gives typed access to the map_info_window layout, a ConstraintLayout root with a nested
 * ConstraintLayout, an ImageView and a plain View. inflate builds the view, and bind finds each
 * child by id in declaration order, stopping at the first absent one and reporting it by resource
 * name.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.R;

public final class MapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ImageView triangleCusp;

  @NonNull
  public final View v;

  private MapInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContent, @NonNull ImageView triangleCusp, @NonNull View v) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.triangleCusp = triangleCusp;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching is done by addView only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup under way, so a break leaves it naming the missing
    // child.
    missingId: {
      id = R.id.ll_content;
      // llContent is looked up by id and typed as a ConstraintLayout, unlike the LinearLayout
      // field of the same name in the card item binding.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.triangle_cusp;
      ImageView triangleCusp = ViewBindings.findChildViewById(rootView, id);
      if (triangleCusp == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root is cast only once all three children exist; a root of another type throws
      // ClassCastException.
      return new MapInfoWindowBinding((ConstraintLayout) rootView, llContent, triangleCusp, v);
    }
    // Converts the failing id into its resource name, so the message names the absent view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
