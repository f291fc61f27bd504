/*
 * Binds the model_credits_history_ontheway layout to three required TextViews under a
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind fetches the
 * three children by id in a fixed order and stops at the first one that is missing, throwing with
 * that view's resource name. When all three are found, the private constructor stores them with
 * the root, and the binding holds only these final references.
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

public final class ModelCreditsHistoryOnthewayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditsOnTheWay;

  @NonNull
  public final TextView creditsOnTheWayIndication;

  @NonNull
  public final TextView showCreditsOnTheWay;

  private ModelCreditsHistoryOnthewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditsOnTheWay, @NonNull TextView creditsOnTheWayIndication,
      @NonNull TextView showCreditsOnTheWay) {
    this.rootView = rootView;
    this.creditsOnTheWay = creditsOnTheWay;
    this.creditsOnTheWayIndication = creditsOnTheWayIndication;
    this.showCreditsOnTheWay = showCreditsOnTheWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCreditsHistoryOnthewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCreditsHistoryOnthewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root instead of
    // the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.model_credits_history_ontheway, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCreditsHistoryOnthewayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The ids are tried in the order credits_on_the_way, credits_on_the_way_indication,
    // show_credits_on_the_way. If only show_credits_on_the_way is absent, the first two lookups
    // succeed, id is left at R.id.show_credits_on_the_way, and the message names that view.
    missingId: {
      id = R.id.credits_on_the_way;
      TextView creditsOnTheWay = ViewBindings.findChildViewById(rootView, id);
      if (creditsOnTheWay == null) {
        break missingId;
      }

      id = R.id.credits_on_the_way_indication;
      TextView creditsOnTheWayIndication = ViewBindings.findChildViewById(rootView, id);
      if (creditsOnTheWayIndication == null) {
        break missingId;
      }

      id = R.id.show_credits_on_the_way;
      TextView showCreditsOnTheWay = ViewBindings.findChildViewById(rootView, id);
      if (showCreditsOnTheWay == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ModelCreditsHistoryOnthewayBinding((ConstraintLayout) rootView, creditsOnTheWay,
          creditsOnTheWayIndication, showCreditsOnTheWay);
    }
    // Looks up the name of whichever id caused the break, so the exception text names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
