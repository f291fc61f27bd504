/*
 * Binds the item_car_rental_notice_dialog_content layout, whose LinearLayout root holds one
 * required child LinearLayout, car_rental_ll_add_item. With only one lookup, bind checks the child
 * directly instead of using a labelled block. When the child is absent, it throws a
 * NullPointerException that names the id.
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

import com.ralvonex.R;

public final class ItemCarRentalNoticeDialogContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout carRentalLlAddItem;

  public ItemCarRentalNoticeDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carRentalLlAddItem) {
    this.rootView = rootView;
    this.carRentalLlAddItem = carRentalLlAddItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params here; the optional addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_car_rental_notice_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentBinding bind(@NonNull View rootView) {
    int id = R.id.car_rental_ll_add_item;
    // The lookup searches under the root, and the result is cast to LinearLayout on assignment, so
    // a view with this id of another class throws ClassCastException.
    LinearLayout carRentalLlAddItem = ViewBindings.findChildViewById(rootView, id);
    if (carRentalLlAddItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a LinearLayout root; any other root type fails with ClassCastException.
    return new ItemCarRentalNoticeDialogContentBinding((LinearLayout) rootView, carRentalLlAddItem);
  }
}
