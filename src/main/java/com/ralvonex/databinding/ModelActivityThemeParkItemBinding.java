/*
 * Binds the theme park card item, whose CardView root carries a rounded background image and a
 * park name text. inflate builds model_activity_theme_park_item and passes the root to bind, which
 * looks up city_image_bg and tv_theme_park_name by id. cvTheme needs no lookup because it is the
 * root itself, so only the two child ids can be reported missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelActivityThemeParkItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView cityImageBg;

  /**
   * Refers to the same CardView object as rootView.
   */
  @NonNull
  public final CardView cvTheme;

  @NonNull
  public final TextView tvThemeParkName;

  public ModelActivityThemeParkItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView cityImageBg, @NonNull CardView cvTheme,
      @NonNull TextView tvThemeParkName) {
    this.rootView = rootView;
    this.cityImageBg = cityImageBg;
    this.cvTheme = cvTheme;
    this.tvThemeParkName = tvThemeParkName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityThemeParkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityThemeParkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_activity_theme_park_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityThemeParkItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.city_image_bg;
      RoundedImageView cityImageBg = ViewBindings.findChildViewById(rootView, id);
      if (cityImageBg == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup; a root that is not a CardView throws
      // ClassCastException here, before tv_theme_park_name is checked.
      CardView cvTheme = (CardView) rootView;

      id = R.id.tv_theme_park_name;
      TextView tvThemeParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeParkName == null) {
        break missingId;
      }

      return new ModelActivityThemeParkItemBinding((CardView) rootView, cityImageBg, cvTheme,
          tvThemeParkName);
    }
    // id holds the failed lookup, either city_image_bg or tv_theme_park_name; a missing image, for
    // example, gives a message ending in id/city_image_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
