/*
 * Binds a layout made of a single TextView, so the binding holds only its root and no child
 * lookups are needed. Both inflate overloads create that view and pass it to bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewOrderInsuranceClaimTextviewBinding implements ViewBinding {
  public final TextView rootView;

  public ViewOrderInsuranceClaimTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderInsuranceClaimTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderInsuranceClaimTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_insurance_claim_textview, parent, false);
    if (attachToParent) {
      // Setting attachToParent true with a null parent fails here, because this call adds the view
      // rather than the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderInsuranceClaimTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new ViewOrderInsuranceClaimTextviewBinding((TextView) rootView);
  }
}
