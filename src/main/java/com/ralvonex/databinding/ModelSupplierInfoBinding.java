/*
 * Wraps the model_supplier_info layout: a LinearLayout root containing one SupplierInfoView.
 * inflate builds the tree and passes it to bind, which finds that single child by id. bind returns
 * the binding, or throws a NullPointerException carrying the child's resource name when the child
 * is absent.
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

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SupplierInfoView;

public final class ModelSupplierInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SupplierInfoView viewSupplierInfo;

  public ModelSupplierInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SupplierInfoView viewSupplierInfo) {
    this.rootView = rootView;
    this.viewSupplierInfo = viewSupplierInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSupplierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSupplierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params while the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.model_supplier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSupplierInfoBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path can only ever report view_supplier_info.
    missingId: {
      id = R.id.view_supplier_info;
      SupplierInfoView viewSupplierInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSupplierInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ModelSupplierInfoBinding((LinearLayout) rootView, viewSupplierInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
