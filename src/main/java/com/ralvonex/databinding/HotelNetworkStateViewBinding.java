/*
 * Binds the hotel_network_state_view layout to typed fields: a ProgressBar, two LinearLayout
 * groups, two KImageViews and four text views under a LinearLayout root. inflate always routes
 * through bind, which checks nine children in a fixed order. It stops at the first absent one and
 * throws a NullPointerException that carries that view's resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class HotelNetworkStateViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descBizError;

  @NonNull
  public final TextView descNoData;

  @NonNull
  public final KImageView imgError;

  @NonNull
  public final KImageView imgNoData;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView refreshNoNetwork;

  @NonNull
  public final TextView tipBizError;

  /**
   * Performs no checks of its own; nulls are kept out only when construction goes through bind.
   */
  public HotelNetworkStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descBizError, @NonNull TextView descNoData, @NonNull KImageView imgError,
      @NonNull KImageView imgNoData, @NonNull LinearLayout llError, @NonNull LinearLayout llNoData,
      @NonNull ProgressBar pbLoading, @NonNull TextView refreshNoNetwork,
      @NonNull TextView tipBizError) {
    this.rootView = rootView;
    this.descBizError = descBizError;
    this.descNoData = descNoData;
    this.imgError = imgError;
    this.imgNoData = imgNoData;
    this.llError = llError;
    this.llNoData = llNoData;
    this.pbLoading = pbLoading;
    this.refreshNoNetwork = refreshNoNetwork;
    this.tipBizError = tipBizError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelNetworkStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelNetworkStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so bind gets the new root.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hotel_network_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelNetworkStateViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the nine lookups, so at a break it equals the ID of the
    // view that was null. For example, it is R.id.llError when the first four views were found and
    // llError was not.
    int id;
    missingId: {
      id = R.id.descBizError;
      TextView descBizError = ViewBindings.findChildViewById(rootView, id);
      if (descBizError == null) {
        break missingId;
      }

      id = R.id.descNoData;
      TextView descNoData = ViewBindings.findChildViewById(rootView, id);
      if (descNoData == null) {
        break missingId;
      }

      id = R.id.imgError;
      KImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      KImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // findChildViewById returns its generic result, which is assigned to the declared type. If
      // the view under an ID has a different class, the assignment fails with ClassCastException
      // rather than returning null.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.refreshNoNetwork;
      TextView refreshNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (refreshNoNetwork == null) {
        break missingId;
      }

      id = R.id.tipBizError;
      TextView tipBizError = ViewBindings.findChildViewById(rootView, id);
      if (tipBizError == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass. The cast assumes the layout root is a
      // LinearLayout.
      return new HotelNetworkStateViewBinding((LinearLayout) rootView, descBizError, descNoData,
          imgError, imgNoData, llError, llNoData, pbLoading, refreshNoNetwork, tipBizError);
    }
    // Converts the failing ID into its resource name so the message identifies the entry in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
