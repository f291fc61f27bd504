/*
 * Wraps the item_hotel_map_filter_tab layout so callers reach its container, two image views and
 * the label through typed final fields instead of repeated id lookups. Both inflate overloads end
 * in bind, and a caller that already has the inflated view can call bind directly. bind is the
 * only place the fields are resolved. It either returns a complete binding or throws, naming the
 * first id it could not find, so a partly filled binding never exists.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ItemHotelMapFilterTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTabItem;

  @NonNull
  public final ImageView ivTabItemSelected;

  @NonNull
  public final ImageView ivTriangleDownFilled;

  @NonNull
  public final TextView tvTabItem;

  public ItemHotelMapFilterTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabItem, @NonNull ImageView ivTabItemSelected,
      @NonNull ImageView ivTriangleDownFilled, @NonNull TextView tvTabItem) {
    this.rootView = rootView;
    this.clTabItem = clTabItem;
    this.ivTabItemSelected = ivTabItemSelected;
    this.ivTriangleDownFilled = ivTriangleDownFilled;
    this.tvTabItem = tvTabItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelMapFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelMapFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // kept false and done by hand below, because inflating with attach set to true returns the
    // parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_hotel_map_filter_tab, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelMapFilterTabBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cl_tab_item;
      ConstraintLayout clTabItem = ViewBindings.findChildViewById(rootView, id);
      if (clTabItem == null) {
        break missingId;
      }

      id = R.id.iv_tab_item_selected;
      ImageView ivTabItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabItemSelected == null) {
        break missingId;
      }

      id = R.id.iv_triangle_down_filled;
      ImageView ivTriangleDownFilled = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleDownFilled == null) {
        break missingId;
      }

      id = R.id.tv_tab_item;
      TextView tvTabItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItem == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new ItemHotelMapFilterTabBinding((ConstraintLayout) rootView, clTabItem,
          ivTabItemSelected, ivTriangleDownFilled, tvTabItem);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. For example, with
    // the label absent, id is R.id.tv_tab_item and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
