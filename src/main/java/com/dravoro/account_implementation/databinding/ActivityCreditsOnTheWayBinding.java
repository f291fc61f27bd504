/*
 * Gives typed access to a list, a loading indicator and a title under the ConstraintLayout root of
 * the credits-on-the-way layout. bind finds every child by ID before it constructs an instance, so
 * all fields are non-null; the first missing child makes it throw.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

public final class ActivityCreditsOnTheWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView creditsList;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final DravoroTitleView title;

  private ActivityCreditsOnTheWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView creditsList, @NonNull LoadIndicatorView loadingIndicator,
      @NonNull DravoroTitleView title) {
    this.rootView = rootView;
    this.creditsList = creditsList;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsOnTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsOnTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would return the parent rather than the root that bind needs. parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_credits_on_the_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsOnTheWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id set to the failing ID. The order is credits_list,
    // loading_indicator, then title, so only the first absent one is reported.
    missingId: {
      id = R.id.credits_list;
      RecyclerView creditsList = ViewBindings.findChildViewById(rootView, id);
      if (creditsList == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      DravoroTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new ActivityCreditsOnTheWayBinding((ConstraintLayout) rootView, creditsList,
          loadingIndicator, title);
    }
    // Turns the numeric ID into its resource name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
