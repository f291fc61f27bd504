/*
 * Binds a layout whose root is a LinearLayout to typed references for nine child views: two
 * ConstraintLayout containers, two ImageViews, four TextViews and one view held as a plain View.
 * inflate creates the root without attaching it, adds it to the parent only on request, and passes
 * it to bind. bind resolves the IDs in a fixed order. The first ID that finds nothing stops the
 * lookups and raises a NullPointerException with that ID's resource name, so no partly filled
 * binding is ever returned.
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

public final class WindowMapHotelInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout hotelWindow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  /**
   * Declared as View, so the layout may use any view class for this ID without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout nearlyWindow;

  @NonNull
  public final TextView unit;

  public WindowMapHotelInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView content, @NonNull TextView description,
      @NonNull ConstraintLayout hotelWindow, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull View line, @NonNull ConstraintLayout nearlyWindow, @NonNull TextView unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.content = content;
    this.description = description;
    this.hotelWindow = hotelWindow;
    this.icon = icon;
    this.image = image;
    this.line = line;
    this.nearlyWindow = nearlyWindow;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowMapHotelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no LayoutParams from a parent and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowMapHotelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout's own root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.window_map_hotel_info, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowMapHotelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hotel_window;
      ConstraintLayout hotelWindow = ViewBindings.findChildViewById(rootView, id);
      if (hotelWindow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nearly_window;
      ConstraintLayout nearlyWindow = ViewBindings.findChildViewById(rootView, id);
      if (nearlyWindow == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise it throws ClassCastException.
      return new WindowMapHotelInfoBinding((LinearLayout) rootView, amount, content, description,
          hotelWindow, icon, image, line, nearlyWindow, unit);
    }
    // For instance, if the first five lookups succeed and R.id.image finds nothing, id still holds
    // R.id.image and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
