/*
 * Wraps a list footer row whose LinearLayout root contains one loading-more view. inflate builds
 * the row as its own root, adds it to a parent only when asked, and binds the new root. bind finds
 * the single child, casts the root to LinearLayout and returns the holder, or throws naming the
 * missing id.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.widget.R;

public final class ItemRecycleviewLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingMoreView itemRecycleviewLoadmore;

  private ItemRecycleviewLoadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingMoreView itemRecycleviewLoadmore) {
    this.rootView = rootView;
    this.itemRecycleviewLoadmore = itemRecycleviewLoadmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing no parent with attachToParent false, so the row is returned
    // unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lends its layout params, but the row is added to it only by the explicit
    // addView. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recycleview_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleviewLoadmoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.item_recycleview_loadmore;
      LoadingMoreView itemRecycleviewLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleviewLoadmore == null) {
        break missingId;
      }

      // With only one child there is only one id that can be reported missing. The root cast
      // throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRecycleviewLoadmoreBinding((LinearLayout) rootView, itemRecycleviewLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
