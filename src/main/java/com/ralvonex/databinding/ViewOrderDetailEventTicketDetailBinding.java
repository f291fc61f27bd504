/*
 * Binds the ticket-detail row layout to typed fields. inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up a divider view, a nested LinearLayout and a title
 * TextView under the root. bind stores them in one holder whose fields are all final, and callers
 * reach the views through those fields or through getRoot.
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

public final class ViewOrderDetailEventTicketDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearTicketDetail;

  @NonNull
  public final TextView titleTv;

  public ViewOrderDetailEventTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View line, @NonNull LinearLayout linearTicketDetail, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.line = line;
    this.linearTicketDetail = linearTicketDetail;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailEventTicketDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailEventTicketDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attachment
    // to the addView call below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_order_detail_event_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailEventTicketDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order line, linear_ticket_detail, title_tv, so when several are
    // absent only the first of them is named.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_ticket_detail;
      LinearLayout linearTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearTicketDetail == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ViewOrderDetailEventTicketDetailBinding((LinearLayout) rootView, line,
          linearTicketDetail, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
