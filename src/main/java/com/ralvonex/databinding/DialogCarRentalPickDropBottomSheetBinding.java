/*
 * Binds dialog_car_rental_pick_drop_bottom_sheet, a LinearLayout root holding a tab row, a
 * FrameLayout, and pick-up and drop-off TextViews. bind resolves carRentalLlTab, llPickDropAdd,
 * tvDropOff and tvPickUp in that order and fills nestedScrollingLayout from the root itself. It
 * throws a NullPointerException naming the first ID it cannot find. Both inflate overloads end in
 * bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogCarRentalPickDropBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout carRentalLlTab;

  @NonNull
  public final FrameLayout llPickDropAdd;

  /**
   * Declared as a LinearLayout and filled with the same object as rootView.
   */
  @NonNull
  public final LinearLayout nestedScrollingLayout;

  @NonNull
  public final TextView tvDropOff;

  @NonNull
  public final TextView tvPickUp;

  public DialogCarRentalPickDropBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carRentalLlTab, @NonNull FrameLayout llPickDropAdd,
      @NonNull LinearLayout nestedScrollingLayout, @NonNull TextView tvDropOff,
      @NonNull TextView tvPickUp) {
    this.rootView = rootView;
    this.carRentalLlTab = carRentalLlTab;
    this.llPickDropAdd = llPickDropAdd;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.tvDropOff = tvDropOff;
    this.tvPickUp = tvPickUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarRentalPickDropBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarRentalPickDropBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the call fails at addView, after inflation.
    View root = inflater.inflate(R.layout.dialog_car_rental_pick_drop_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarRentalPickDropBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.car_rental_ll_tab;
      LinearLayout carRentalLlTab = ViewBindings.findChildViewById(rootView, id);
      if (carRentalLlTab == null) {
        break missingId;
      }

      id = R.id.ll_pick_drop_add;
      FrameLayout llPickDropAdd = ViewBindings.findChildViewById(rootView, id);
      if (llPickDropAdd == null) {
        break missingId;
      }

      // The root is reused rather than searched, so this step never breaks out and id still names
      // ll_pick_drop_add.
      LinearLayout nestedScrollingLayout = (LinearLayout) rootView;

      id = R.id.tv_drop_off;
      TextView tvDropOff = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOff == null) {
        break missingId;
      }

      // Drop-off is checked before pick-up, so when both TextViews are missing the message names
      // tv_drop_off.
      id = R.id.tv_pick_up;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogCarRentalPickDropBottomSheetBinding((LinearLayout) rootView, carRentalLlTab,
          llPickDropAdd, nestedScrollingLayout, tvDropOff, tvPickUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
