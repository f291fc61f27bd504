/*
 * Binds the horizontal image layout, whose children are inflated into a required parent that then
 * serves as root. bind finds two KTextView titles and a RecyclerView, which it stores in the
 * viewpager field. It stops at the first missing id with a NullPointerException that names it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewHorizontalImageBinding implements ViewBinding {
  /**
   * The parent container given to inflate, or whatever view bind received.
   */
  public final View rootView;

  @NonNull
  public final KTextView groupsTvLeftTitle;

  @NonNull
  public final KTextView groupsTvRightTitle;

  @NonNull
  public final RecyclerView viewpager;

  public ViewHorizontalImageBinding(@NonNull View rootView,
      @NonNull KTextView groupsTvLeftTitle, @NonNull KTextView groupsTvRightTitle,
      @NonNull RecyclerView viewpager) {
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

  @NonNull
  public static ViewHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout has nowhere else to attach and nothing
    // else could act as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent; bind then runs on parent, not on a separate inflated
    // root.
    inflater.inflate(R.layout.view_horizontal_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHorizontalImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the view just missed to the
    // error path.
    missingId: {
      id = R.id.groups_tv_left_title;
      KTextView groupsTvLeftTitle = (KTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupsTvLeftTitle == null) {
        break missingId;
      }

      id = R.id.groups_tv_right_title;
      KTextView groupsTvRightTitle = (KTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupsTvRightTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RecyclerView viewpager = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ViewHorizontalImageBinding(rootView, groupsTvLeftTitle, groupsTvRightTitle,
          viewpager);
    }
    // Only after a break; builds the message from the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
