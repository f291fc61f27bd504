/*
 * Wraps the view_menu_view_all layout, a LinearLayout root with two TextViews, menu_desc_tv and
 * view_all_menu_click, in typed fields. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks both ids in that order and builds the binding only when both are found; the
 * first missing one stops the search and is named in the thrown exception.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewMenuViewAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView menuDescTv;

  @NonNull
  public final TextView viewAllMenuClick;

  public ViewMenuViewAllBinding(@NonNull LinearLayout rootView, @NonNull TextView menuDescTv,
      @NonNull TextView viewAllMenuClick) {
    this.rootView = rootView;
    this.menuDescTv = menuDescTv;
    this.viewAllMenuClick = viewAllMenuClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuViewAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.menu_desc_tv;
      TextView menuDescTv = ViewBindings.findChildViewById(rootView, id);
      if (menuDescTv == null) {
        break missingId;
      }

      id = R.id.view_all_menu_click;
      TextView viewAllMenuClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAllMenuClick == null) {
        break missingId;
      }

      return new ViewMenuViewAllBinding((LinearLayout) rootView, menuDescTv, viewAllMenuClick);
    }
    // Runs only after a break, so id holds the lookup that failed. For example, a missing
    // menu_desc_tv leaves view_all_menu_click unchecked and reports com.ralvonex:id/menu_desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
