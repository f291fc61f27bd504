/*
 * Binds the model_ptp_order_detail layout: a LinearLayout root holding a nested LinearLayout and a
 * PriceView, both required. inflate creates the tree detached and passes it to bind. bind resolves
 * the two children by ID and either builds the binding or throws, naming the first absent one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelPtpOrderDetailBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final LinearLayout modelPtpOrderDetailLl;

  @NonNull
  public final PriceView pv;

  public ModelPtpOrderDetailBinding(LinearLayout root, LinearLayout modelPtpOrderDetailLl,
      PriceView pv) {
    this.root = root;
    this.modelPtpOrderDetailLl = modelPtpOrderDetailLl;
    this.pv = pv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelPtpOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPtpOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // casts. The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.model_ptp_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPtpOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // If model_ptp_order_detail_ll is missing, pv is never looked up and the error names
    // model_ptp_order_detail_ll.
    missingId: {
      id = R.id.model_ptp_order_detail_ll;
      LinearLayout modelPtpOrderDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (modelPtpOrderDetailLl == null) {
        break missingId;
      }

      id = R.id.pv;
      PriceView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException.
      return new ModelPtpOrderDetailBinding((LinearLayout) rootView, modelPtpOrderDetailLl, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
