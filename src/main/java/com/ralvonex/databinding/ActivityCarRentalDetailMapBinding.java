/*
 * Wraps the car rental detail map layout: a ConstraintLayout root holding a KMapView, two
 * KImageView children, two LinearLayouts, a RecyclerView and two TextViews. inflate creates the
 * layout and passes its root to bind. bind resolves all eight children by id in a fixed order and
 * builds the holder. The first child that cannot be found ends the lookup and raises a
 * NullPointerException naming its id, so no field of a returned holder is null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ActivityCarRentalDetailMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout bottomSheetTop;

  @NonNull
  public final KImageView carDetailMapBackBtn;

  @NonNull
  public final KMapView carMapView;

  @NonNull
  public final RecyclerView ctRv;

  @NonNull
  public final LinearLayout nearByInfoBottomSheet;

  @NonNull
  public final KImageView nearByInfoShowBtn;

  @NonNull
  public final TextView tabLeftTv;

  @NonNull
  public final TextView tabRightTv;

  /**
   * Copies the nine references into final fields with no checks, relying on bind to have found
   * each one first.
   */
  public ActivityCarRentalDetailMapBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout bottomSheetTop, @NonNull KImageView carDetailMapBackBtn,
      @NonNull KMapView carMapView, @NonNull RecyclerView ctRv,
      @NonNull LinearLayout nearByInfoBottomSheet, @NonNull KImageView nearByInfoShowBtn,
      @NonNull TextView tabLeftTv, @NonNull TextView tabRightTv) {
    this.root = root;
    this.bottomSheetTop = bottomSheetTop;
    this.carDetailMapBackBtn = carDetailMapBackBtn;
    this.carMapView = carMapView;
    this.ctRv = ctRv;
    this.nearByInfoBottomSheet = nearByInfoBottomSheet;
    this.nearByInfoShowBtn = nearByInfoShowBtn;
    this.tabLeftTv = tabLeftTv;
    this.tabRightTv = tabRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCarRentalDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the returned tree is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarRentalDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned View is the layout root. Attaching through
    // inflate would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.activity_car_rental_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarRentalDetailMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first in this
      // order is reported.
      id = R.id.bottomSheetTop;
      LinearLayout bottomSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTop == null) {
        break missingId;
      }

      id = R.id.carDetailMapBackBtn;
      KImageView carDetailMapBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (carDetailMapBackBtn == null) {
        break missingId;
      }

      id = R.id.carMapView;
      KMapView carMapView = ViewBindings.findChildViewById(rootView, id);
      if (carMapView == null) {
        break missingId;
      }

      id = R.id.ctRv;
      RecyclerView ctRv = ViewBindings.findChildViewById(rootView, id);
      if (ctRv == null) {
        break missingId;
      }

      id = R.id.nearByInfoBottomSheet;
      LinearLayout nearByInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (nearByInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.nearByInfoShowBtn;
      KImageView nearByInfoShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (nearByInfoShowBtn == null) {
        break missingId;
      }

      // The layout id here is tab_left_tv while the field is tabLeftTv; the lookup goes by the id,
      // not by the field name.
      id = R.id.tab_left_tv;
      TextView tabLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (tabLeftTv == null) {
        break missingId;
      }

      id = R.id.tab_right_tv;
      TextView tabRightTv = ViewBindings.findChildViewById(rootView, id);
      if (tabRightTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new ActivityCarRentalDetailMapBinding((ConstraintLayout) rootView, bottomSheetTop,
          carDetailMapBackBtn, carMapView, ctRv, nearByInfoBottomSheet, nearByInfoShowBtn,
          tabLeftTv, tabRightTv);
    }
    // id still holds the value of the lookup that failed, so its resource name identifies the
    // missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
