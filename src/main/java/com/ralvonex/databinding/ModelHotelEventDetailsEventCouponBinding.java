/*
 * Binds the model_hotel_event_details_event_coupon layout, a ConstraintLayout holding three views
 * of the imported custom TextView type, not android.widget.TextView, and one KImageView. The
 * inflate overloads inflate the layout unattached, optionally add it to the parent, then call
 * bind. bind resolves btn, content, icon and title in that order and stops at the first absent id
 * with a NullPointerException naming it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelHotelEventDetailsEventCouponBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final KImageView icon;

  @NonNull
  public final TextView title;

  public ModelHotelEventDetailsEventCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn, @NonNull TextView content, @NonNull KImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsEventCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsEventCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_event_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsEventCouponBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById is generic, so its result is assigned as KImageView without an explicit
      // cast; a view with this id but another type throws ClassCastException here instead of
      // reaching the null check.
      KImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ModelHotelEventDetailsEventCouponBinding((ConstraintLayout) rootView, btn, content,
          icon, title);
    }
    // Example: if btn and content exist but icon does not, id is R.id.icon here and the message
    // ends with id/icon, while title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
