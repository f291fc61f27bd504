/*
 * Binds a sort option row, a LinearLayout root holding one text view with id sort_type_tv. The
 * inflate overloads create the tree from item_fnb_sort and pass its root to bind. bind finds the
 * text by id or throws a NullPointerException that names it.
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

import com.ralvonex.R;

public final class ItemFnbSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sortTypeTv;

  public ItemFnbSortBinding(@NonNull LinearLayout rootView, @NonNull TextView sortTypeTv) {
    this.rootView = rootView;
    this.sortTypeTv = sortTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_fnb_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbSortBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a failure always reports sort_type_tv.
    missingId: {
      id = R.id.sort_type_tv;
      TextView sortTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds; another root type throws
      // ClassCastException.
      return new ItemFnbSortBinding((LinearLayout) rootView, sortTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
