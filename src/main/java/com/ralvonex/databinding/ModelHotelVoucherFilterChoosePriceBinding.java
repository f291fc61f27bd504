/*
 * Holds typed references to the model_hotel_voucher_filter_choose_price layout, whose
 * RelativeLayout root contains a RangeSeekBar and three KTextView labels. Both inflate methods
 * inflate detached, optionally add the root to the parent, and pass it to bind. bind finds the
 * four child views by id in order, throws naming the first missing one, and builds the binding
 * only when all four exist.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.view.RangeSeekBar;

public final class ModelHotelVoucherFilterChoosePriceBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind obtains it by a cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RangeSeekBar choosePrice;

  @NonNull
  public final KTextView priceIndication;

  @NonNull
  public final KTextView priceMaxIndication;

  @NonNull
  public final KTextView priceMinIndication;

  public ModelHotelVoucherFilterChoosePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeSeekBar choosePrice, @NonNull KTextView priceIndication,
      @NonNull KTextView priceMaxIndication, @NonNull KTextView priceMinIndication) {
    this.rootView = rootView;
    this.choosePrice = choosePrice;
    this.priceIndication = priceIndication;
    this.priceMaxIndication = priceMaxIndication;
    this.priceMinIndication = priceMinIndication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherFilterChoosePriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherFilterChoosePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root instead of
    // parent; the manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.model_hotel_voucher_filter_choose_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherFilterChoosePriceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any break exits here to the throw, with id still naming the absent view; the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.choose_price;
      RangeSeekBar choosePrice = ViewBindings.findChildViewById(rootView, id);
      if (choosePrice == null) {
        break missingId;
      }

      id = R.id.price_indication;
      KTextView priceIndication = ViewBindings.findChildViewById(rootView, id);
      if (priceIndication == null) {
        break missingId;
      }

      id = R.id.price_max_indication;
      KTextView priceMaxIndication = ViewBindings.findChildViewById(rootView, id);
      if (priceMaxIndication == null) {
        break missingId;
      }

      // Example: if only price_min_indication is missing, the first three lookups pass and the
      // exception names price_min_indication.
      id = R.id.price_min_indication;
      KTextView priceMinIndication = ViewBindings.findChildViewById(rootView, id);
      if (priceMinIndication == null) {
        break missingId;
      }

      return new ModelHotelVoucherFilterChoosePriceBinding((RelativeLayout) rootView, choosePrice,
          priceIndication, priceMaxIndication, priceMinIndication);
    }
    // Reached only through a break; the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
