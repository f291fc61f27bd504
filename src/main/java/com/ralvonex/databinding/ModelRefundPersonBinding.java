/*
 * Wraps the model_refund_person layout: a ConstraintLayout root holding a CheckBox, three
 * TextViews (passport number, name, tag) and a PriceView. inflate builds the tree and bind finds
 * all five children in a fixed order. bind constructs the binding only when every one is present,
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelRefundPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView passportNumberTv;

  @NonNull
  public final TextView personNameTv;

  @NonNull
  public final TextView personTagTv;

  @NonNull
  public final PriceView ticketPriceView;

  public ModelRefundPersonBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkbox,
      @NonNull TextView passportNumberTv, @NonNull TextView personNameTv,
      @NonNull TextView personTagTv, @NonNull PriceView ticketPriceView) {
    this.root = root;
    this.checkbox = checkbox;
    this.passportNumberTv = passportNumberTv;
    this.personNameTv = personNameTv;
    this.personTagTv = personTagTv;
    this.ticketPriceView = ticketPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRefundPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRefundPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.model_refund_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRefundPersonBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is checkbox, passport_number_tv, person_name_tv, person_tag_tv,
    // ticket_price_view. For example, with person_name_tv and ticket_price_view both missing, only
    // person_name_tv is reported.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches below rootView and returns null on no match, which triggers the
      // break.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.passport_number_tv;
      TextView passportNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberTv == null) {
        break missingId;
      }

      id = R.id.person_name_tv;
      TextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      id = R.id.person_tag_tv;
      TextView personTagTv = ViewBindings.findChildViewById(rootView, id);
      if (personTagTv == null) {
        break missingId;
      }

      // The view found under this id is returned as a PriceView; the lookup itself does not check
      // its type.
      id = R.id.ticket_price_view;
      PriceView ticketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceView == null) {
        break missingId;
      }

      // Every child is non-null at this point, and the root cast requires a ConstraintLayout.
      return new ModelRefundPersonBinding((ConstraintLayout) rootView, checkbox, passportNumberTv,
          personNameTv, personTagTv, ticketPriceView);
    }
    // id still holds the failed lookup's resource id, which getResourceName expands for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
