/*
 * Binds a city image card whose RelativeLayout root holds a rounded image, a name text, a shadow
 * text and a description layout. The inflate overloads create the tree from item_horizontal_image
 * and hand the root to bind. bind looks up the four children by id in field order and also exposes
 * the root under a second name. Any missing child ends binding with a NullPointerException naming
 * its id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHorizontalImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cityImageBg;

  @NonNull
  public final TextView cityNameTv;

  /**
   * A second text view separate from cityNameTv, looked up by its own id cityview_tx_shadow.
   */
  @NonNull
  public final TextView cityviewTxShadow;

  @NonNull
  public final LinearLayout imageDescLayout;

  /**
   * Holds the same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootViewLayout;

  public ItemHorizontalImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cityImageBg, @NonNull TextView cityNameTv,
      @NonNull TextView cityviewTxShadow, @NonNull LinearLayout imageDescLayout,
      @NonNull RelativeLayout rootViewLayout) {
    this.rootView = rootView;
    this.cityImageBg = cityImageBg;
    this.cityNameTv = cityNameTv;
    this.cityviewTxShadow = cityviewTxShadow;
    this.imageDescLayout = imageDescLayout;
    this.rootViewLayout = rootViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalImageBinding bind(@NonNull View rootView) {
    int id;
    // Order is cityImageBg, cityNameTv, cityviewTxShadow, imageDescLayout. For example, if only
    // the last two are absent, the error names cityview_tx_shadow.
    missingId: {
      id = R.id.city_image_bg;
      RoundedImageView cityImageBg = ViewBindings.findChildViewById(rootView, id);
      if (cityImageBg == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.cityview_tx_shadow;
      TextView cityviewTxShadow = ViewBindings.findChildViewById(rootView, id);
      if (cityviewTxShadow == null) {
        break missingId;
      }

      id = R.id.image_desc_layout;
      LinearLayout imageDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageDescLayout == null) {
        break missingId;
      }

      // The root needs no lookup because it is this field's view; a non-RelativeLayout root throws
      // ClassCastException here, after all four children are found.
      RelativeLayout rootViewLayout = (RelativeLayout) rootView;

      return new ItemHorizontalImageBinding((RelativeLayout) rootView, cityImageBg, cityNameTv,
          cityviewTxShadow, imageDescLayout, rootViewLayout);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
