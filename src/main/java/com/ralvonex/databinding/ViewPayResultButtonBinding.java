/*
 * Binds a LinearLayout holding two buttons, one named for checking an order and one for exploring
 * more. inflate creates the layout detached, optionally attaches it to a parent, and passes the
 * root to bind. bind finds both buttons and casts the root, building the binding only when both
 * exist.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewPayResultButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button payresultBtnCheckOrder;

  @NonNull
  public final Button payresultBtnExploreMore;

  public ViewPayResultButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button payresultBtnCheckOrder, @NonNull Button payresultBtnExploreMore) {
    this.rootView = rootView;
    this.payresultBtnCheckOrder = payresultBtnCheckOrder;
    this.payresultBtnExploreMore = payresultBtnExploreMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached layout; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; addView below does the attaching, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_pay_result_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The check-order button is looked up first, so if both are missing the message names
    // payresult_btn_check_order.
    missingId: {
      id = R.id.payresult_btn_check_order;
      Button payresultBtnCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (payresultBtnCheckOrder == null) {
        break missingId;
      }

      id = R.id.payresult_btn_explore_more;
      Button payresultBtnExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (payresultBtnExploreMore == null) {
        break missingId;
      }

      return new ViewPayResultButtonBinding((LinearLayout) rootView, payresultBtnCheckOrder,
          payresultBtnExploreMore);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
