/*
 * Maps the model_city_theme layout onto typed fields: a CardView root containing a background
 * RoundedImageView, a LinearLayout, a HorizontalRecycleView, and title and subtitle TextViews.
 * inflate creates the tree and calls bind. bind runs five lookups in a fixed order under the root
 * and builds the binding only when all five succeed. Every field is final and set once, so callers
 * read views straight from the binding without ID searches.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.HorizontalRecycleView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelCityThemeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView cityThemeImvBg;

  /**
   * A LinearLayout found below the CardView root; it is a different view from rootView despite its
   * name.
   */
  @NonNull
  public final LinearLayout cityThemeRoot;

  /**
   * If a view with this ID is of another class, the typed assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final HorizontalRecycleView cityThemeRv;

  @NonNull
  public final TextView cityThemeTvSubtitle;

  @NonNull
  public final TextView cityThemeTvTitle;

  public ModelCityThemeBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView cityThemeImvBg, @NonNull LinearLayout cityThemeRoot,
      @NonNull HorizontalRecycleView cityThemeRv, @NonNull TextView cityThemeTvSubtitle,
      @NonNull TextView cityThemeTvTitle) {
    this.rootView = rootView;
    this.cityThemeImvBg = cityThemeImvBg;
    this.cityThemeRoot = cityThemeRoot;
    this.cityThemeRv = cityThemeRv;
    this.cityThemeTvSubtitle = cityThemeTvSubtitle;
    this.cityThemeTvTitle = cityThemeTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_city_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_theme_imv_bg;
      RoundedImageView cityThemeImvBg = ViewBindings.findChildViewById(rootView, id);
      if (cityThemeImvBg == null) {
        break missingId;
      }

      id = R.id.city_theme_root;
      LinearLayout cityThemeRoot = ViewBindings.findChildViewById(rootView, id);
      if (cityThemeRoot == null) {
        break missingId;
      }

      // This is the third of five checks. If the image and the LinearLayout are found but no view
      // has city_theme_rv, the message names city_theme_rv and the two later IDs are never
      // searched.
      id = R.id.city_theme_rv;
      HorizontalRecycleView cityThemeRv = ViewBindings.findChildViewById(rootView, id);
      if (cityThemeRv == null) {
        break missingId;
      }

      id = R.id.city_theme_tv_subtitle;
      TextView cityThemeTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cityThemeTvSubtitle == null) {
        break missingId;
      }

      id = R.id.city_theme_tv_title;
      TextView cityThemeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityThemeTvTitle == null) {
        break missingId;
      }

      return new ModelCityThemeBinding((CardView) rootView, cityThemeImvBg, cityThemeRoot,
          cityThemeRv, cityThemeTvSubtitle, cityThemeTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
