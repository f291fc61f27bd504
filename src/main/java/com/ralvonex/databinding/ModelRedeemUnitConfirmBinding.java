/*
 * Wraps the model_redeem_unit_confirm layout: a LinearLayout root and three TextViews for a title,
 * a quantity label and a quantity value. inflate builds the tree and bind resolves the three
 * TextViews in a fixed order. bind either returns all of them or throws naming the first id it
 * could not find.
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

public final class ModelRedeemUnitConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView quantityTitleTv;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final TextView titleTv;

  public ModelRedeemUnitConfirmBinding(@NonNull LinearLayout root,
      @NonNull TextView quantityTitleTv, @NonNull TextView quantityTv, @NonNull TextView titleTv) {
    this.root = root;
    this.quantityTitleTv = quantityTitleTv;
    this.quantityTv = quantityTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRedeemUnitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRedeemUnitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method holds the new root; addView attaches it only when
    // asked, with a non-null parent.
    View root = inflater.inflate(R.layout.model_redeem_unit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRedeemUnitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure: if quantity_title_tv is absent, quantity_tv and title_tv
    // are never searched.
    missingId: {
      id = R.id.quantity_title_tv;
      TextView quantityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitleTv == null) {
        break missingId;
      }

      id = R.id.quantity_tv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      // title_tv is checked last even though its field is declared last too; the message names
      // whichever lookup in this order fails first.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All three TextViews are non-null here; the root must be a LinearLayout for the cast.
      return new ModelRedeemUnitConfirmBinding((LinearLayout) rootView, quantityTitleTv, quantityTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
