/*
 * Wraps a layout whose root is itself a SearchFilterView and that has no looked-up children, so
 * the root is the binding's only field. Both inflate overloads pass the inflated view to bind,
 * which checks it and casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.SearchFilterView;

public final class ItemSearchFilterBinding implements ViewBinding {
  @NonNull
  public final SearchFilterView rootView;

  public ItemSearchFilterBinding(@NonNull SearchFilterView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the SearchFilterView itself, not parent.
    // Attaching happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", since there are no child lookups
    // to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a SearchFilterView; any other root throws
    // ClassCastException.
    return new ItemSearchFilterBinding((SearchFilterView) rootView);
  }
}
