/*
 * Binds the view_explore_head layout: a ConstraintLayout root holding two ImageViews, a
 * LinearLayout, a ProgressBar, a TextView and a KTextView from the com.dravoro base library.
 * inflate creates the tree and hands it to bind. bind checks the six children in a fixed order and
 * builds the binding only if each one is found. A missing child ends in a NullPointerException
 * whose message carries that child's resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewExploreHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSurpriseMe;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llExplore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCityName;

  /**
   * Typed as KTextView rather than TextView, so bind's cast requires the layout to use that class
   * under this id.
   */
  @NonNull
  public final KTextView tvNoCommodity;

  /**
   * Keeps the references as passed. No view is looked up or checked here.
   */
  public ViewExploreHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSurpriseMe, @NonNull ImageView ivUp, @NonNull LinearLayout llExplore,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCityName,
      @NonNull KTextView tvNoCommodity) {
    this.rootView = rootView;
    this.ivSurpriseMe = ivSurpriseMe;
    this.ivUp = ivUp;
    this.llExplore = llExplore;
    this.progressBar = progressBar;
    this.tvCityName = tvCityName;
    this.tvNoCommodity = tvNoCommodity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned unattached and the caller adds it. With true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewExploreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_explore_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreHeadBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the id of the failing view. For example, if
    // progressBar is absent, the message names progressBar and the later tvCityName and
    // tvNoCommodity are not searched.
    int id;
    missingId: {
      id = R.id.ivSurpriseMe;
      ImageView ivSurpriseMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSurpriseMe == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.llExplore;
      LinearLayout llExplore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExplore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvNoCommodity;
      // This is the last lookup; getting past it means all six children exist.
      KTextView tvNoCommodity = (KTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommodity == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every child check has passed.
      return new ViewExploreHeadBinding((ConstraintLayout) rootView, ivSurpriseMe, ivUp, llExplore,
          progressBar, tvCityName, tvNoCommodity);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
