/*
 * Binds the kui_list_menu_item_view layout, whose root is a ListMenuItemView, into one object with
 * a typed field per child. Callers either use one of the inflate methods, which both end in bind,
 * or call bind on an already inflated root. bind looks up each child by id and then either returns
 * a complete binding or throws, so every field is non-null once an instance exists.
 */
package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;

public final class KuiListMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final ListMenuItemView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView groupDivider;

  @NonNull
  public final TextView shortcut;

  @NonNull
  public final ImageView submenuarrow;

  /**
   * Uses the library's own TextView class, unlike shortcut, which is a plain
   * android.widget.TextView.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView title;

  private KuiListMenuItemViewBinding(@NonNull ListMenuItemView rootView,
      @NonNull LinearLayout content, @NonNull ImageView groupDivider, @NonNull TextView shortcut,
      @NonNull ImageView submenuarrow, @NonNull com.dravoro.ui.textview.TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.groupDivider = groupDivider;
    this.shortcut = shortcut;
    this.submenuarrow = submenuarrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ListMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static KuiListMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KuiListMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. The add happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.kui_list_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KuiListMenuItemViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing, the first one in this
      // sequence is the one reported.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group_divider;
      ImageView groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.shortcut;
      TextView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.submenuarrow;
      ImageView submenuarrow = ViewBindings.findChildViewById(rootView, id);
      if (submenuarrow == null) {
        break missingId;
      }

      id = R.id.title;
      com.dravoro.ui.textview.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ListMenuItemView.
      return new KuiListMenuItemViewBinding((ListMenuItemView) rootView, content, groupDivider,
          shortcut, submenuarrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
