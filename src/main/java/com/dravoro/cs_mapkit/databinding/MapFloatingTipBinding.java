/*
 * Gives typed access to the map_floating_tip layout: a ConstraintLayout root with two TextViews
 * and a ProgressBar. inflate builds the view, and bind casts the root and then looks up each child
 * by id in a fixed order. The first absent child ends the search and is reported by resource name.
 * The cl field and getRoot() hold the same root object.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.R;

public final class MapFloatingTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvMapFloatingTipClickable;

  @NonNull
  public final TextView tvMapFloatingTipContent;

  @NonNull
  public final ProgressBar tvMapFloatingTipPb;

  private MapFloatingTipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull TextView tvMapFloatingTipClickable, @NonNull TextView tvMapFloatingTipContent,
      @NonNull ProgressBar tvMapFloatingTipPb) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvMapFloatingTipClickable = tvMapFloatingTipClickable;
    this.tvMapFloatingTipContent = tvMapFloatingTipContent;
    this.tvMapFloatingTipPb = tvMapFloatingTipPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFloatingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFloatingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_floating_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFloatingTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException, not with a missing-id error.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // id is updated before each lookup, so when a child is missing, id still holds the one that
      // failed.
      id = R.id.tv_map_floating_tip_clickable;
      TextView tvMapFloatingTipClickable = ViewBindings.findChildViewById(rootView, id);
      if (tvMapFloatingTipClickable == null) {
        break missingId;
      }

      id = R.id.tv_map_floating_tip_content;
      TextView tvMapFloatingTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMapFloatingTipContent == null) {
        break missingId;
      }

      id = R.id.tv_map_floating_tip_pb;
      // tvMapFloatingTipPb is typed as a ProgressBar, so the layout's view with this id must be
      // one.
      ProgressBar tvMapFloatingTipPb = ViewBindings.findChildViewById(rootView, id);
      if (tvMapFloatingTipPb == null) {
        break missingId;
      }

      return new MapFloatingTipBinding((ConstraintLayout) rootView, cl, tvMapFloatingTipClickable,
          tvMapFloatingTipContent, tvMapFloatingTipPb);
    }
    // Reached only through a break; getResourceName gives the full name of the first id that was
    // not found, e.g. tv_map_floating_tip_content when the clickable text exists but the content
    // text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
