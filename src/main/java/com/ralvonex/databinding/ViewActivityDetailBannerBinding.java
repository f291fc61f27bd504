/*
 * Binds a banner layout whose root is a KBanner containing a TextView with ID kBannerGallery.
 * inflate builds R.layout.view_activity_detail_banner, and bind casts the root and finds that
 * TextView. If the TextView is absent, bind throws NullPointerException with its resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.banner.KBanner;
import com.ralvonex.R;

public final class ViewActivityDetailBannerBinding implements ViewBinding {
  @NonNull
  public final KBanner rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than by ID lookup.
   */
  @NonNull
  public final KBanner kBanner;

  @NonNull
  public final TextView kBannerGallery;

  public ViewActivityDetailBannerBinding(@NonNull KBanner rootView, @NonNull KBanner kBanner,
      @NonNull TextView kBannerGallery) {
    this.rootView = rootView;
    this.kBanner = kBanner;
    this.kBannerGallery = kBannerGallery;
  }

  @Override
  @NonNull
  public KBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityDetailBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException here.
      // id is still unassigned at this point, which compiles only because every break comes after
      // id is set.
      KBanner kBanner = (KBanner) rootView;

      id = R.id.kBannerGallery;
      TextView kBannerGallery = ViewBindings.findChildViewById(rootView, id);
      if (kBannerGallery == null) {
        break missingId;
      }

      return new ViewActivityDetailBannerBinding((KBanner) rootView, kBanner, kBannerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
