/*
 * Binds the model_credits_history_locked layout, whose ConstraintLayout root holds two required
 * TextViews, creditsLocked and viewBookings. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up both children by id and throws, naming the first one that is
 * missing; otherwise it builds the instance through the private constructor.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelCreditsHistoryLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditsLocked;

  @NonNull
  public final TextView viewBookings;

  private ModelCreditsHistoryLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditsLocked, @NonNull TextView viewBookings) {
    this.rootView = rootView;
    this.creditsLocked = creditsLocked;
    this.viewBookings = viewBookings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCreditsHistoryLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCreditsHistoryLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so inflate returns this layout's
    // root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.model_credits_history_locked, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCreditsHistoryLockedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // credits_locked is checked before view_bookings, so when both are absent the error names
    // credits_locked.
    missingId: {
      id = R.id.credits_locked;
      TextView creditsLocked = ViewBindings.findChildViewById(rootView, id);
      if (creditsLocked == null) {
        break missingId;
      }

      id = R.id.view_bookings;
      TextView viewBookings = ViewBindings.findChildViewById(rootView, id);
      if (viewBookings == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModelCreditsHistoryLockedBinding((ConstraintLayout) rootView, creditsLocked,
          viewBookings);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
