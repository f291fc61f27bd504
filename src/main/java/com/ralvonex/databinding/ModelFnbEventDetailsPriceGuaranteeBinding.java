/*
 * Binds the model_fnb_event_details_price_guarantee layout, whose LinearLayout root holds a
 * KTextView found by the id price_guarantee. Inflation and binding follow the same path as the
 * other bindings: inflate creates the layout and attaches it if asked, then bind finds the one
 * child or throws.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsPriceGuaranteeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored under the camel-case name priceGuarantee, while the layout id is price_guarantee.
   */
  @NonNull
  public final KTextView priceGuarantee;

  public ModelFnbEventDetailsPriceGuaranteeBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView priceGuarantee) {
    this.rootView = rootView;
    this.priceGuarantee = priceGuarantee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsPriceGuaranteeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsPriceGuaranteeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView below throw.
    View root = inflater.inflate(R.layout.model_fnb_event_details_price_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsPriceGuaranteeBinding bind(@NonNull View rootView) {
    int id = R.id.price_guarantee;
    // The result is assigned to a KTextView, so a view of another class under that id throws a
    // ClassCastException here.
    KTextView priceGuarantee = ViewBindings.findChildViewById(rootView, id);
    if (priceGuarantee == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Fails with a ClassCastException if the root is not a LinearLayout.
    return new ModelFnbEventDetailsPriceGuaranteeBinding((LinearLayout) rootView, priceGuarantee);
  }
}
