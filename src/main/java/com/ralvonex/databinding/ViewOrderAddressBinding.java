/*
 * Gives typed access to the view_order_address layout: a ConstraintLayout root holding two
 * LinearLayout containers, a plain View and a KTextView. Callers either inflate, optionally
 * attaching to a parent, or bind an existing hierarchy. Both paths reach bind, which looks up the
 * four ids in order. It builds the binding only when all are found and otherwise throws with the
 * name of the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewOrderAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view under ivCopy must be one; the same holds for ivNavigate.
   */
  @NonNull
  public final LinearLayout ivCopy;

  @NonNull
  public final LinearLayout ivNavigate;

  /**
   * Typed as plain View, so any view class with this id passes.
   */
  @NonNull
  public final View middleLine;

  @NonNull
  public final KTextView tvAddressDescription;

  public ViewOrderAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivCopy, @NonNull LinearLayout ivNavigate, @NonNull View middleLine,
      @NonNull KTextView tvAddressDescription) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivNavigate = ivNavigate;
    this.middleLine = middleLine;
    this.tvAddressDescription = tvAddressDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_order_address, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCopy;
      LinearLayout ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivNavigate;
      LinearLayout ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.middleLine;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.tvAddressDescription;
      KTextView tvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewOrderAddressBinding((ConstraintLayout) rootView, ivCopy, ivNavigate, middleLine,
          tvAddressDescription);
    }
    // Example: if only tvAddressDescription is absent, the first three lookups pass, id ends as
    // R.id.tvAddressDescription, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
