/*
 * Wraps the inflated sort-panel layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves every required
 * child by id and throws if any is absent, so a binding returned by inflate or bind holds no null
 * view. The root is stored twice, as rootView for getRoot and again as sortLayout, so both fields
 * point at one object.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class ActivityFnbSortLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final EpoxyRecyclerView sortRecyclerView;

  @NonNull
  public final TextView sortTitleTv;

  @NonNull
  public final View topLine;

  /**
   * Stores the views exactly as given; only bind checks them, so direct callers take on the
   * non-null rule the annotations state.
   */
  public ActivityFnbSortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortLayout, @NonNull EpoxyRecyclerView sortRecyclerView,
      @NonNull TextView sortTitleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.sortLayout = sortLayout;
    this.sortRecyclerView = sortRecyclerView;
    this.sortTitleTv = sortTitleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFnbSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false leaves attaching
    // to the explicit addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fnb_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbSortLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The layout's root is itself the sort layout, so this cast throws ClassCastException if
      // bind is given a root of another type.
      LinearLayout sortLayout = (LinearLayout) rootView;

      id = R.id.sortRecyclerView;
      EpoxyRecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortTitleTv;
      TextView sortTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTitleTv == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivityFnbSortLayoutBinding((LinearLayout) rootView, sortLayout, sortRecyclerView,
          sortTitleTv, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
