/*
 * Builds a typed holder for the event_model_voucher_print layout, keeping its LinearLayout root
 * and the tvVoucherPrintTip text view. inflate loads the layout and defers to bind, which finds
 * the single required child or throws with that child's resource name.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class EventModelVoucherPrintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvVoucherPrintTip;

  public EventModelVoucherPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoucherPrintTip) {
    this.rootView = rootView;
    this.tvVoucherPrintTip = tvVoucherPrintTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventModelVoucherPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventModelVoucherPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the optional addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.event_model_voucher_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventModelVoucherPrintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_voucher_print_tip;
      // The target type is the TextView from com.dravoro.ui.textview, not android.widget.TextView.
      // If a view of another class carries this id, it fails when assigned, with a
      // ClassCastException.
      TextView tvVoucherPrintTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPrintTip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one. Any other root
      // type makes bind throw a ClassCastException.
      return new EventModelVoucherPrintBinding((LinearLayout) rootView, tvVoucherPrintTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
