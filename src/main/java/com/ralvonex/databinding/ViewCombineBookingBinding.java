/*
 * Binds the combine booking layout: a business icon, a title, a price view and two plain views,
 * one of them a line. inflate places the layout's children directly into the supplied parent and
 * binds against it, while bind alone can wrap any view that already holds these ids. Any absent id
 * ends in an exception.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCombineBookingBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, which is what getRoot returns.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView businessIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view;

  public ViewCombineBookingBinding(@NonNull View rootView,
      @NonNull RoundedImageView businessIcon, @NonNull View lineView,
      @NonNull PriceView priceView, @NonNull TextView titleTv, @NonNull View view) {
    this.rootView = rootView;
    this.businessIcon = businessIcon;
    this.lineView = lineView;
    this.priceView = priceView;
    this.titleTv = titleTv;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCombineBookingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate attaches the layout's views as children of parent, which bind then searches.
    inflater.inflate(R.layout.view_combine_booking, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCombineBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first missing id wins. If price_view and title_tv are both absent, id is left at
    // price_view because the block exits before title_tv is read.
    missingId: {
      id = R.id.business_icon;
      RoundedImageView businessIcon = ViewBindings.findChildViewById(rootView, id);
      if (businessIcon == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      // The result is passed on as the binding's view field.
      View view_ = ViewBindings.findChildViewById(rootView, id);
      if (view_ == null) {
        break missingId;
      }

      return new ViewCombineBookingBinding(rootView, businessIcon, lineView, priceView, titleTv,
          view_);
    }
    // Builds the message from the id's resource name, so it ends in id/price_view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
