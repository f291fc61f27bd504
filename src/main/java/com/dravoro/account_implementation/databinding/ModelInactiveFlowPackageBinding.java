/*
 * Binds the model_inactive_flow_package layout, which has a LinearLayout root and four required
 * TextViews. Either inflate overload creates the view tree and hands it to bind. bind looks the
 * four ids up in declaration order and calls the private constructor only after all four are
 * found, so a binding never holds a null field. If any id is absent, bind reports the first absent
 * one in a NullPointerException and creates no object.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelInactiveFlowPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableLocationTv;

  @NonNull
  public final TextView packageTitleTv;

  @NonNull
  public final TextView packageViewDetailTv;

  @NonNull
  public final TextView validTimeTv;

  /**
   * Private and unchecked; it relies on bind having resolved every argument.
   */
  private ModelInactiveFlowPackageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableLocationTv, @NonNull TextView packageTitleTv,
      @NonNull TextView packageViewDetailTv, @NonNull TextView validTimeTv) {
    this.rootView = rootView;
    this.availableLocationTv = availableLocationTv;
    this.packageTitleTv = packageTitleTv;
    this.packageViewDetailTv = packageViewDetailTv;
    this.validTimeTv = validTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInactiveFlowPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInactiveFlowPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.model_inactive_flow_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInactiveFlowPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run available_location_tv, package_title_tv, package_view_detail_tv, valid_time_tv.
    // If the third is missing, id holds R.id.package_view_detail_tv at the break and valid_time_tv
    // is never searched.
    missingId: {
      id = R.id.available_location_tv;
      TextView availableLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (availableLocationTv == null) {
        break missingId;
      }

      id = R.id.package_title_tv;
      TextView packageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleTv == null) {
        break missingId;
      }

      id = R.id.package_view_detail_tv;
      TextView packageViewDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (packageViewDetailTv == null) {
        break missingId;
      }

      id = R.id.valid_time_tv;
      TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ModelInactiveFlowPackageBinding((LinearLayout) rootView, availableLocationTv,
          packageTitleTv, packageViewDetailTv, validTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
