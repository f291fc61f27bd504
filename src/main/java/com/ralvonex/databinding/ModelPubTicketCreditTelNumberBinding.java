/*
 * Wraps a layout whose root view is itself a single TextView, so rootView and txtTelNumber point
 * to the same object. Both inflate overloads end in bind, and bind can also wrap a view that was
 * inflated elsewhere.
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

public final class ModelPubTicketCreditTelNumberBinding implements ViewBinding {
  public final TextView rootView;

  @NonNull
  public final TextView txtTelNumber;

  public ModelPubTicketCreditTelNumberBinding(@NonNull TextView rootView,
      @NonNull TextView txtTelNumber) {
    this.rootView = rootView;
    this.txtTelNumber = txtTelNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTicketCreditTelNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root, so the layout_*
    // attributes on the layout's root element are dropped until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTicketCreditTelNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself (false), so parent only supplies layout params.
    // Attaching is done below, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.model_pub_ticket_credit_tel_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTicketCreditTelNumberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the TextView is the root. A root of any other type throws
    // ClassCastException here.
    TextView txtTelNumber = (TextView) rootView;

    return new ModelPubTicketCreditTelNumberBinding((TextView) rootView, txtTelNumber);
  }
}
