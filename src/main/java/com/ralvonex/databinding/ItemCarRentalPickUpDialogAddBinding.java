/*
 * Binds the item_car_rental_pick_up_dialog_add layout, a ConstraintLayout root with a content
 * LinearLayout and a pick-up date TextView. inflate produces the view tree, and bind finds both
 * children in order before building the binding. The first child not found is reported by resource
 * name in a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemCarRentalPickUpDialogAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPickUpDateContentAdd;

  @NonNull
  public final TextView tvPickUpDate;

  public ItemCarRentalPickUpDialogAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPickUpDateContentAdd, @NonNull TextView tvPickUpDate) {
    this.rootView = rootView;
    this.llPickUpDateContentAdd = llPickUpDateContentAdd;
    this.tvPickUpDate = tvPickUpDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sizes the root here; attaching is done afterwards with addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_rental_pick_up_dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips construction, and id then still names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.ll_pick_up_date_content_add;
      LinearLayout llPickUpDateContentAdd = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpDateContentAdd == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_date;
      TextView tvPickUpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpDate == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemCarRentalPickUpDialogAddBinding((ConstraintLayout) rootView,
          llPickUpDateContentAdd, tvPickUpDate);
    }
    // For example, if ll_pick_up_date_content_add is absent, id is that id and tv_pick_up_date is
    // never searched for; if only the date text is absent, id is R.id.tv_pick_up_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
