/*
 * Gives typed access to the item_order_list_operation layout: a LinearLayout root with a plain
 * View and a TextView beneath it. inflate creates the layout and hands it to bind. bind finds
 * bottom_line and then pin_to_top_tv and only then builds the binding; a missing one raises a
 * NullPointerException with its resource name.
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

public final class ItemOrderListOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView pinToTopTv;

  public ItemOrderListOperationBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView pinToTopTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.pinToTopTv = pinToTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's root; attaching happens on the
    // next lines if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_order_list_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListOperationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // bottom_line is checked first, so if both views are absent only bottom_line is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.pin_to_top_tv;
      TextView pinToTopTv = ViewBindings.findChildViewById(rootView, id);
      if (pinToTopTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemOrderListOperationBinding((LinearLayout) rootView, bottomLine, pinToTopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
