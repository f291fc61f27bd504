/*
 * Holds typed references to the four child views of the redeem-extra layout: three TextViews and
 * the LinearLayout itemClickLayout, all under a LinearLayout root. Callers either inflate through
 * an overload or call bind on an existing view, and both paths end in bind. bind resolves each
 * child by id in a fixed order and builds the binding only when all four are present. Otherwise it
 * throws with the first missing view's resource name.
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

public final class ModelOfflineRedeemExtraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView configTitleTv;

  @NonNull
  public final LinearLayout itemClickLayout;

  @NonNull
  public final TextView selectDecsTv;

  @NonNull
  public final TextView selectTitleTv;

  public ModelOfflineRedeemExtraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configTitleTv, @NonNull LinearLayout itemClickLayout,
      @NonNull TextView selectDecsTv, @NonNull TextView selectTitleTv) {
    this.rootView = rootView;
    this.configTitleTv = configTitleTv;
    this.itemClickLayout = itemClickLayout;
    this.selectDecsTv = selectDecsTv;
    this.selectTitleTv = selectTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOfflineRedeemExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOfflineRedeemExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it is attached in the next step
    // only when requested.
    View root = inflater.inflate(R.layout.model_offline_redeem_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOfflineRedeemExtraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.config_title_tv;
      // Lookups run in declaration order, so if both config_title_tv and select_title_tv were
      // absent, the error would name config_title_tv.
      TextView configTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configTitleTv == null) {
        break missingId;
      }

      id = R.id.item_click_layout;
      LinearLayout itemClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickLayout == null) {
        break missingId;
      }

      id = R.id.select_decs_tv;
      TextView selectDecsTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDecsTv == null) {
        break missingId;
      }

      id = R.id.select_title_tv;
      TextView selectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleTv == null) {
        break missingId;
      }

      return new ModelOfflineRedeemExtraBinding((LinearLayout) rootView, configTitleTv,
          itemClickLayout, selectDecsTv, selectTitleTv);
    }
    // getResourceName returns the package:type/entry form, so the exception message carries a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
