/*
 * Binds the activity_airport_transfer layout, whose FrameLayout root is the only view exposed;
 * bind does no child lookups, so it cannot fail on an absent id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ActivityAirportTransferBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final FrameLayout airporTransferFragment;

  public ActivityAirportTransferBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout airporTransferFragment) {
    this.rootView = rootView;
    this.airporTransferFragment = airporTransferFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent; a true attachToParent
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_airport_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportTransferBinding bind(@NonNull View rootView) {
    // With no child lookup below, this explicit check is the only null guard; the casts after it
    // throw ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout airporTransferFragment = (FrameLayout) rootView;

    return new ActivityAirportTransferBinding((FrameLayout) rootView, airporTransferFragment);
  }
}
