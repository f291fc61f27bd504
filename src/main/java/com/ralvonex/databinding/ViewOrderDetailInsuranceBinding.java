/*
 * Binds the insurance layout into one holder with final fields: a ConstraintLayout holding a
 * FlowLayout, an insurance-type TextView and a tips ImageView. inflate loads the layout and
 * optionally adds it to a parent, then passes it to bind. bind looks up the three children and
 * either returns the holder or throws NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ViewOrderDetailInsuranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView insuranceTypeTv;

  @NonNull
  public final ImageView tipsImage;

  public ViewOrderDetailInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull TextView insuranceTypeTv,
      @NonNull ImageView tipsImage) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.insuranceTypeTv = insuranceTypeTv;
    this.tipsImage = tipsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater, so the root passed to bind is the
    // ConstraintLayout itself and not the parent.
    View root = inflater.inflate(R.layout.view_order_detail_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailInsuranceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The order is flowLayout, insurance_type_tv, tips_image. If only tips_image is absent, the
    // first two are found and the error names tips_image.
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.insurance_type_tv;
      TextView insuranceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypeTv == null) {
        break missingId;
      }

      id = R.id.tips_image;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewOrderDetailInsuranceBinding((ConstraintLayout) rootView, flowLayout,
          insuranceTypeTv, tipsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
