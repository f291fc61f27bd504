/*
 * Gives typed access to an ImageView and a material TabLayout from the
 * view_top_navigation_tab_layout layout. inflate adds the layout's views to the caller's parent
 * and binds against that parent. bind throws with the resource name of whichever of the two ids it
 * fails to find first.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;

public final class ViewTopNavigationTabLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView expandTabs;

  @NonNull
  public final TabLayout tabLayout;

  public ViewTopNavigationTabLayoutBinding(@NonNull View rootView, @NonNull ImageView expandTabs,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.expandTabs = expandTabs;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopNavigationTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is checked before inflating because parent is both the inflation target and the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_top_navigation_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopNavigationTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // expand_tabs is checked before tab_layout, so if both are missing the message names
    // expand_tabs.
    missingId: {
      id = R.id.expand_tabs;
      ImageView expandTabs = ViewBindings.findChildViewById(rootView, id);
      if (expandTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewTopNavigationTabLayoutBinding(rootView, expandTabs, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
