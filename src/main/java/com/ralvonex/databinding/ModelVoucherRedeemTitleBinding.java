/*
 * Binds the model_voucher_redeem_title layout, a LinearLayout root with two text views, to typed
 * fields. inflate creates the tree and passes its root to bind. bind finds both children by id or
 * throws with the name of the first missing one.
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

import com.ralvonex.R;

public final class ModelVoucherRedeemTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemActivityTvTitle;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores references; the views are found and checked in bind.
   */
  public ModelVoucherRedeemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemActivityTvTitle, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.itemActivityTvTitle = itemActivityTvTitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherRedeemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherRedeemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so this layout's root is returned; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.model_voucher_redeem_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherRedeemTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break from this block leaves it pointing at the child
    // that was not found.
    missingId: {
      id = R.id.item_activity_tv_title;
      TextView itemActivityTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTvTitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout, or a ClassCastException is thrown.
      return new ModelVoucherRedeemTitleBinding((LinearLayout) rootView, itemActivityTvTitle,
          titleTv);
    }
    // Turns the failed id into a resource name, for example package:id/title_tv, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
