/*
 * Binds the model_fnb_reservation_tnc layout: a ConstraintLayout root holding an ImageView and a
 * TextView. inflate builds the tree and passes the root to bind, which requires both IDs before
 * constructing the binding and throws a NullPointerException naming the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbReservationTncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView blackDot;

  @NonNull
  public final TextView content;

  /**
   * Stores the two views without checks; bind is what guarantees they exist.
   */
  public ModelFnbReservationTncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blackDot, @NonNull TextView content) {
    this.rootView = rootView;
    this.blackDot = blackDot;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbReservationTncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes wait until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbReservationTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets inflate return the layout's own ConstraintLayout root for bind to cast.
    View root = inflater.inflate(R.layout.model_fnb_reservation_tnc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbReservationTncBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so the failure path can name the missing view.
    int id;
    missingId: {
      // black_dot is checked before content, so if both are absent the message names black_dot.
      id = R.id.black_dot;
      ImageView blackDot = ViewBindings.findChildViewById(rootView, id);
      if (blackDot == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new ModelFnbReservationTncBinding((ConstraintLayout) rootView, blackDot, content);
    }
    // Turns the int ID into a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
