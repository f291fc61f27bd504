/*
 * Holds typed references to the child views of the model_airport_transfer_detail layout, whose
 * root is a LinearLayout, so callers reach each child without repeated lookups. The inflate
 * overloads build that layout, optionally add it to a parent, and hand the root to bind. bind
 * looks up every child by its ID in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming that resource, and otherwise passes all the views to the
 * constructor. bind can also be called directly on a view inflated elsewhere, which must carry all
 * the same IDs and have a LinearLayout root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.VerticalDashLineView;

/**
 * Each field holds one view found by ID under rootView; all are final, set once in the
 * constructor, so a binding keeps pointing at the views it was built from even if the hierarchy
 * later changes.
 */
public final class ModelAirportTransferDetailBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; getRoot returns this same object, and it is the view
   * to add to a container.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView arriveAheadTimeTv;

  @NonNull
  public final TextView arriveTimeTv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView carDepartureTimeTv;

  @NonNull
  public final ImageView departureImage;

  @NonNull
  public final TextView dropOffDestinationTv;

  @NonNull
  public final ImageView dropOffImage;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView estimateTimeTv;

  @NonNull
  public final TextView flyDelayTv;

  /**
   * Typed as the base library's TextImageView rather than TextView, so the element with ID
   * free_wait_hours_tv must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextImageView freeWaitHoursTv;

  @NonNull
  public final View line;

  @NonNull
  public final VerticalDashLineView pickUpDashLive;

  @NonNull
  public final TextView pickUpDestinationTv;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view the layout lists in it
   * at once; the same holds for takeOffGroup.
   */
  @NonNull
  public final Group pickUpGroup;

  @NonNull
  public final ImageView pickUpImage;

  @NonNull
  public final TextView pickUpInstructionTv;

  @NonNull
  public final TextView pickUpOriginTv;

  @NonNull
  public final ImageView pickUpTimeImage;

  @NonNull
  public final TextView pickUpTimeTv;

  @NonNull
  public final TextView refundPolicyTv;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final VerticalDashLineView takeOffDashLine;

  @NonNull
  public final Group takeOffGroup;

  @NonNull
  public final TextView takeOffOriginTv;

  @NonNull
  public final TextView takeOffTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the already-found views without checking them, so calling this directly skips the
   * missing-view checks that bind performs; the argument order must match the call at the end of
   * bind.
   */
  public ModelAirportTransferDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arriveAheadTimeTv, @NonNull TextView arriveTimeTv,
      @NonNull View bottomLine, @NonNull LinearLayout buttonLayout,
      @NonNull TextView carDepartureTimeTv, @NonNull ImageView departureImage,
      @NonNull TextView dropOffDestinationTv, @NonNull ImageView dropOffImage,
      @NonNull ImageView endImage, @NonNull TextView estimateTimeTv,
      @NonNull TextView flyDelayTv, @NonNull TextImageView freeWaitHoursTv,
      @NonNull View line, @NonNull VerticalDashLineView pickUpDashLive,
      @NonNull TextView pickUpDestinationTv,
      @NonNull Group pickUpGroup, @NonNull ImageView pickUpImage,
      @NonNull TextView pickUpInstructionTv, @NonNull TextView pickUpOriginTv,
      @NonNull ImageView pickUpTimeImage, @NonNull TextView pickUpTimeTv,
      @NonNull TextView refundPolicyTv, @NonNull ImageView startImage,
      @NonNull VerticalDashLineView takeOffDashLine, @NonNull Group takeOffGroup,
      @NonNull TextView takeOffOriginTv, @NonNull TextView takeOffTimeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arriveAheadTimeTv = arriveAheadTimeTv;
    this.arriveTimeTv = arriveTimeTv;
    this.bottomLine = bottomLine;
    this.buttonLayout = buttonLayout;
    this.carDepartureTimeTv = carDepartureTimeTv;
    this.departureImage = departureImage;
    this.dropOffDestinationTv = dropOffDestinationTv;
    this.dropOffImage = dropOffImage;
    this.endImage = endImage;
    this.estimateTimeTv = estimateTimeTv;
    this.flyDelayTv = flyDelayTv;
    this.freeWaitHoursTv = freeWaitHoursTv;
    this.line = line;
    this.pickUpDashLive = pickUpDashLive;
    this.pickUpDestinationTv = pickUpDestinationTv;
    this.pickUpGroup = pickUpGroup;
    this.pickUpImage = pickUpImage;
    this.pickUpInstructionTv = pickUpInstructionTv;
    this.pickUpOriginTv = pickUpOriginTv;
    this.pickUpTimeImage = pickUpTimeImage;
    this.pickUpTimeTv = pickUpTimeTv;
    this.refundPolicyTv = refundPolicyTv;
    this.startImage = startImage;
    this.takeOffDashLine = takeOffDashLine;
    this.takeOffGroup = takeOffGroup;
    this.takeOffOriginTv = takeOffOriginTv;
    this.takeOffTimeTv = takeOffTimeTv;
    this.titleTv = titleTv;
  }

  /**
   * Fulfils ViewBinding by returning the LinearLayout given to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes have no parent to
   * build LayoutParams from and are not applied.
   */
  @NonNull
  public static ModelAirportTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false while still passing parent, so the root gets
    // LayoutParams suited to that parent; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.model_airport_transfer_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this addView throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Runs after the view is attached, so if bind throws, the inflated root stays in the parent.
    return bind(root);
  }

  /**
   * Finds every required child of rootView by ID and returns a binding only when all of them
   * exist.
   */
  @NonNull
  public static ModelAirportTransferDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block knows
    // which view was absent.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw; only reaching its end
    // returns a binding. Example: if arrive_ahead_time_tv is absent, the first check breaks with
    // id still equal to R.id.arrive_ahead_time_tv, the message names it, and no later lookup runs.
    missingId: {
      id = R.id.arrive_ahead_time_tv;
      // findChildViewById returns null when no view with this ID is found under rootView, which is
      // the case the check below catches.
      TextView arriveAheadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveAheadTimeTv == null) {
        break missingId;
      }

      id = R.id.arrive_time_tv;
      TextView arriveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeTv == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.car_departure_time_tv;
      TextView carDepartureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (carDepartureTimeTv == null) {
        break missingId;
      }

      id = R.id.departure_image;
      ImageView departureImage = ViewBindings.findChildViewById(rootView, id);
      if (departureImage == null) {
        break missingId;
      }

      id = R.id.drop_off_destination_tv;
      TextView dropOffDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffDestinationTv == null) {
        break missingId;
      }

      id = R.id.drop_off_image;
      ImageView dropOffImage = ViewBindings.findChildViewById(rootView, id);
      if (dropOffImage == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.estimate_time_tv;
      TextView estimateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeTv == null) {
        break missingId;
      }

      id = R.id.fly_delay_tv;
      TextView flyDelayTv = ViewBindings.findChildViewById(rootView, id);
      if (flyDelayTv == null) {
        break missingId;
      }

      id = R.id.free_wait_hours_tv;
      // The declared type here casts the found view, so a plain TextView with this ID would throw
      // ClassCastException instead of reaching the missing-ID path.
      TextImageView freeWaitHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (freeWaitHoursTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pick_up_dash_live;
      VerticalDashLineView pickUpDashLive = ViewBindings.findChildViewById(rootView, id);
      if (pickUpDashLive == null) {
        break missingId;
      }

      id = R.id.pick_up_destination_tv;
      TextView pickUpDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpDestinationTv == null) {
        break missingId;
      }

      id = R.id.pick_up_group;
      Group pickUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickUpGroup == null) {
        break missingId;
      }

      id = R.id.pick_up_image;
      ImageView pickUpImage = ViewBindings.findChildViewById(rootView, id);
      if (pickUpImage == null) {
        break missingId;
      }

      id = R.id.pick_up_instruction_tv;
      TextView pickUpInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpInstructionTv == null) {
        break missingId;
      }

      id = R.id.pick_up_origin_tv;
      TextView pickUpOriginTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpOriginTv == null) {
        break missingId;
      }

      id = R.id.pick_up_time_image;
      ImageView pickUpTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeImage == null) {
        break missingId;
      }

      id = R.id.pick_up_time_tv;
      TextView pickUpTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeTv == null) {
        break missingId;
      }

      id = R.id.refund_policy_tv;
      TextView refundPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicyTv == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.take_off_dash_line;
      VerticalDashLineView takeOffDashLine = ViewBindings.findChildViewById(rootView, id);
      if (takeOffDashLine == null) {
        break missingId;
      }

      id = R.id.take_off_group;
      Group takeOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (takeOffGroup == null) {
        break missingId;
      }

      id = R.id.take_off_origin_tv;
      TextView takeOffOriginTv = ViewBindings.findChildViewById(rootView, id);
      if (takeOffOriginTv == null) {
        break missingId;
      }

      id = R.id.take_off_time_tv;
      TextView takeOffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeOffTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
      // 29 lookups have succeeded.
      return new ModelAirportTransferDetailBinding((LinearLayout) rootView, arriveAheadTimeTv,
          arriveTimeTv, bottomLine, buttonLayout, carDepartureTimeTv, departureImage,
          dropOffDestinationTv, dropOffImage, endImage, estimateTimeTv, flyDelayTv, freeWaitHoursTv,
          line, pickUpDashLive, pickUpDestinationTv, pickUpGroup, pickUpImage, pickUpInstructionTv,
          pickUpOriginTv, pickUpTimeImage, pickUpTimeTv, refundPolicyTv, startImage,
          takeOffDashLine, takeOffGroup, takeOffOriginTv, takeOffTimeTv, titleTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, giving a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view as a NullPointerException carrying that resource name, e.g. a
    // layout lacking title_tv fails with a message ending in id/title_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
