/*
 * Binds the model_fnb_voucher_store_layout layout: a ConstraintLayout root with storeAddressTv and
 * storeNameTv text views. inflate creates the root and hands it to bind. bind looks up the address
 * first, then the name. It returns a holder only when both are found, and otherwise throws
 * NullPointerException with the missing id's resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbVoucherStoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeAddressTv;

  @NonNull
  public final TextView storeNameTv;

  public ModelFnbVoucherStoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeAddressTv, @NonNull TextView storeNameTv) {
    this.rootView = rootView;
    this.storeAddressTv = storeAddressTv;
    this.storeNameTv = storeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVoucherStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVoucherStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply the root's layout parameters.
    // addView attaches it afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_voucher_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVoucherStoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A missing storeAddressTv breaks out before storeNameTv is searched for, so the message names
    // the address view even if both are absent.
    missingId: {
      id = R.id.storeAddressTv;
      TextView storeAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTv == null) {
        break missingId;
      }

      id = R.id.storeNameTv;
      TextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after both lookups have passed.
      return new ModelFnbVoucherStoreLayoutBinding((ConstraintLayout) rootView, storeAddressTv,
          storeNameTv);
    }
    // id holds the failed lookup's id here. getResourceName turns it into a package:type/entry
    // name, for example one ending in id/storeNameTv when only the name view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
