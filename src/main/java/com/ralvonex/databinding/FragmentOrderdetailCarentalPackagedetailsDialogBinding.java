/*
 * Binds R.layout.fragment_orderdetail_carental_packagedetails_dialog, whose root is a
 * NestedScrollView, to typed fields. An inflate overload inflates the layout and hands the root to
 * bind. bind takes the root itself as nestedScrollingLayout, then looks up six children by ID in
 * field order and throws with the name of the first one not found. The constructor runs only after
 * every lookup succeeds, and the binding holds just these references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class FragmentOrderdetailCarentalPackagedetailsDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup, so it is never reported as missing.
   */
  @NonNull
  public final NestedScrollView nestedScrollingLayout;

  @NonNull
  public final LinearLayout orderDetailCarrentalPackageDetailAdditionalserviceLayout;

  @NonNull
  public final LinearLayout orderDetailCarrentalPackageDetailInsuranceincludedLayout;

  @NonNull
  public final LinearLayout orderDetailCarrentalPackageDetailServicesincludedLayout;

  @NonNull
  public final TextView orderDetailCarrentalPackageDetailTitleAdditionalservice;

  @NonNull
  public final TextView orderDetailCarrentalPackageDetailTitleInsuranceincluded;

  @NonNull
  public final TextView orderDetailCarrentalPackageDetailTitleServicesincluded;

  /**
   * Typed as plain View, so any view class carrying the top_line ID satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  /**
   * Stores the references without checks; when called from bind, the first two parameters receive
   * the same root object.
   */
  public FragmentOrderdetailCarentalPackagedetailsDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollingLayout,
      @NonNull LinearLayout orderDetailCarrentalPackageDetailAdditionalserviceLayout,
      @NonNull LinearLayout orderDetailCarrentalPackageDetailInsuranceincludedLayout,
      @NonNull LinearLayout orderDetailCarrentalPackageDetailServicesincludedLayout,
      @NonNull TextView orderDetailCarrentalPackageDetailTitleAdditionalservice,
      @NonNull TextView orderDetailCarrentalPackageDetailTitleInsuranceincluded,
      @NonNull TextView orderDetailCarrentalPackageDetailTitleServicesincluded,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.orderDetailCarrentalPackageDetailAdditionalserviceLayout = orderDetailCarrentalPackageDetailAdditionalserviceLayout;
    this.orderDetailCarrentalPackageDetailInsuranceincludedLayout = orderDetailCarrentalPackageDetailInsuranceincludedLayout;
    this.orderDetailCarrentalPackageDetailServicesincludedLayout = orderDetailCarrentalPackageDetailServicesincludedLayout;
    this.orderDetailCarrentalPackageDetailTitleAdditionalservice = orderDetailCarrentalPackageDetailTitleAdditionalservice;
    this.orderDetailCarrentalPackageDetailTitleInsuranceincluded = orderDetailCarrentalPackageDetailTitleInsuranceincluded;
    this.orderDetailCarrentalPackageDetailTitleServicesincluded = orderDetailCarrentalPackageDetailTitleServicesincluded;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentOrderdetailCarentalPackagedetailsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderdetailCarentalPackagedetailsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent, when given, only supplies LayoutParams for the root, and
    // attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_orderdetail_carental_packagedetails_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderdetailCarentalPackagedetailsDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a NestedScrollView
      // throws ClassCastException at once, before any child lookup and outside the missing-ID
      // path.
      NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;

      // Example: if only order_detail_carrental_package_detail_insuranceincluded_layout is absent,
      // this first lookup succeeds, the next one breaks out, and the error names that second ID.
      id = R.id.order_detail_carrental_package_detail_additionalservice_layout;
      LinearLayout orderDetailCarrentalPackageDetailAdditionalserviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailAdditionalserviceLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_carrental_package_detail_insuranceincluded_layout;
      LinearLayout orderDetailCarrentalPackageDetailInsuranceincludedLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailInsuranceincludedLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_carrental_package_detail_servicesincluded_layout;
      LinearLayout orderDetailCarrentalPackageDetailServicesincludedLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailServicesincludedLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_carrental_package_detail_title_additionalservice;
      TextView orderDetailCarrentalPackageDetailTitleAdditionalservice = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailTitleAdditionalservice == null) {
        break missingId;
      }

      id = R.id.order_detail_carrental_package_detail_title_insuranceincluded;
      TextView orderDetailCarrentalPackageDetailTitleInsuranceincluded = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailTitleInsuranceincluded == null) {
        break missingId;
      }

      id = R.id.order_detail_carrental_package_detail_title_servicesincluded;
      TextView orderDetailCarrentalPackageDetailTitleServicesincluded = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCarrentalPackageDetailTitleServicesincluded == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; rootView is cast again here, which cannot
      // fail because the same cast already succeeded above.
      return new FragmentOrderdetailCarentalPackagedetailsDialogBinding((NestedScrollView) rootView,
          nestedScrollingLayout, orderDetailCarrentalPackageDetailAdditionalserviceLayout,
          orderDetailCarrentalPackageDetailInsuranceincludedLayout,
          orderDetailCarrentalPackageDetailServicesincludedLayout,
          orderDetailCarrentalPackageDetailTitleAdditionalservice,
          orderDetailCarrentalPackageDetailTitleInsuranceincluded,
          orderDetailCarrentalPackageDetailTitleServicesincluded, topLine);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null;
    // getResourceName throws Resources.NotFoundException if that ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the error for a required view that was not found; no binding object
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
