/*
 * Inflates the navtiation_popu_list_layout layout and binds its FrameLayout root and one
 * RecyclerView to final fields. Both inflate overloads end in bind, which may also be called alone
 * on a view that is already inflated.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class NavtiationPopuListLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView recycleView;

  public NavtiationPopuListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavtiationPopuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavtiationPopuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the attach is done by the
    // explicit addView call.
    View root = inflater.inflate(R.layout.navtiation_popu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavtiationPopuListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // flContent is the root itself, so it needs no lookup and cannot be missing; only
      // recycleView can trigger the break below.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new NavtiationPopuListLayoutBinding((FrameLayout) rootView, flContent, recycleView);
    }
    // Reached only by the break, so id is always R.id.recycleView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
