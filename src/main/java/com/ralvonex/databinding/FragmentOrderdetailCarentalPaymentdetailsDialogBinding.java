/*
 * Binds R.layout.fragment_orderdetail_carental_paymentdetails_dialog, rooted in a
 * NestedScrollView, to typed fields that include an EpoxyRecyclerView. inflate hands the inflated
 * root to bind, which looks up four children by ID, takes the root itself as
 * nestedScrollingLayout, and throws with the first missing ID's name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class FragmentOrderdetailCarentalPaymentdetailsDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView carRentalPackageDialogTitle;

  @NonNull
  public final View modelCarrentalPaymentdetailItemBottomline;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollingLayout;

  /**
   * Declared as EpoxyRecyclerView, so the view with ID recycler_view must be that class or a
   * subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View topLine;

  public FragmentOrderdetailCarentalPaymentdetailsDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView carRentalPackageDialogTitle,
      @NonNull View modelCarrentalPaymentdetailItemBottomline,
      @NonNull NestedScrollView nestedScrollingLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.carRentalPackageDialogTitle = carRentalPackageDialogTitle;
    this.modelCarrentalPaymentdetailItemBottomline = modelCarrentalPaymentdetailItemBottomline;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.recyclerView = recyclerView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderdetailCarentalPaymentdetailsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderdetailCarentalPaymentdetailsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, supplies the root's LayoutParams, and addView
    // attaches only when asked, needing a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_orderdetail_carental_paymentdetails_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so if both car_rental_package_dialog_title and top_line are
   * missing, only the former is reported.
   */
  @NonNull
  public static FragmentOrderdetailCarentalPaymentdetailsDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.car_rental_package_dialog_title;
      TextView carRentalPackageDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageDialogTitle == null) {
        break missingId;
      }

      id = R.id.model_carrental_paymentdetail_item_bottomline;
      View modelCarrentalPaymentdetailItemBottomline = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPaymentdetailItemBottomline == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs only after the first two children are found, so
      // with a non-NestedScrollView root and a missing title view, the missing-view error is what
      // gets thrown.
      NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new FragmentOrderdetailCarentalPaymentdetailsDialogBinding((NestedScrollView) rootView,
          carRentalPackageDialogTitle, modelCarrentalPaymentdetailItemBottomline,
          nestedScrollingLayout, recyclerView, topLine);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
