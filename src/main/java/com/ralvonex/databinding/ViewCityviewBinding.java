/*
 * Gives typed access to the eight views of the city view layout: a rounded background image, a
 * shadow view and shadow text, and a theme section with its LinearLayout. It also covers text
 * views for the city name, theme name and theme subname. The two-argument inflate adds those views
 * directly to the given parent and then binds against that parent, so the parent becomes the
 * binding's root. bind can also be called on any view that already contains these ids. Lookups
 * happen once, and the first missing id aborts with an exception naming it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCityviewBinding implements ViewBinding {
  /**
   * Holds the parent when the binding is created via inflate, so getRoot does not return a view
   * from the layout file.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView cityviewIvBackground;

  @NonNull
  public final LinearLayout cityviewLlTheme;

  @NonNull
  public final View cityviewShadow;

  @NonNull
  public final View cityviewThemeSection;

  @NonNull
  public final KTextView cityviewTvCityName;

  @NonNull
  public final KTextView cityviewTvThemeName;

  @NonNull
  public final KTextView cityviewTvThemeSubname;

  @NonNull
  public final TextView cityviewTxShadow;

  public ViewCityviewBinding(@NonNull View rootView,
      @NonNull RoundedImageView cityviewIvBackground, @NonNull LinearLayout cityviewLlTheme,
      @NonNull View cityviewShadow, @NonNull View cityviewThemeSection,
      @NonNull KTextView cityviewTvCityName, @NonNull KTextView cityviewTvThemeName,
      @NonNull KTextView cityviewTvThemeSubname, @NonNull TextView cityviewTxShadow) {
    this.rootView = rootView;
    this.cityviewIvBackground = cityviewIvBackground;
    this.cityviewLlTheme = cityviewLlTheme;
    this.cityviewShadow = cityviewShadow;
    this.cityviewThemeSection = cityviewThemeSection;
    this.cityviewTvCityName = cityviewTvCityName;
    this.cityviewTvThemeName = cityviewTvThemeName;
    this.cityviewTvThemeSubname = cityviewTvThemeSubname;
    this.cityviewTxShadow = cityviewTxShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name instead of letting inflate or bind reach the null later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the children land
    // inside parent and the returned view is not needed.
    inflater.inflate(R.layout.view_cityview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCityviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids run in the listed order. For a layout lacking both cityview_shadow and
    // cityview_tx_shadow, id stops at cityview_shadow, and that is the name in the message.
    missingId: {
      id = R.id.cityview_iv_background;
      RoundedImageView cityviewIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cityviewIvBackground == null) {
        break missingId;
      }

      id = R.id.cityview_ll_theme;
      LinearLayout cityviewLlTheme = ViewBindings.findChildViewById(rootView, id);
      if (cityviewLlTheme == null) {
        break missingId;
      }

      id = R.id.cityview_shadow;
      View cityviewShadow = ViewBindings.findChildViewById(rootView, id);
      if (cityviewShadow == null) {
        break missingId;
      }

      id = R.id.cityview_theme_section;
      View cityviewThemeSection = ViewBindings.findChildViewById(rootView, id);
      if (cityviewThemeSection == null) {
        break missingId;
      }

      id = R.id.cityview_tv_city_name;
      KTextView cityviewTvCityName = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTvCityName == null) {
        break missingId;
      }

      id = R.id.cityview_tv_theme_name;
      KTextView cityviewTvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTvThemeName == null) {
        break missingId;
      }

      id = R.id.cityview_tv_theme_subname;
      KTextView cityviewTvThemeSubname = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTvThemeSubname == null) {
        break missingId;
      }

      id = R.id.cityview_tx_shadow;
      TextView cityviewTxShadow = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTxShadow == null) {
        break missingId;
      }

      return new ViewCityviewBinding(rootView, cityviewIvBackground, cityviewLlTheme,
          cityviewShadow, cityviewThemeSection, cityviewTvCityName, cityviewTvThemeName,
          cityviewTvThemeSubname, cityviewTxShadow);
    }
    // Converts the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
