/*
 * Binds the view_order_airport_transfer_service layout, whose whole content is a single
 * TextImageView, so the binding keeps only that root and does no child lookups. inflate produces
 * the view and bind wraps it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ViewOrderAirportTransferServiceBinding implements ViewBinding {
  @NonNull
  public final TextImageView rootView;

  public ViewOrderAirportTransferServiceBinding(@NonNull TextImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderAirportTransferServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderAirportTransferServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_airport_transfer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderAirportTransferServiceBinding bind(@NonNull View rootView) {
    // A null argument is the only check bind makes, and it throws with the message rootView; with
    // no children looked up, there is no ID to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextImageView fails here with ClassCastException.
    return new ViewOrderAirportTransferServiceBinding((TextImageView) rootView);
  }
}
