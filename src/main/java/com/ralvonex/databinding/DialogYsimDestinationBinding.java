/*
 * Builds a typed holder for the dialog_ysim_destination layout, keeping its LinearLayout root and
 * the pickUpLocationTv and useDestinationTv text views. inflate loads the layout without attaching
 * it unless asked, then passes the root to bind. bind finds each child by id and throws if one is
 * missing.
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

public final class DialogYsimDestinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pickUpLocationTv;

  @NonNull
  public final TextView useDestinationTv;

  public DialogYsimDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickUpLocationTv, @NonNull TextView useDestinationTv) {
    this.rootView = rootView;
    this.pickUpLocationTv = pickUpLocationTv;
    this.useDestinationTv = useDestinationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYsimDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYsimDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the view is added to the
    // parent exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.dialog_ysim_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYsimDestinationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in field order, and each one sets id first, so a failed lookup leaves the right
    // id for the message.
    missingId: {
      id = R.id.pick_up_location_tv;
      TextView pickUpLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationTv == null) {
        break missingId;
      }

      id = R.id.use_destination_tv;
      TextView useDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (useDestinationTv == null) {
        break missingId;
      }

      return new DialogYsimDestinationBinding((LinearLayout) rootView, pickUpLocationTv,
          useDestinationTv);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // use_destination_tv yields a readable entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
