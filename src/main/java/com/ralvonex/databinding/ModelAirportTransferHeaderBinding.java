/*
 * Binds the model_airport_transfer_header layout, a ConstraintLayout root with two Guidelines and
 * a background ImageView, to typed fields. The inflate overloads inflate the layout, optionally
 * attach it and pass the root to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one missing, so a returned binding holds all three.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelAirportTransferHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other child, so a layout missing either one fails bind.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imBgHead;

  public ModelAirportTransferHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull Guideline horizontalGuideline,
      @NonNull ImageView imBgHead) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.horizontalGuideline = horizontalGuideline;
    this.imBgHead = imBgHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_airport_transfer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run guideline3, horizontal_guideline, im_bg_head. A null breaks out with id holding
    // that step's id, and later lookups are skipped.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.im_bg_head;
      ImageView imBgHead = ViewBindings.findChildViewById(rootView, id);
      if (imBgHead == null) {
        break missingId;
      }

      return new ModelAirportTransferHeaderBinding((ConstraintLayout) rootView, guideline3,
          horizontalGuideline, imBgHead);
    }
    // Example: if im_bg_head is absent after both guidelines are found, the message ends with a
    // name of the form package:id/im_bg_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
