/*
 * Binds a city banner card. `inflate` builds `R.layout.city_banner_view`, and `bind` finds a
 * rounded cover image and a shadow view under the `CardView` root. A missing view stops `bind` at
 * that lookup, and it throws with that view's resource name, so a returned binding always has both
 * children set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CityBannerViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView bannerImvCover;

  /**
   * Declared as plain `View`, so `bind` accepts any view class with this id.
   */
  @NonNull
  public final View bannerViewShadow;

  public CityBannerViewBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView bannerImvCover, @NonNull View bannerViewShadow) {
    this.rootView = rootView;
    this.bannerImvCover = bannerImvCover;
    this.bannerViewShadow = bannerViewShadow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CityBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card itself is the returned root. With `attachToParent`
    // true it is added below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.city_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityBannerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before the shadow, so if both are missing the exception names `banner_imv_cover`.
      id = R.id.banner_imv_cover;
      RoundedImageView bannerImvCover = ViewBindings.findChildViewById(rootView, id);
      if (bannerImvCover == null) {
        break missingId;
      }

      id = R.id.banner_view_shadow;
      View bannerViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewShadow == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; throws `ClassCastException` if the banner's root
      // is not a `CardView`.
      return new CityBannerViewBinding((CardView) rootView, bannerImvCover, bannerViewShadow);
    }
    // `id` is left at the lookup that failed, and its resource name is what the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
