/*
 * Binds the model_checkout_price_detail layout, whose LinearLayout root holds the actual, total
 * and total-saving PriceView instances, the price_item_layout and total_saving_layout containers,
 * a subtotal TextView and a subtotal_line View. Callers get the binding either from inflate, which
 * creates the tree and optionally attaches it, or from bind on an existing tree. bind finds the
 * seven children in a fixed order and builds the binding only when all exist; otherwise it names
 * the first missing id in a NullPointerException.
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

public final class ModelCheckoutPriceDetailBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout only after all seven lookups succeed, so a missing child is
   * reported before a wrong root type, which fails with ClassCastException.
   */
  public final @NonNull LinearLayout rootView;

  public final @NonNull PriceView actualPriceView;

  public final @NonNull LinearLayout priceItemLayout;

  public final @NonNull View subtotalLine;

  public final @NonNull TextView subtotalTv;

  public final @NonNull PriceView totalPriceView;

  public final @NonNull LinearLayout totalSavingLayout;

  public final @NonNull PriceView totalSavingPriceView;

  public ModelCheckoutPriceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PriceView actualPriceView, @NonNull LinearLayout priceItemLayout,
      @NonNull View subtotalLine, @NonNull TextView subtotalTv, @NonNull PriceView totalPriceView,
      @NonNull LinearLayout totalSavingLayout, @NonNull PriceView totalSavingPriceView) {
    this.rootView = rootView;
    this.actualPriceView = actualPriceView;
    this.priceItemLayout = priceItemLayout;
    this.subtotalLine = subtotalLine;
    this.subtotalTv = subtotalTv;
    this.totalPriceView = totalPriceView;
    this.totalSavingLayout = totalSavingLayout;
    this.totalSavingPriceView = totalSavingPriceView;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelCheckoutPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelCheckoutPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params,
    // while the call still returns the inflated root for bind.
    View root = inflater.inflate(R.layout.model_checkout_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelCheckoutPriceDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actual_price_view;
      PriceView actualPriceView = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceView == null) {
        break missingId;
      }

      id = R.id.price_item_layout;
      LinearLayout priceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceItemLayout == null) {
        break missingId;
      }

      id = R.id.subtotal_line;
      View subtotalLine = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLine == null) {
        break missingId;
      }

      id = R.id.subtotal_tv;
      TextView subtotalTv = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTv == null) {
        break missingId;
      }

      id = R.id.total_price_view;
      PriceView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.total_saving_layout;
      LinearLayout totalSavingLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all seven ids were found.
      id = R.id.total_saving_price_view;
      PriceView totalSavingPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingPriceView == null) {
        break missingId;
      }

      return new ModelCheckoutPriceDetailBinding((LinearLayout) rootView, actualPriceView,
          priceItemLayout, subtotalLine, subtotalTv, totalPriceView, totalSavingLayout,
          totalSavingPriceView);
    }
    // Only break statements reach here, so id still holds the lookup that failed, for example
    // R.id.total_price_view when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
