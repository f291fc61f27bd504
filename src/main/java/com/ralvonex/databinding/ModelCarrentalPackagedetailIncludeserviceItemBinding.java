/*
 * Binds one included-service row of the car rental package detail layout: a ConstraintLayout root
 * with an icon ImageView and a text TextView. inflate creates the row and passes its root to bind;
 * bind fetches the icon first and the text second, and builds the object only when both exist. A
 * missing view ends in a NullPointerException naming its id, and the root must be a
 * ConstraintLayout for the final cast.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelCarrentalPackagedetailIncludeserviceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView modelCarrentalPackagedetailServiceIcon;

  @NonNull
  public final TextView modelCarrentalPackagedetailServiceincludeText;

  public ModelCarrentalPackagedetailIncludeserviceItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView modelCarrentalPackagedetailServiceIcon,
      @NonNull TextView modelCarrentalPackagedetailServiceincludeText) {
    this.rootView = rootView;
    this.modelCarrentalPackagedetailServiceIcon = modelCarrentalPackagedetailServiceIcon;
    this.modelCarrentalPackagedetailServiceincludeText = modelCarrentalPackagedetailServiceincludeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCarrentalPackagedetailIncludeserviceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCarrentalPackagedetailIncludeserviceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root itself comes back for bind; parent, when given, only
    // shapes its layout params until the addView below.
    View root = inflater.inflate(R.layout.model_carrental_packagedetail_includeservice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCarrentalPackagedetailIncludeserviceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      // Icon before text: if both are missing, the break happens here and the message names the
      // icon id, never the text id.
      id = R.id.model_carrental_packagedetail_service_icon;
      ImageView modelCarrentalPackagedetailServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPackagedetailServiceIcon == null) {
        break missingId;
      }

      id = R.id.model_carrental_packagedetail_serviceinclude_text;
      TextView modelCarrentalPackagedetailServiceincludeText = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPackagedetailServiceincludeText == null) {
        break missingId;
      }

      // Both views were found; the cast of the root to ConstraintLayout is the last check and
      // throws ClassCastException for any other root type.
      return new ModelCarrentalPackagedetailIncludeserviceItemBinding((ConstraintLayout) rootView,
          modelCarrentalPackagedetailServiceIcon, modelCarrentalPackagedetailServiceincludeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
