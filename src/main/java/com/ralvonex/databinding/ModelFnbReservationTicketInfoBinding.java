/*
 * Binds the seven required child views of the model_fnb_reservation_ticket_info layout to final
 * fields on a LinearLayout root. Either inflate overload builds the tree and defers to bind. bind
 * looks up the views in a fixed order, tracking the current ID. It constructs the binding only
 * after every lookup succeeds and otherwise throws a NullPointerException naming the first absent
 * ID. The root and itemRectBg are both LinearLayouts, but only the root is cast; itemRectBg is
 * found as a descendant.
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

public final class ModelFnbReservationTicketInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView fullNameTv;

  /**
   * A nested LinearLayout found by ID beneath the root; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout itemRectBg;

  @NonNull
  public final TextView participateDateTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView reservationNumberTv;

  @NonNull
  public final TextView viewAdditionalTv;

  /**
   * Assigns all eight references without validation; callers that skip bind must guarantee they
   * are non-null and come from one tree.
   */
  public ModelFnbReservationTicketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountTv, @NonNull TextView fullNameTv, @NonNull LinearLayout itemRectBg,
      @NonNull TextView participateDateTv, @NonNull TextView phoneNumberTv,
      @NonNull TextView reservationNumberTv, @NonNull TextView viewAdditionalTv) {
    this.rootView = rootView;
    this.discountTv = discountTv;
    this.fullNameTv = fullNameTv;
    this.itemRectBg = itemRectBg;
    this.participateDateTv = participateDateTv;
    this.phoneNumberTv = phoneNumberTv;
    this.reservationNumberTv = reservationNumberTv;
    this.viewAdditionalTv = viewAdditionalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbReservationTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes are not applied until a container adds
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbReservationTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, if requested,
    // is done just below.
    View root = inflater.inflate(R.layout.model_fnb_reservation_ticket_info, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbReservationTicketInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break out of the block leaves the failing ID here for
    // the error message.
    int id;
    missingId: {
      // The seven lookups run in declaration order and stop at the first miss; for example, if
      // full_name_tv and phone_number_tv are both absent, only full_name_tv is reported.
      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.full_name_tv;
      TextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants, so this finds the nested
      // LinearLayout and not the root itself.
      id = R.id.item_rect_bg;
      LinearLayout itemRectBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRectBg == null) {
        break missingId;
      }

      id = R.id.participate_date_tv;
      TextView participateDateTv = ViewBindings.findChildViewById(rootView, id);
      if (participateDateTv == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.reservation_number_tv;
      TextView reservationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumberTv == null) {
        break missingId;
      }

      id = R.id.view_additional_tv;
      TextView viewAdditionalTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAdditionalTv == null) {
        break missingId;
      }

      // All seven views were found; casting the root requires it to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ModelFnbReservationTicketInfoBinding((LinearLayout) rootView, discountTv,
          fullNameTv, itemRectBg, participateDateTv, phoneNumberTv, reservationNumberTv,
          viewAdditionalTv);
    }
    // getResourceName yields a package:type/entry string, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
