/*
 * Binds the model_claim_activity layout to a LinearLayout root and two TextViews. inflate creates
 * the tree and optionally attaches it. bind then resolves both children and builds the instance,
 * or throws a NullPointerException naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelClaimActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView ticketTimeTv;

  public ModelClaimActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityTitleTv, @NonNull TextView ticketTimeTv) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.ticketTimeTv = ticketTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelClaimActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelClaimActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_claim_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelClaimActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched for. If activity_title_tv is found but ticket_time_tv
    // is not, the error names ticket_time_tv.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.ticket_time_tv;
      TextView ticketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTimeTv == null) {
        break missingId;
      }

      // This throws ClassCastException if the given root is not a LinearLayout.
      return new ModelClaimActivityBinding((LinearLayout) rootView, activityTitleTv, ticketTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
