/*
 * Binds the model_get_simcard layout to four required children under a ConstraintLayout root:
 * three TextViews and a PriceView. The inflate overloads inflate the layout and give its root to
 * bind. bind finds each child by id, throws at the first one missing with its resource name, and
 * otherwise builds the instance through the private constructor with final references.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.price.PriceView;

public final class ModelGetSimcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getKsimClickTv;

  @NonNull
  public final TextView priceDescribeTv;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final TextView titleTv;

  private ModelGetSimcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getKsimClickTv, @NonNull TextView priceDescribeTv,
      @NonNull PriceView priceView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.getKsimClickTv = getKsimClickTv;
    this.priceDescribeTv = priceDescribeTv;
    this.priceView = priceView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGetSimcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGetSimcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this layout's root, not the parent, is returned for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.model_get_simcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGetSimcardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checked in the order get_ksim_click_tv, price_describe_tv, price_view, title_tv. If
    // price_view is missing, id equals R.id.price_view at the break and title_tv is skipped.
    missingId: {
      id = R.id.get_ksim_click_tv;
      TextView getKsimClickTv = ViewBindings.findChildViewById(rootView, id);
      if (getKsimClickTv == null) {
        break missingId;
      }

      id = R.id.price_describe_tv;
      TextView priceDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescribeTv == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // title_tv also appears in the e-gift card layout; the lookup searches only within this
      // rootView, so sharing the name does not mix the two layouts.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ModelGetSimcardBinding((ConstraintLayout) rootView, getKsimClickTv,
          priceDescribeTv, priceView, titleTv);
    }
    // Converts the failing id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
