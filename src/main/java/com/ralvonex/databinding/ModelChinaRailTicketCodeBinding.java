/*
 * Binds the model_china_rail_ticket_code layout to typed fields: a LinearLayout root and three
 * TextViews. Both inflate overloads build the view tree and pass it to bind, and bind can also be
 * called on a tree built elsewhere. bind looks up every child before constructing anything, so an
 * instance never holds a null view. A missing id ends in a NullPointerException that names it.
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

public final class ModelChinaRailTicketCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ticketCodeDescTv;

  @NonNull
  public final TextView ticketCodeTitleTv;

  @NonNull
  public final TextView ticketCodeTv;

  public ModelChinaRailTicketCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketCodeDescTv, @NonNull TextView ticketCodeTitleTv,
      @NonNull TextView ticketCodeTv) {
    this.rootView = rootView;
    this.ticketCodeDescTv = ticketCodeDescTv;
    this.ticketCodeTitleTv = ticketCodeTitleTv;
    this.ticketCodeTv = ticketCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelChinaRailTicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelChinaRailTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent can still supply layout params, and the
    // view is then added by the code below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.model_china_rail_ticket_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelChinaRailTicketCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first view not found. For
    // example, if only ticket_code_title_tv is absent, the message names that resource.
    missingId: {
      id = R.id.ticket_code_desc_tv;
      TextView ticketCodeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCodeDescTv == null) {
        break missingId;
      }

      id = R.id.ticket_code_title_tv;
      TextView ticketCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.ticket_code_tv;
      TextView ticketCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCodeTv == null) {
        break missingId;
      }

      return new ModelChinaRailTicketCodeBinding((LinearLayout) rootView, ticketCodeDescTv,
          ticketCodeTitleTv, ticketCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
