/*
 * Binds a layout with a LinearLayout root and one required TextView child. inflate creates the
 * tree and hands it to bind, which finds the child by ID below the root. bind either returns a
 * binding holding both views or throws a NullPointerException carrying the child's resource name.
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

public final class ViewPaymentDetailAirportTransferServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView serviceNameTv;

  public ViewPaymentDetailAirportTransferServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceNameTv) {
    this.rootView = rootView;
    this.serviceNameTv = serviceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentDetailAirportTransferServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentDetailAirportTransferServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the root is added afterwards only on request. Asking to
    // attach with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_payment_detail_airport_transfer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentDetailAirportTransferServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_name_tv;
      TextView serviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even though the child was found.
      return new ViewPaymentDetailAirportTransferServiceBinding((LinearLayout) rootView,
          serviceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
