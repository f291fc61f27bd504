/*
 * Binds the view_popular_destination layout, which is always inflated straight into a parent the
 * caller supplies. That parent then serves as the binding's root, which is why rootView is typed
 * as a plain View. bind finds two KTextView titles and an EpoxyRecyclerView by id under that root.
 * If one of them is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewPopularDestinationBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent, not a view created from
   * the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final KTextView groupsTvLeftTitle;

  @NonNull
  public final KTextView groupsTvRightTitle;

  @NonNull
  public final EpoxyRecyclerView viewpager;

  public ViewPopularDestinationBinding(@NonNull View rootView,
      @NonNull KTextView groupsTvLeftTitle, @NonNull KTextView groupsTvRightTitle,
      @NonNull EpoxyRecyclerView viewpager) {
    this.rootView = rootView;
    this.groupsTvLeftTitle = groupsTvLeftTitle;
    this.groupsTvRightTitle = groupsTvRightTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it needs a parent because the layout's views are added
   * into it directly.
   */
  @NonNull
  public static ViewPopularDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.view_popular_destination, parent);
    // Binding starts from parent, so the lookups search all of parent's children, including any it
    // held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewPopularDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id naming the child that
    // was not found.
    missingId: {
      id = R.id.groups_tv_left_title;
      KTextView groupsTvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupsTvLeftTitle == null) {
        break missingId;
      }

      id = R.id.groups_tv_right_title;
      KTextView groupsTvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupsTvRightTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      EpoxyRecyclerView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any view type is accepted as the root.
      return new ViewPopularDestinationBinding(rootView, groupsTvLeftTitle, groupsTvRightTitle,
          viewpager);
    }
    // The message carries the package:type/entry name of the missing id, for example the
    // groups_tv_right_title entry when only that title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
