/*
 * Binds the redeem-info layout: a LinearLayout root holding a TextView named itemLayout, a
 * LinearLayout named shadowView and two more TextViews. bind resolves the four children by id, one
 * after another, and returns a binding only when every lookup succeeds. The first failure leaves
 * the labelled block with id still set to that view's resource id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOfflineRedeemInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so if the view with id item_layout is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView itemLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewRedeemTv;

  public ModelOfflineRedeemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLayout, @NonNull LinearLayout shadowView, @NonNull TextView titleTv,
      @NonNull TextView viewRedeemTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
    this.viewRedeemTv = viewRedeemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOfflineRedeemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOfflineRedeemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_offline_redeem_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOfflineRedeemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_layout;
      TextView itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_redeem_tv;
      TextView viewRedeemTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRedeemTv == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast assumes the layout's top
      // element is a LinearLayout.
      return new ModelOfflineRedeemInfoBinding((LinearLayout) rootView, itemLayout, shadowView,
          titleTv, viewRedeemTv);
    }
    // id still holds the value set just before the failing lookup, for example R.id.title_tv when
    // item_layout and shadow_view were found but title_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
