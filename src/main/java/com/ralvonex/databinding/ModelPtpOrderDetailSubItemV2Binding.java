/*
 * Binds model_ptp_order_detail_sub_item_v2, a LinearLayout root with two required children, both
 * of the imported TextView class. It shares the IDs price_1 and sub_title_1 with
 * ModelPtpOrderDetailSubItemBinding, but here price_1 is typed as that TextView rather than as a
 * PriceView. inflate creates the tree detached and hands it to bind, which resolves the children
 * and either builds the binding or throws.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPtpOrderDetailSubItemV2Binding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView subTitle1;

  public ModelPtpOrderDetailSubItemV2Binding(LinearLayout root, TextView price1,
      TextView subTitle1) {
    this.root = root;
    this.price1 = price1;
    this.subTitle1 = subTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelPtpOrderDetailSubItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPtpOrderDetailSubItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.model_ptp_order_detail_sub_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPtpOrderDetailSubItemV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.price_1;
      // The view under price_1 must be an instance of the imported TextView class, or this
      // assignment throws ClassCastException.
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.sub_title_1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new ModelPtpOrderDetailSubItemV2Binding((LinearLayout) rootView, price1, subTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
