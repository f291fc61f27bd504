/*
 * Binds a banner image that is inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view created for it. Only the two-argument inflate exists, and
 * it always attaches. bind then finds banner_iv under the given view or throws a
 * NullPointerException that names it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFnbVerticalBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView bannerIv;

  public ItemFnbVerticalBannerBinding(@NonNull View rootView,
      @NonNull RoundedImageView bannerIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbVerticalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added straight into it; a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent, not
    // a separate root, for banner_iv.
    inflater.inflate(R.layout.item_fnb_vertical_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFnbVerticalBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_iv;
      RoundedImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, because it is whatever parent or view the
      // caller supplied.
      return new ItemFnbVerticalBannerBinding(rootView, bannerIv);
    }
    // Only one lookup exists, so this message always names banner_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
