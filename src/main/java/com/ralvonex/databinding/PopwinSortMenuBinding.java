/*
 * Binds popwin_sort_menu, a FrameLayout root with one required ListView. Callers create it through
 * inflate or wrap an existing root with bind. bind throws a NullPointerException naming the
 * listview resource if that child cannot be found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class PopwinSortMenuBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final ListView listview;

  public PopwinSortMenuBinding(@NonNull FrameLayout rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinSortMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinSortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when requested, happens through addView
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.popwin_sort_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinSortMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      // The lookup result takes its type from the assignment, so a view with this id that is not a
      // ListView fails with ClassCastException.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new PopwinSortMenuBinding((FrameLayout) rootView, listview);
    }
    // Only listview can have broken the block, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
