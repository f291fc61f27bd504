/*
 * Wraps the view_order_detail_unit layout in a binding that holds its LinearLayout root, a
 * participant-number TextView and a PriceView. inflate builds the tree and calls bind. bind checks
 * both ids, constructs the binding, and throws with the id's resource name if either is missing.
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

public final class ViewOrderDetailUnitBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to LinearLayout, and what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView participantNumberTv;

  @NonNull
  public final PriceView unitPriceView;

  /**
   * Stores the three references as given; bind guarantees they are non-null.
   */
  public ViewOrderDetailUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView participantNumberTv, @NonNull PriceView unitPriceView) {
    this.rootView = rootView;
    this.participantNumberTv = participantNumberTv;
    this.unitPriceView = unitPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_order_detail_unit, parent, false);
    // Attaches only on request, and then calls addView on a parent that must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailUnitBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, used for the message if that lookup fails.
    int id;
    // A null result breaks out, skips construction and reaches the throw.
    missingId: {
      id = R.id.participant_number_tv;
      TextView participantNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (participantNumberTv == null) {
        break missingId;
      }

      id = R.id.unit_price_view;
      PriceView unitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; both children have already been found.
      return new ViewOrderDetailUnitBinding((LinearLayout) rootView, participantNumberTv,
          unitPriceView);
    }
    // If participant_number_tv is missing, id still holds it, so the message names that view and
    // unit_price_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
