/*
 * Binds the hotel voucher header layout, a ConstraintLayout root holding a background image, a
 * city label and a title label. inflate produces the root detached, adds it to a parent only when
 * asked, and passes it to bind. bind resolves the three children by id in that order, raising a
 * NullPointerException that names the first one absent.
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

public final class ViewHotelVoucherHeaderBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView title1;

  public ViewHotelVoucherHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView city, @NonNull TextView title1) {
    this.rootView = rootView;
    this.background = background;
    this.city = city;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotelVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotelVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so it follows the flag; a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.view_hotel_voucher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotelVoucherHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If background and city are found but title_1 is not, id equals R.id.title_1 at the break.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      return new ViewHotelVoucherHeaderBinding((ConstraintLayout) rootView, background, city,
          title1);
    }
    // Runs only after a break; names the recorded id via its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
