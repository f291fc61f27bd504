/*
 * Binds model_ptp_order_detail_v2, a LinearLayout root with a nested LinearLayout and a child
 * under ID pv, both required. ModelPtpOrderDetailBinding uses the same IDs, but here pv is typed
 * as the imported TextView class. inflate builds the tree detached and passes it to bind, which
 * returns the binding only when both lookups succeed.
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

public final class ModelPtpOrderDetailV2Binding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final LinearLayout modelPtpOrderDetailLl;

  @NonNull
  public final TextView pv;

  public ModelPtpOrderDetailV2Binding(LinearLayout root, LinearLayout modelPtpOrderDetailLl,
      TextView pv) {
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
  public static ModelPtpOrderDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPtpOrderDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. Attaching when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_ptp_order_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPtpOrderDetailV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A null result from either lookup breaks out here with id left on that child, so the message
    // names it; for example, a missing pv reports pv.
    missingId: {
      id = R.id.model_ptp_order_detail_ll;
      LinearLayout modelPtpOrderDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (modelPtpOrderDetailLl == null) {
        break missingId;
      }

      id = R.id.pv;
      TextView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      return new ModelPtpOrderDetailV2Binding((LinearLayout) rootView, modelPtpOrderDetailLl, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
