/*
 * Binds the horizontal must-try item layout to its ConstraintLayout root, a KImageView and a
 * TextView. inflate always passes the new root to bind, which finds both children by id or throws
 * naming the first one missing. The vertical item binding uses the same two ids but inflates a
 * different layout, so the class chosen decides which layout is built.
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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsMustTryHorizontalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id dishImageView, which the vertical item binding also uses.
   */
  @NonNull
  public final KImageView dishImageView;

  @NonNull
  public final TextView dishTitleTv;

  public ModelFnbEventDetailsMustTryHorizontalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView dishImageView, @NonNull TextView dishTitleTv) {
    this.rootView = rootView;
    this.dishImageView = dishImageView;
    this.dishTitleTv = dishTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsMustTryHorizontalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsMustTryHorizontalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this item's root rather than the parent.
    View root = inflater.inflate(R.layout.model_fnb_event_details_must_try_horizontal_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * dishImageView is looked up before dishTitleTv, so if both are absent only dishImageView is
   * reported.
   */
  @NonNull
  public static ModelFnbEventDetailsMustTryHorizontalItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks to the throw below, and id keeps that lookup's value.
    missingId: {
      id = R.id.dishImageView;
      KImageView dishImageView = ViewBindings.findChildViewById(rootView, id);
      if (dishImageView == null) {
        break missingId;
      }

      id = R.id.dishTitleTv;
      TextView dishTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dishTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ModelFnbEventDetailsMustTryHorizontalItemBinding((ConstraintLayout) rootView,
          dishImageView, dishTitleTv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
