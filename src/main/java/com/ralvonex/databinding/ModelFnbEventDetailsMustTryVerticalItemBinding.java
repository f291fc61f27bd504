/*
 * Binds the vertical must-try item layout to its ConstraintLayout root, a KImageView and a
 * TextView. The flow is the same as for the horizontal item: inflate, then bind, then construction
 * from the found views. The two ids match the horizontal item's, but the layout inflated here is
 * the vertical one, so bind also works on any tree that carries those ids.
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

public final class ModelFnbEventDetailsMustTryVerticalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Cast to KImageView on assignment, so the layout must declare this type under dishImageView.
   */
  @NonNull
  public final KImageView dishImageView;

  @NonNull
  public final TextView dishTitleTv;

  public ModelFnbEventDetailsMustTryVerticalItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ModelFnbEventDetailsMustTryVerticalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsMustTryVerticalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root that bind needs.
    View root = inflater.inflate(R.layout.model_fnb_event_details_must_try_vertical_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * dishImageView is checked before dishTitleTv, so it is the one reported when both are absent.
   */
  @NonNull
  public static ModelFnbEventDetailsMustTryVerticalItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out skips the return and reaches the throw with id still set to the failed lookup.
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

      // Reached only when both children exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ModelFnbEventDetailsMustTryVerticalItemBinding((ConstraintLayout) rootView,
          dishImageView, dishTitleTv);
    }
    // Turns the failed id into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
