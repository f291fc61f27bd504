/*
 * Binds the travel service layout, with a LinearLayout root, to four children: a RelativeLayout, a
 * text view, a RoundedImageView and a plain ImageView. The inflate overloads create the root and
 * pass it to bind, which checks each child in turn and returns an instance only when all four
 * exist.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewTravelServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickView;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final RoundedImageView travelServiceBg;

  @NonNull
  public final ImageView travelServiceType;

  public ViewTravelServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickView, @NonNull TextView serviceText,
      @NonNull RoundedImageView travelServiceBg, @NonNull ImageView travelServiceType) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.serviceText = serviceText;
    this.travelServiceBg = travelServiceBg;
    this.travelServiceType = travelServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTravelServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; passing the parent
   * to the inflater with attach false only lets it build the root's layout parameters.
   */
  @NonNull
  public static ViewTravelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_travel_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTravelServiceBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The RoundedImageView is found through the same generic lookup as the plain views;
    // findChildViewById takes its return type from the variable, so a view of another class under
    // that id fails with ClassCastException rather than a missing-view error.
    missingId: {
      id = R.id.click_view;
      RelativeLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.travel_service_bg;
      RoundedImageView travelServiceBg = ViewBindings.findChildViewById(rootView, id);
      if (travelServiceBg == null) {
        break missingId;
      }

      id = R.id.travel_service_type;
      ImageView travelServiceType = ViewBindings.findChildViewById(rootView, id);
      if (travelServiceType == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check made on the root itself.
      return new ViewTravelServiceBinding((LinearLayout) rootView, clickView, serviceText,
          travelServiceBg, travelServiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
