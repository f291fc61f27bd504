/*
 * Binds four views of the view_base_city_card layout, with the caller's parent as the root: an
 * image, an auto-fitting text view and two plain views. inflate attaches the layout's views into
 * that parent, and bind then locates each one by ID below it. If any ID is absent, bind throws a
 * NullPointerException naming that ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ViewBaseCityCardBinding implements ViewBinding {
  @NonNull
  public final KImageView cityImageBg;

  @NonNull
  public final AutofitTextView cityNameTv;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View cityviewTxShadow;

  @NonNull
  public final View coverView;

  public final View rootView;

  public ViewBaseCityCardBinding(@NonNull View rootView, @NonNull KImageView cityImageBg,
      @NonNull AutofitTextView cityNameTv, @NonNull View cityviewTxShadow,
      @NonNull View coverView) {
    this.rootView = rootView;
    this.cityImageBg = cityImageBg;
    this.cityNameTv = cityNameTv;
    this.cityviewTxShadow = cityviewTxShadow;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseCityCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views to parent, and the very same parent is then passed to bind
    // as the root.
    inflater.inflate(R.layout.view_base_city_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBaseCityCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Checked first, so if city_image_bg and any later ID are both absent, the error names
      // city_image_bg.
      id = R.id.city_image_bg;
      KImageView cityImageBg = ViewBindings.findChildViewById(rootView, id);
      if (cityImageBg == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      AutofitTextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.cityview_tx_shadow;
      // The two plain views are found as View, so any view type carrying these IDs passes the
      // check.
      View cityviewTxShadow = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTxShadow == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      return new ViewBaseCityCardBinding(rootView, cityImageBg, cityNameTv, cityviewTxShadow,
          coverView);
    }
    // id still holds whichever of the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
