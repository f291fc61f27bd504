/*
 * Provides typed access to model_insurance_item_layout, whose LinearLayout root contains a name
 * TextView, a PriceView and a units TextView. bind is the single place where the views are
 * resolved. The inflate overloads only create the tree and delegate to it, so any binding returned
 * has all three fields non-null.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelInsuranceItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final PriceView mTvPrice;

  @NonNull
  public final TextView mTvUnits;

  public ModelInsuranceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvName, @NonNull PriceView mTvPrice, @NonNull TextView mTvUnits) {
    this.rootView = rootView;
    this.mTvName = mTvName;
    this.mTvPrice = mTvPrice;
    this.mTvUnits = mTvUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInsuranceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInsuranceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.model_insurance_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInsuranceItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      // This lookup is typed as PriceView, and the generic result is cast on assignment. A view
      // with this id of another class therefore throws ClassCastException here rather than giving
      // null.
      PriceView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.mTvUnits;
      TextView mTvUnits = ViewBindings.findChildViewById(rootView, id);
      if (mTvUnits == null) {
        break missingId;
      }

      return new ModelInsuranceItemLayoutBinding((LinearLayout) rootView, mTvName, mTvPrice,
          mTvUnits);
    }
    // Only reached after a break; getResourceName turns the numeric id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
