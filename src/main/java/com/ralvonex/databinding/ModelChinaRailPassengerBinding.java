/*
 * Binds the model_china_rail_passenger layout, a LinearLayout root with one required child
 * LinearLayout found by R.id.passenger_layout. inflate builds the tree and passes the root to
 * bind, which looks up the child and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelChinaRailPassengerBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  /**
   * A descendant of the root, not the root itself; both fields are fixed once the constructor
   * runs.
   */
  public final @NonNull LinearLayout passengerLayout;

  public ModelChinaRailPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passengerLayout) {
    this.rootView = rootView;
    this.passengerLayout = passengerLayout;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelChinaRailPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a parent, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelChinaRailPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_china_rail_passenger, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelChinaRailPassengerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.passenger_layout;
      LinearLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      return new ModelChinaRailPassengerBinding((LinearLayout) rootView, passengerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
