/*
 * Binds two TextViews and one plain View of the view_car_rental_info_desc_bottom_dialog layout,
 * whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind finds
 * the three children by ID in order, and throws with the name of the first one missing.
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

public final class ViewCarRentalInfoDescBottomDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView carRentalPackageDialogContent;

  @NonNull
  public final TextView carRentalPackageDialogTitle;

  @NonNull
  public final View topLine;

  public ViewCarRentalInfoDescBottomDialogBinding(LinearLayout rootView,
      TextView carRentalPackageDialogContent, TextView carRentalPackageDialogTitle,
      View topLine) {
    this.rootView = rootView;
    this.carRentalPackageDialogContent = carRentalPackageDialogContent;
    this.carRentalPackageDialogTitle = carRentalPackageDialogTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarRentalInfoDescBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarRentalInfoDescBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the returned view as the layout's own root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_car_rental_info_desc_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarRentalInfoDescBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_rental_package_dialog_content;
      // Content is looked up before title, so when both are missing the error names
      // car_rental_package_dialog_content.
      TextView carRentalPackageDialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageDialogContent == null) {
        break missingId;
      }

      id = R.id.car_rental_package_dialog_title;
      TextView carRentalPackageDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageDialogTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      // topLine is kept as a plain View, so there is no cast and any view class with this ID is
      // accepted.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; any other root
      // class throws ClassCastException here.
      return new ViewCarRentalInfoDescBottomDialogBinding((LinearLayout) rootView,
          carRentalPackageDialogContent, carRentalPackageDialogTitle, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
