/*
 * Binds R.layout.dialog_fnb_map_location_permission, a ConstraintLayout with seven child views:
 * four TextViews, two plain Views and one ImageView. Both inflate overloads inflate the layout and
 * pass the root to bind, which finds each child by id in a fixed order and creates the binding
 * only if all seven exist; getRoot returns the root. Some ids use underscores while the fields use
 * camel case, so the field names and the layout ids differ.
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

/**
 * ViewBinding class for R.layout.dialog_fnb_map_location_permission
 */
public final class DialogFnbMapLocationPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field is set only after bind has found it, so a binding from bind has no null
   * views.
   */
  @NonNull
  public final TextView cancelTv;
  @NonNull
  public final TextView confirmTv;
  @NonNull
  public final TextView contentTv;
  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;
  @NonNull
  public final View middleLine;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final ImageView topImage;

  /**
   * Stores the references without checks; only bind verifies that each view exists.
   */
  public DialogFnbMapLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull TextView contentTv,
      @NonNull View line, @NonNull View middleLine, @NonNull TextView titleTv,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.line = line;
    this.middleLine = middleLine;
    this.titleTv = titleTv;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFnbMapLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFnbMapLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without attaching it. The attach happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fnb_map_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static DialogFnbMapLocationPermissionBinding bind(@NonNull View rootView) {
    // Written before each lookup; when a lookup fails, it names the view that is missing.
    int id;
    // A null lookup breaks out of this block and skips construction; with, for example, both
    // cancelTv and topImage missing, cancelTv is reported because it is checked first.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The layout id middle_line backs the field middleLine, and top_image below backs topImage;
      // renaming these ids in the layout needs the same change here.
      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Only reached when all seven views were found; a root that is not a ConstraintLayout fails
      // this cast.
      return new DialogFnbMapLocationPermissionBinding((ConstraintLayout) rootView, cancelTv,
          confirmTv, contentTv, line, middleLine, titleTv, topImage);
    }
    // Gives the full resource name of the id that broke out, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
