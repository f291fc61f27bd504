/*
 * Binds the activity_promotion layout, whose FrameLayout root holds two required children: a
 * ConstraintLayout container and a title view. inflate creates the tree and passes it to bind.
 * bind checks containerCl and then tv_title, and builds the binding only when both are found;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;

public final class ActivityPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, so it may sit at any depth below the FrameLayout, not only as a
   * direct child.
   */
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final DravoroTitleView tvTitle;

  private ActivityPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerCl, @NonNull DravoroTitleView tvTitle) {
    this.rootView = rootView;
    this.containerCl = containerCl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.containerCl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DravoroTitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so both this cast and getRoot depend on the layout
      // keeping that root type.
      return new ActivityPromotionBinding((FrameLayout) rootView, containerCl, tvTitle);
    }
    // If containerCl is missing, tv_title is never looked up and the message names containerCl
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
