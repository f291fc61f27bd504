/*
 * Binds the layout_event_ticket_cat_item layout, whose LinearLayout root holds the two views
 * looked up in bind. The inflate overloads build the tree and pass its root to bind; a binding is
 * returned only when both lookups succeed, and otherwise a NullPointerException names the first
 * missing id.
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

/**
 * Binding with two required children. catColor is a platform TextView, while catName uses the
 * com.dravoro.ui TextView subclass, so the two ids must keep those view types in the layout.
 */
public final class LayoutEventTicketCatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView catColor;

  @NonNull
  public final com.dravoro.ui.textview.TextView catName;

  public LayoutEventTicketCatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView catColor,
      @NonNull com.dravoro.ui.textview.TextView catName) {
    this.rootView = rootView;
    this.catColor = catColor;
    this.catName = catName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventTicketCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventTicketCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching is done by addView so the
    // method still returns the inflated root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_event_ticket_cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventTicketCatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cat_color;
      TextView catColor = ViewBindings.findChildViewById(rootView, id);
      if (catColor == null) {
        break missingId;
      }

      // Reached only when cat_color was found; if cat_name is then missing, id was just set here,
      // so the message names cat_name.
      id = R.id.cat_name;
      com.dravoro.ui.textview.TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      // Only after both lookups succeed is the root cast to LinearLayout.
      return new LayoutEventTicketCatItemBinding((LinearLayout) rootView, catColor, catName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
