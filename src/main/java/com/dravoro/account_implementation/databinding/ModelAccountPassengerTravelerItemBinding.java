/*
 * Binds the R.layout.model_account_passenger_traveler_item resource, whose root is a
 * ConstraintLayout, to eleven typed fields. These include a Barrier, a CheckBox, two ImageViews
 * and four TextViews. chinaRailProductRootView is the root itself, so bind performs ten id
 * lookups. The inflate overloads inflate the tree and call bind. bind returns an instance only
 * when all ten lookups succeed, and otherwise throws a NullPointerException naming the first id
 * not found.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelAccountPassengerTravelerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper found by id like any other child; bind needs it present even though it
   * draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Held as a plain View, so any view class under R.id.bottomLineView is accepted.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final RelativeLayout chinaRailNameLayout;

  /**
   * Refers to the same ConstraintLayout object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chinaRailProductRootView;

  @NonNull
  public final CheckBox chinaRailTravelerCheck;

  @NonNull
  public final TextView chinaRailTravelerCheckTv;

  @NonNull
  public final ImageView chinaRailTravelerDelete;

  @NonNull
  public final ImageView chinaRailTravelerModify;

  @NonNull
  public final TextView chinaRailTravelerMsg;

  @NonNull
  public final TextView chinaRailTravelerName;

  @NonNull
  public final TextView chinaRailTravelerTicketType;

  private ModelAccountPassengerTravelerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomLineView,
      @NonNull RelativeLayout chinaRailNameLayout,
      @NonNull ConstraintLayout chinaRailProductRootView, @NonNull CheckBox chinaRailTravelerCheck,
      @NonNull TextView chinaRailTravelerCheckTv, @NonNull ImageView chinaRailTravelerDelete,
      @NonNull ImageView chinaRailTravelerModify, @NonNull TextView chinaRailTravelerMsg,
      @NonNull TextView chinaRailTravelerName, @NonNull TextView chinaRailTravelerTicketType) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLineView = bottomLineView;
    this.chinaRailNameLayout = chinaRailNameLayout;
    this.chinaRailProductRootView = chinaRailProductRootView;
    this.chinaRailTravelerCheck = chinaRailTravelerCheck;
    this.chinaRailTravelerCheckTv = chinaRailTravelerCheckTv;
    this.chinaRailTravelerDelete = chinaRailTravelerDelete;
    this.chinaRailTravelerModify = chinaRailTravelerModify;
    this.chinaRailTravelerMsg = chinaRailTravelerMsg;
    this.chinaRailTravelerName = chinaRailTravelerName;
    this.chinaRailTravelerTicketType = chinaRailTravelerTicketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAccountPassengerTravelerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params from its layout_
    // attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAccountPassengerTravelerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached in the next step, which calls
    // addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.model_account_passenger_traveler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAccountPassengerTravelerItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    // Ten lookups run in field order. A tree missing china_rail_traveler_modify and
    // china_rail_traveler_name passes the first five lookups, the root cast for
    // chinaRailProductRootView, and the delete check. It then leaves the block at modify, so only
    // modify is reported and the later ids are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.china_rail_name_layout;
      RelativeLayout chinaRailNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailNameLayout == null) {
        break missingId;
      }

      // This line is a cast, not a lookup, so id still holds R.id.china_rail_name_layout here; a
      // root that is not a ConstraintLayout fails on this line with a ClassCastException before
      // any later child is checked.
      ConstraintLayout chinaRailProductRootView = (ConstraintLayout) rootView;

      id = R.id.china_rail_traveler_check;
      // findChildViewById infers its return type from this declaration, so a view of another class
      // under this id fails here with a ClassCastException rather than returning null.
      CheckBox chinaRailTravelerCheck = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerCheck == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_check_tv;
      TextView chinaRailTravelerCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerCheckTv == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_delete;
      ImageView chinaRailTravelerDelete = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerDelete == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_modify;
      ImageView chinaRailTravelerModify = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerModify == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_msg;
      TextView chinaRailTravelerMsg = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerMsg == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_name;
      TextView chinaRailTravelerName = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerName == null) {
        break missingId;
      }

      id = R.id.china_rail_traveler_ticket_type;
      TextView chinaRailTravelerTicketType = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailTravelerTicketType == null) {
        break missingId;
      }

      // rootView appears both as the root and as chinaRailProductRootView, so these two fields
      // hold the same view.
      return new ModelAccountPassengerTravelerItemBinding((ConstraintLayout) rootView, barrier,
          bottomLineView, chinaRailNameLayout, chinaRailProductRootView, chinaRailTravelerCheck,
          chinaRailTravelerCheckTv, chinaRailTravelerDelete, chinaRailTravelerModify,
          chinaRailTravelerMsg, chinaRailTravelerName, chinaRailTravelerTicketType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
