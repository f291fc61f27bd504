/*
 * Binds a LinearLayout root that holds a single TicketDetailChinaRailView. inflate creates the
 * tree and passes it to bind, which finds that child by id or throws a NullPointerException naming
 * the missing id.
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
import com.ralvonex.modules.order_detail.view.TicketDetailChinaRailView;

public final class ModelRailChinaTrainInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TicketDetailChinaRailView chinaRailView;

  public ModelRailChinaTrainInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TicketDetailChinaRailView chinaRailView) {
    this.rootView = rootView;
    this.chinaRailView = chinaRailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRailChinaTrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent drops the root's layout_* attributes, because the inflater has nothing to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailChinaTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; addView does the attaching and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.model_rail_china_train_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailChinaTrainInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // There is only one lookup, but it still uses the labeled block, so a missing china_rail_view
    // reaches the same error path as in the larger bindings.
    missingId: {
      id = R.id.china_rail_view;
      TicketDetailChinaRailView chinaRailView = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ModelRailChinaTrainInfoBinding((LinearLayout) rootView, chinaRailView);
    }
    // The failing id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
