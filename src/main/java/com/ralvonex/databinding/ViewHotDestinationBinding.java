/*
 * Binds the hot destination layout, which is inflated straight into a required parent that then
 * becomes the root. bind looks up two RoundedImageView backgrounds, an AutofitTextView city name,
 * a shadow TextView and a plain cover View, in that order. It throws a NullPointerException naming
 * the first id it fails to find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public final class ViewHotDestinationBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into, hence the plain View type.
   */
  public final View rootView;

  @NonNull
  public final RoundedImageView allDestinationBg;

  @NonNull
  public final RoundedImageView cityImageBg;

  @NonNull
  public final AutofitTextView cityNameTv;

  @NonNull
  public final TextView cityviewTxShadow;

  /**
   * Held as a plain View; bind performs no cast on it, so any view type with that id is accepted.
   */
  @NonNull
  public final View coverView;

  public ViewHotDestinationBinding(@NonNull View rootView,
      @NonNull RoundedImageView allDestinationBg, @NonNull RoundedImageView cityImageBg,
      @NonNull AutofitTextView cityNameTv, @NonNull TextView cityviewTxShadow,
      @NonNull View coverView) {
    this.rootView = rootView;
    this.allDestinationBg = allDestinationBg;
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
  public static ViewHotDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the inflated content is added to parent and bind then uses parent as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflate: the children go into parent immediately, and the return value is not
    // needed since bind works on parent.
    inflater.inflate(R.layout.view_hot_destination, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHotDestinationBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if city_image_bg and cover_view are both
    // absent, the break happens at city_image_bg and only that id appears in the message.
    missingId: {
      id = R.id.all_destination_bg;
      RoundedImageView allDestinationBg =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (allDestinationBg == null) {
        break missingId;
      }

      id = R.id.city_image_bg;
      RoundedImageView cityImageBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (cityImageBg == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      AutofitTextView cityNameTv = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.cityview_tx_shadow;
      TextView cityviewTxShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityviewTxShadow == null) {
        break missingId;
      }

      id = R.id.cover_view;
      // No cast here, unlike the other lookups, since the field type is View.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      return new ViewHotDestinationBinding(rootView, allDestinationBg, cityImageBg, cityNameTv,
          cityviewTxShadow, coverView);
    }
    // Reached only after a break; resolves id to a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
