/*
 * Binds the hotel_map_info_window layout to two typed fields, a KImageView and a text view, plus
 * its LinearLayout root. Both inflate overloads end in bind, which requires both children to exist
 * and otherwise throws a NullPointerException naming the first missing one. The text field uses
 * the imported library TextView type, not the Android widget.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class HotelMapInfoWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView imgHotelMapInfoWindow;

  @NonNull
  public final TextView textHtelMapInfoWindow;

  public HotelMapInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull KImageView imgHotelMapInfoWindow, @NonNull TextView textHtelMapInfoWindow) {
    this.rootView = rootView;
    this.imgHotelMapInfoWindow = imgHotelMapInfoWindow;
    this.textHtelMapInfoWindow = textHtelMapInfoWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the new root. The parent, when given,
    // only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hotel_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelMapInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the image is missing, the break leaves id at this value and the text view is never
      // looked up.
      id = R.id.imgHotelMapInfoWindow;
      KImageView imgHotelMapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgHotelMapInfoWindow == null) {
        break missingId;
      }

      id = R.id.textHtelMapInfoWindow;
      TextView textHtelMapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (textHtelMapInfoWindow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HotelMapInfoWindowBinding((LinearLayout) rootView, imgHotelMapInfoWindow,
          textHtelMapInfoWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
