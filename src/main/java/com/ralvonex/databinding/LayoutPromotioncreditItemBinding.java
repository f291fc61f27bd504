/*
 * Binds the layout_promotioncredit_item layout, exposing five text views for a credit entry's
 * date, reference id, reference label, title and total paid amount under a RelativeLayout root.
 * The inflate overloads inflate the layout and pass its root to bind, which resolves the five
 * children in field order. A returned binding has every field non-null; otherwise bind throws
 * naming the first absent child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutPromotioncreditItemBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView creditCreateDate;

  @NonNull
  public final TextView creditRefid;

  @NonNull
  public final TextView creditRefidTv;

  @NonNull
  public final TextView creditTitletv;

  @NonNull
  public final TextView creditTotalPayPrice;

  public LayoutPromotioncreditItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView creditCreateDate, @NonNull TextView creditRefid,
      @NonNull TextView creditRefidTv, @NonNull TextView creditTitletv,
      @NonNull TextView creditTotalPayPrice) {
    this.rootView = rootView;
    this.creditCreateDate = creditCreateDate;
    this.creditRefid = creditRefid;
    this.creditRefidTv = creditRefidTv;
    this.creditTitletv = creditTitletv;
    this.creditTotalPayPrice = creditTotalPayPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotioncreditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotioncreditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params for it without attaching; the
    // attach, if asked for, is an explicit addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_promotioncredit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotioncreditItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup; a break leaves it naming the failed child, and later lookups
    // do not run.
    missingId: {
      id = R.id.credit_create_date;
      TextView creditCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (creditCreateDate == null) {
        break missingId;
      }

      id = R.id.credit_refid;
      TextView creditRefid = ViewBindings.findChildViewById(rootView, id);
      if (creditRefid == null) {
        break missingId;
      }

      // credit_refid and credit_refid_tv are separate ids, and each must be present for bind to
      // succeed.
      id = R.id.credit_refid_tv;
      TextView creditRefidTv = ViewBindings.findChildViewById(rootView, id);
      if (creditRefidTv == null) {
        break missingId;
      }

      id = R.id.credit_titletv;
      TextView creditTitletv = ViewBindings.findChildViewById(rootView, id);
      if (creditTitletv == null) {
        break missingId;
      }

      id = R.id.credit_total_pay_price;
      TextView creditTotalPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (creditTotalPayPrice == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is reached only when all five children were found.
      return new LayoutPromotioncreditItemBinding((RelativeLayout) rootView, creditCreateDate,
          creditRefid, creditRefidTv, creditTitletv, creditTotalPayPrice);
    }
    // For example, if credit_titletv is missing, the first three lookups succeed, id then holds
    // R.id.credit_titletv, and the message ends with that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
