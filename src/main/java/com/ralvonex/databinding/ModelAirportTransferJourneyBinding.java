/*
 * Gives typed access to the children of the model_airport_transfer_journey layout: start and end
 * places with their images, a title, a line and a ConstraintLayout Barrier. inflate builds the
 * layout, optionally adds it to a parent and passes the root to bind, which looks up the seven
 * children in order, throws a NullPointerException naming the first absent ID, and otherwise
 * builds the binding around the root cast to LinearLayout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelAirportTransferJourneyBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView endPlaceTv;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView startPlaceTv;

  @NonNull
  public final TextView titleTv;

  public ModelAirportTransferJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView endImage, @NonNull TextView endPlaceTv,
      @NonNull View line, @NonNull ImageView startImage, @NonNull TextView startPlaceTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.endImage = endImage;
    this.endPlaceTv = endPlaceTv;
    this.line = line;
    this.startImage = startImage;
    this.startPlaceTv = startPlaceTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching LayoutParams; a true attachToParent with a null
    // parent throws at addView before bind runs.
    View root = inflater.inflate(R.layout.model_airport_transfer_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferJourneyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id left at that view's ID; all seven found reaches the
    // return, and none of the later lookups run after a miss.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.end_place_tv;
      TextView endPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (endPlaceTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_place_tv;
      TextView startPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (startPlaceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, after all lookups
      // succeeded.
      return new ModelAirportTransferJourneyBinding((LinearLayout) rootView, barrier, endImage,
          endPlaceTv, line, startImage, startPlaceTv, titleTv);
    }
    // Turns the numeric ID into its full resource name so the exception names the missing entry,
    // for example one ending in id/barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
