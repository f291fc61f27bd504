/*
 * Wraps the item_popular_destination_view layout, whose root is itself a PopularDestinationView,
 * and exposes that root as the only field; it does no child lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.PopularDestinationView;

public final class ItemPopularDestinationViewBinding implements ViewBinding {
  @NonNull
  public final PopularDestinationView rootView;

  public ItemPopularDestinationViewBinding(@NonNull PopularDestinationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PopularDestinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularDestinationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularDestinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_destination_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularDestinationViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check raises an exception that names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a PopularDestinationView.
    return new ItemPopularDestinationViewBinding((PopularDestinationView) rootView);
  }
}
