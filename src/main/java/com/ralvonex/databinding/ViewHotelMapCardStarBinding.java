/*
 * Wraps a layout whose root is a single ImageView, so bind has no children to look up and only
 * checks and casts the root. The binding exposes that view through rootView and getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewHotelMapCardStarBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ViewHotelMapCardStarBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotelMapCardStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotelMapCardStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type while the view
    // stays detached.
    View root = inflater.inflate(R.layout.view_hotel_map_card_star, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotelMapCardStarBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView fails here with ClassCastException.
    return new ViewHotelMapCardStarBinding((ImageView) rootView);
  }
}
