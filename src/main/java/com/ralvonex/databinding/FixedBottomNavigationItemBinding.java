/*
 * Builds a typed holder for the fixed_bottom_navigation_item layout, keeping its FrameLayout root,
 * a badge TextView, an icon ImageView, a title TextView, and a container field. inflate creates
 * the tree and calls bind. bind looks up three children by id and uses the root itself as the
 * container, so a holder built by bind has rootView and fixedBottomNavigationContainer pointing at
 * the same object. A missing badge, icon or title makes bind throw with that view's resource name.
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

public final class FixedBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView fixedBottomNavigationBadge;

  /**
   * When built by bind, this is the same FrameLayout as rootView, so changes through either field
   * affect one view.
   */
  @NonNull
  public final FrameLayout fixedBottomNavigationContainer;

  @NonNull
  public final ImageView fixedBottomNavigationIcon;

  @NonNull
  public final TextView fixedBottomNavigationTitle;

  public FixedBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fixedBottomNavigationBadge,
      @NonNull FrameLayout fixedBottomNavigationContainer,
      @NonNull ImageView fixedBottomNavigationIcon, @NonNull TextView fixedBottomNavigationTitle) {
    this.rootView = rootView;
    this.fixedBottomNavigationBadge = fixedBottomNavigationBadge;
    this.fixedBottomNavigationContainer = fixedBottomNavigationContainer;
    this.fixedBottomNavigationIcon = fixedBottomNavigationIcon;
    this.fixedBottomNavigationTitle = fixedBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the branch below rather than by inflate, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.fixed_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The badge is looked up first, so a missing badge is reported before the root cast or the
    // other lookups run.
    missingId: {
      id = R.id.fixed_bottom_navigation_badge;
      TextView fixedBottomNavigationBadge = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationBadge == null) {
        break missingId;
      }

      // The container is the root view itself.
      FrameLayout fixedBottomNavigationContainer = (FrameLayout) rootView;

      // id is not changed for the container, because that step is a cast rather than a lookup and
      // has no failure to report.
      id = R.id.fixed_bottom_navigation_icon;
      ImageView fixedBottomNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_title;
      TextView fixedBottomNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time here. It matches the container cast above,
      // so a non-FrameLayout root fails at that earlier cast.
      return new FixedBottomNavigationItemBinding((FrameLayout) rootView,
          fixedBottomNavigationBadge, fixedBottomNavigationContainer, fixedBottomNavigationIcon,
          fixedBottomNavigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
