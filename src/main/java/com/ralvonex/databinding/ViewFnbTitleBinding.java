/*
 * Gives typed access to two text views inside a LinearLayout root. Either inflate overload yields
 * a detached root and attaches it to parent only on request. bind looks up both ids in turn and
 * throws with the name of the first missing one.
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

public final class ViewFnbTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityCountsTv;

  @NonNull
  public final TextView titleTv;

  public ViewFnbTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityCountsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityCountsTv = activityCountsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFnbTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFnbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply LayoutParams; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fnb_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFnbTitleBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.activity_counts_tv;
      TextView activityCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCountsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the bound view to be a
      // LinearLayout.
      return new ViewFnbTitleBinding((LinearLayout) rootView, activityCountsTv, titleTv);
    }
    // With activity_counts_tv absent, title_tv is never looked up and the message names
    // activity_counts_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
