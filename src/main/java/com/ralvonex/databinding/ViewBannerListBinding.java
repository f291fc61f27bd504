/*
 * Binds the view_banner_list layout, whose root is a CardView holding a LinearLayout and a
 * LoopRecyclerViewPager. inflate creates a fresh root and optionally adds it to a parent. bind
 * finds both children by ID and then casts the root to CardView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.recyclerviewpager.LoopRecyclerViewPager;
import com.ralvonex.R;

public final class ViewBannerListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout bannerListLlNodeContainer;

  @NonNull
  public final LoopRecyclerViewPager bannerListLrv;

  public ViewBannerListBinding(@NonNull CardView rootView,
      @NonNull LinearLayout bannerListLlNodeContainer,
      @NonNull LoopRecyclerViewPager bannerListLrv) {
    this.rootView = rootView;
    this.bannerListLlNodeContainer = bannerListLlNodeContainer;
    this.bannerListLrv = bannerListLrv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. A non-null parent is still used to
    // build the root's layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_banner_list, parent, false);
    // parent is used here only when attachToParent is true, so a null parent is fine as long as
    // the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.banner_list_ll_node_container;
      LinearLayout bannerListLlNodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerListLlNodeContainer == null) {
        break missingId;
      }

      id = R.id.banner_list_lrv;
      LoopRecyclerViewPager bannerListLrv = ViewBindings.findChildViewById(rootView, id);
      if (bannerListLrv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView. Binding any other root type throws
      // ClassCastException here, after both children were already found.
      return new ViewBannerListBinding((CardView) rootView, bannerListLlNodeContainer,
          bannerListLrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
