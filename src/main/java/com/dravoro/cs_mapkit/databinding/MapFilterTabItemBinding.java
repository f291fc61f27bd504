/*
 * Gives typed access to the map_filter_tab_item layout: a LinearLayout root holding two ImageViews
 * and a TextView. inflate builds the view, and bind looks up each child by id, failing if any is
 * absent. The two images and the label are exposed as separate fields, so callers can set each one
 * directly.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.R;

public final class MapFilterTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabItem;

  @NonNull
  public final ImageView ivTabItemSelected;

  @NonNull
  public final TextView tvTabItem;

  private MapFilterTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabItem,
      @NonNull ImageView ivTabItemSelected, @NonNull TextView tvTabItem) {
    this.rootView = rootView;
    this.ivTabItem = ivTabItem;
    this.ivTabItemSelected = ivTabItemSelected;
    this.tvTabItem = tvTabItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.map_filter_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so breaking out leaves id naming the first child that
    // was not found, and later lookups are skipped.
    missingId: {
      id = R.id.iv_tab_item;
      ImageView ivTabItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTabItem == null) {
        break missingId;
      }

      id = R.id.iv_tab_item_selected;
      ImageView ivTabItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_tab_item;
      TextView tvTabItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItem == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new MapFilterTabItemBinding((LinearLayout) rootView, ivTabItem, ivTabItemSelected,
          tvTabItem);
    }
    // Turns the numeric id into its full resource name. For example, if only iv_tab_item_selected
    // is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
