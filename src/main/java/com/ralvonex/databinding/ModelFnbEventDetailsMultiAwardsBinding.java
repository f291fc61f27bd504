/*
 * Binds the multiple-awards layout, whose root is a LinearLayout, to seven typed child views.
 * inflate builds the tree and calls bind, which looks up the children one at a time and stops at
 * the first id it cannot find. On success the constructor stores the references, and getRoot
 * returns the LinearLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * getRoot returns LinearLayout, not ConstraintLayout, because the root of this layout is cast to
 * LinearLayout in bind.
 */
public final class ModelFnbEventDetailsMultiAwardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout awardLayout;

  @NonNull
  public final TextView awardOneTv;

  @NonNull
  public final TextView awardThreeTv;

  /**
   * The field and its id keep the spelling awardTowTv. Renaming one without the other would break
   * the lookup.
   */
  @NonNull
  public final TextView awardTowTv;

  @NonNull
  public final TextView awardsMoreTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ModelFnbEventDetailsMultiAwardsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout awardLayout, @NonNull TextView awardOneTv,
      @NonNull TextView awardThreeTv, @NonNull TextView awardTowTv, @NonNull TextView awardsMoreTv,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.awardOneTv = awardOneTv;
    this.awardThreeTv = awardThreeTv;
    this.awardTowTv = awardTowTv;
    this.awardsMoreTv = awardsMoreTv;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsMultiAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsMultiAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.model_fnb_event_details_multi_awards, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups fixes which id is reported when several are missing: awardLayout is
   * checked first and textView last.
   */
  @NonNull
  public static ModelFnbEventDetailsMultiAwardsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out to the throw below, and id then still holds that lookup's id.
    missingId: {
      id = R.id.awardLayout;
      ConstraintLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.awardOneTv;
      TextView awardOneTv = ViewBindings.findChildViewById(rootView, id);
      if (awardOneTv == null) {
        break missingId;
      }

      id = R.id.awardThreeTv;
      TextView awardThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (awardThreeTv == null) {
        break missingId;
      }

      id = R.id.awardTowTv;
      TextView awardTowTv = ViewBindings.findChildViewById(rootView, id);
      if (awardTowTv == null) {
        break missingId;
      }

      id = R.id.awardsMoreTv;
      TextView awardsMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (awardsMoreTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when all seven children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ModelFnbEventDetailsMultiAwardsBinding((LinearLayout) rootView, awardLayout,
          awardOneTv, awardThreeTv, awardTowTv, awardsMoreTv, imageView, textView);
    }
    // Maps the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
