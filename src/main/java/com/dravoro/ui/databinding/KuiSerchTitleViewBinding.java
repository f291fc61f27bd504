/*
 * Wraps the kui_serch_title_view layout, a FrameLayout root holding one library TextView with id
 * search_bar_tv, in a binding object. Both inflate methods end in bind, which finds that child
 * under the root and returns the binding. If the child is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;
import com.dravoro.ui.textview.TextView;

public final class KuiSerchTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchBarTv;

  private KuiSerchTitleViewBinding(@NonNull FrameLayout rootView, @NonNull TextView searchBarTv) {
    this.rootView = rootView;
    this.searchBarTv = searchBarTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KuiSerchTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KuiSerchTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so it is added at most once; with attachToParent
    // true, a non-null parent is required.
    View root = inflater.inflate(R.layout.kui_serch_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KuiSerchTitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting the looked-up id.
    int id;
    missingId: {
      id = R.id.search_bar_tv;
      TextView searchBarTv = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTv == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind receives a view that is not a
      // FrameLayout.
      return new KuiSerchTitleViewBinding((FrameLayout) rootView, searchBarTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
