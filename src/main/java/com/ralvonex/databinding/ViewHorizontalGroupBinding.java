/*
 * Binds the horizontal group layout by inflating its contents directly into a required parent and
 * treating that parent as the root. bind then looks up two KTextView titles and a
 * HorizontalGroupViewPager under the root, in that order. It fails with a NullPointerException
 * that names the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.HorizontalGroupViewPager;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewHorizontalGroupBinding implements ViewBinding {
  /**
   * Plain View because it is the container the layout was inflated into, not a view the layout
   * defines.
   */
  public final View rootView;

  @NonNull
  public final KTextView groupsTvLeftTitle;

  @NonNull
  public final KTextView groupsTvRightTitle;

  @NonNull
  public final HorizontalGroupViewPager groupsViewpager;

  public ViewHorizontalGroupBinding(@NonNull View rootView,
      @NonNull KTextView groupsTvLeftTitle, @NonNull KTextView groupsTvRightTitle,
      @NonNull HorizontalGroupViewPager groupsViewpager) {
    this.rootView = rootView;
    this.groupsTvLeftTitle = groupsTvLeftTitle;
    this.groupsTvRightTitle = groupsTvRightTitle;
    this.groupsViewpager = groupsViewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because it both receives the inflated children and becomes the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent, so no separate addView is needed and
    // bind searches parent itself.
    inflater.inflate(R.layout.view_horizontal_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHorizontalGroupBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both titles exist but groups_viewpager does not, id is R.id.groups_viewpager
    // when the break fires.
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

      id = R.id.groups_viewpager;
      HorizontalGroupViewPager groupsViewpager =
          (HorizontalGroupViewPager) ViewBindings.findChildViewById(rootView, id);
      if (groupsViewpager == null) {
        break missingId;
      }

      return new ViewHorizontalGroupBinding(rootView, groupsTvLeftTitle, groupsTvRightTitle,
          groupsViewpager);
    }
    // Reached only via break; maps the recorded id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
