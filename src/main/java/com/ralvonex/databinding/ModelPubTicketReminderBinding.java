/*
 * Holds typed references to the reminder layout: a ConstraintLayout root, a LinearLayout and a
 * TextView under it. inflate builds the view tree and hands it to bind, which finds each child by
 * id and throws if one is missing, so a constructed binding never holds a null view.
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

public final class ModelPubTicketReminderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout systemPriceDiffLayout;

  @NonNull
  public final TextView systemPriceDiffTv;

  public ModelPubTicketReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout systemPriceDiffLayout, @NonNull TextView systemPriceDiffTv) {
    this.rootView = rootView;
    this.systemPriceDiffLayout = systemPriceDiffLayout;
    this.systemPriceDiffTv = systemPriceDiffTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTicketReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's layout_* attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTicketReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_pub_ticket_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTicketReminderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed,
    // so the code after the block reports exactly that one. The order of lookups decides which id
    // is named: if both views are absent, the message names system_price_diff_layout.
    missingId: {
      id = R.id.system_price_diff_layout;
      LinearLayout systemPriceDiffLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemPriceDiffLayout == null) {
        break missingId;
      }

      id = R.id.system_price_diff_tv;
      TextView systemPriceDiffTv = ViewBindings.findChildViewById(rootView, id);
      if (systemPriceDiffTv == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ModelPubTicketReminderBinding((ConstraintLayout) rootView, systemPriceDiffLayout,
          systemPriceDiffTv);
    }
    // getResourceName turns the int id into its readable "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
