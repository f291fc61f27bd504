/*
 * Binds the eight views of layout_fnb_new_filter after inflating it directly into a parent the
 * caller supplies: a ViewPager2, two TextViews, a Space, a plain View, an EpoxyRecyclerView, a
 * TabLayout and a Barrier. inflate attaches the layout to the parent and then binds the parent, so
 * getRoot returns that parent rather than a view of this layout. bind checks every ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;

public final class LayoutFnbNewFilterBinding implements ViewBinding {
  /**
   * Typed View because, through inflate, it is the caller's parent and can be any container type;
   * nothing casts it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewPager2 filterViewPager;

  @NonNull
  public final TextView fnbFilterTitleTv;

  @NonNull
  public final Space placeHolderSpace;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final View selectRvLine;

  @NonNull
  public final EpoxyRecyclerView selectedRecyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Barrier topBarrier;

  public LayoutFnbNewFilterBinding(@NonNull View rootView, @NonNull ViewPager2 filterViewPager,
      @NonNull TextView fnbFilterTitleTv, @NonNull Space placeHolderSpace,
      @NonNull TextView resetTv, @NonNull View selectRvLine,
      @NonNull EpoxyRecyclerView selectedRecyclerView, @NonNull TabLayout tabs,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.filterViewPager = filterViewPager;
    this.fnbFilterTitleTv = fnbFilterTitleTv;
    this.placeHolderSpace = placeHolderSpace;
    this.resetTv = resetTv;
    this.selectRvLine = selectRvLine;
    this.selectedRecyclerView = selectedRecyclerView;
    this.tabs = tabs;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since @NonNull is not enforced at run time. A null parent fails here with
    // the message "parent" before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go into parent and the return value is not kept; the next line binds by
    // searching parent.
    inflater.inflate(R.layout.layout_fnb_new_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFnbNewFilterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the missing view for the
    // exception message.
    int id;
    missingId: {
      // The check order runs from filterViewPager to topBarrier. When several views are absent,
      // only the first one in this order appears in the exception.
      id = R.id.filterViewPager;
      ViewPager2 filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      id = R.id.fnbFilterTitleTv;
      TextView fnbFilterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterTitleTv == null) {
        break missingId;
      }

      id = R.id.placeHolderSpace;
      Space placeHolderSpace = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderSpace == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.selectRvLine;
      View selectRvLine = ViewBindings.findChildViewById(rootView, id);
      if (selectRvLine == null) {
        break missingId;
      }

      id = R.id.selectedRecyclerView;
      EpoxyRecyclerView selectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Barrier is a View subclass with its own ID, so it is found and held like the other
      // children even though it draws nothing.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // rootView is handed on uncast, so whatever parent was searched becomes the binding's root.
      return new LayoutFnbNewFilterBinding(rootView, filterViewPager, fnbFilterTitleTv,
          placeHolderSpace, resetTv, selectRvLine, selectedRecyclerView, tabs, topBarrier);
    }
    // getResourceName turns the integer ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
