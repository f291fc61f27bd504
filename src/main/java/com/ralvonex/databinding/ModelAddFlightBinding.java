/*
 * Binds the model_add_flight layout, a ConstraintLayout holding a divider view and two text views,
 * to typed fields. Both inflate overloads inflate the layout, attach it only on request and pass
 * the root to bind, which can also be called on an already inflated root. bind throws on the first
 * child it cannot find, so a constructed binding holds all three views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelAddFlightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAddMyFlight;

  @NonNull
  public final TextView tvTime;

  public ModelAddFlightBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvAddMyFlight, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line = line;
    this.tvAddMyFlight = tvAddMyFlight;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAddFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAddFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the addView below attaches
    // it, so the view is added at most once.
    View root = inflater.inflate(R.layout.model_add_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAddFlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error path with id still set. Lookups run line,
    // tv_add_my_flight, tv_time, so only the first missing view is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_add_my_flight;
      TextView tvAddMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMyFlight == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ModelAddFlightBinding((ConstraintLayout) rootView, line,
          tvAddMyFlight, tvTime);
    }
    // Example: if tv_time is absent, id is R.id.tv_time and the message ends with a name of the
    // form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
