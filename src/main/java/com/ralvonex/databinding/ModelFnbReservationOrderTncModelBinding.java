/*
 * Binds the model_fnb_reservation_order_tnc_model layout: a LinearLayout root holding a
 * RecyclerView and a TextView. inflate creates the views and calls bind, which requires both IDs
 * before it constructs the binding and names the first missing one in a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbReservationOrderTncModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding only holds this RecyclerView; it shows nothing until a caller supplies an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView fnbReservationTncRv;

  @NonNull
  public final TextView fnbReservationViewMore;

  /**
   * Keeps the references without checks; bind is the path that ensures both are non-null.
   */
  public ModelFnbReservationOrderTncModelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fnbReservationTncRv, @NonNull TextView fnbReservationViewMore) {
    this.rootView = rootView;
    this.fnbReservationTncRv = fnbReservationTncRv;
    this.fnbReservationViewMore = fnbReservationViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbReservationOrderTncModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes stay unresolved until the returned view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbReservationOrderTncModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout's own LinearLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.model_fnb_reservation_order_tnc_model, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbReservationOrderTncModelBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a break can report exactly which view was missing.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both views are absent the error names
      // fnb_reservation_tnc_rv.
      id = R.id.fnb_reservation_tnc_rv;
      RecyclerView fnbReservationTncRv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationTncRv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_view_more;
      TextView fnbReservationViewMore = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationViewMore == null) {
        break missingId;
      }

      return new ModelFnbReservationOrderTncModelBinding((LinearLayout) rootView,
          fnbReservationTncRv, fnbReservationViewMore);
    }
    // Resolves the failing ID to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
