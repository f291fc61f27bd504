/*
 * Binds the shifting_bottom_navigation_item layout: a FrameLayout root holding a badge text view,
 * an icon and a title. Inflation ends in bind, which looks up the three children in that order and
 * throws naming the first one missing. The root doubles as the container, so rootView and
 * shiftingBottomNavigationContainer always reference the same FrameLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ShiftingBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView shiftingBottomNavigationBadge;

  /**
   * Same object as rootView: bind assigns it from the root by cast, not from an ID lookup.
   */
  @NonNull
  public final FrameLayout shiftingBottomNavigationContainer;

  @NonNull
  public final ImageView shiftingBottomNavigationIcon;

  @NonNull
  public final TextView shiftingBottomNavigationTitle;

  public ShiftingBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView shiftingBottomNavigationBadge,
      @NonNull FrameLayout shiftingBottomNavigationContainer,
      @NonNull ImageView shiftingBottomNavigationIcon,
      @NonNull TextView shiftingBottomNavigationTitle) {
    this.rootView = rootView;
    this.shiftingBottomNavigationBadge = shiftingBottomNavigationBadge;
    this.shiftingBottomNavigationContainer = shiftingBottomNavigationContainer;
    this.shiftingBottomNavigationIcon = shiftingBottomNavigationIcon;
    this.shiftingBottomNavigationTitle = shiftingBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is this layout's root; a given parent only
    // lends layout parameters, and when attachToParent is true the parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.shifting_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The badge is tried first, so if it is missing the error names it, even when the icon and
      // title are also absent.
      id = R.id.shifting_bottom_navigation_badge;
      TextView shiftingBottomNavigationBadge = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationBadge == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, never rootView itself, so the
      // container that is the root is taken by casting. A root that is not a FrameLayout throws
      // ClassCastException here, before the icon and title are checked.
      FrameLayout shiftingBottomNavigationContainer = (FrameLayout) rootView;

      id = R.id.shifting_bottom_navigation_icon;
      ImageView shiftingBottomNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_title;
      TextView shiftingBottomNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationTitle == null) {
        break missingId;
      }

      return new ShiftingBottomNavigationItemBinding((FrameLayout) rootView,
          shiftingBottomNavigationBadge, shiftingBottomNavigationContainer,
          shiftingBottomNavigationIcon, shiftingBottomNavigationTitle);
    }
    // The container step never changes id, so here it holds the badge, icon or title ID, whichever
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
