/*
 * Maps the model_ttd_package_info layout onto typed fields: a LinearLayout root, seven text views
 * for package name, booking, charge and pick-up or return times, and three nested LinearLayouts.
 * Inflation and binding follow one path. The inflate overloads create the view tree and hand it to
 * bind, which looks up all ten children under the root in a fixed order. bind builds the binding
 * only when every child exists; otherwise it throws with the name of the first one missing.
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

public final class ModelTtdPackageInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookingTimeTv;

  @NonNull
  public final LinearLayout bookingUnitLayout;

  @NonNull
  public final TextView bookingUnitTv;

  @NonNull
  public final TextView chargeDaysTv;

  @NonNull
  public final LinearLayout itemRectBg;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final TextView pickUpTimeTv;

  @NonNull
  public final TextView returnTimeTv;

  @NonNull
  public final LinearLayout wifiBookTimeLayout;

  @NonNull
  public final TextView wifiViewDetailClick;

  /**
   * Takes the root and ten child views in the order bind resolves them and stores them without
   * checks, so direct callers must pass non-null views themselves.
   */
  public ModelTtdPackageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingTimeTv, @NonNull LinearLayout bookingUnitLayout,
      @NonNull TextView bookingUnitTv, @NonNull TextView chargeDaysTv,
      @NonNull LinearLayout itemRectBg, @NonNull TextView packageNameTv,
      @NonNull TextView pickUpTimeTv, @NonNull TextView returnTimeTv,
      @NonNull LinearLayout wifiBookTimeLayout, @NonNull TextView wifiViewDetailClick) {
    this.rootView = rootView;
    this.bookingTimeTv = bookingTimeTv;
    this.bookingUnitLayout = bookingUnitLayout;
    this.bookingUnitTv = bookingUnitTv;
    this.chargeDaysTv = chargeDaysTv;
    this.itemRectBg = itemRectBg;
    this.packageNameTv = packageNameTv;
    this.pickUpTimeTv = pickUpTimeTv;
    this.returnTimeTv = returnTimeTv;
    this.wifiBookTimeLayout = wifiBookTimeLayout;
    this.wifiViewDetailClick = wifiViewDetailClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTtdPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTtdPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attach is false so the layout's own root
    // comes back for bind. The later addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_ttd_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTtdPackageInfoBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces ten nested ifs: any null lookup breaks straight to the error path
    // with id set to that view. If booking_time_tv through charge_days_tv are all found but
    // item_rect_bg is absent, the last six lookups are skipped and the error names item_rect_bg.
    missingId: {
      id = R.id.booking_time_tv;
      TextView bookingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingTimeTv == null) {
        break missingId;
      }

      id = R.id.booking_unit_layout;
      LinearLayout bookingUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingUnitLayout == null) {
        break missingId;
      }

      id = R.id.booking_unit_tv;
      TextView bookingUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingUnitTv == null) {
        break missingId;
      }

      id = R.id.charge_days_tv;
      TextView chargeDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (chargeDaysTv == null) {
        break missingId;
      }

      // Container views are required just like the text views, and a missing LinearLayout aborts
      // binding the same way.
      id = R.id.item_rect_bg;
      LinearLayout itemRectBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRectBg == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.pick_up_time_tv;
      TextView pickUpTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeTv == null) {
        break missingId;
      }

      id = R.id.return_time_tv;
      TextView returnTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnTimeTv == null) {
        break missingId;
      }

      id = R.id.wifi_book_time_layout;
      LinearLayout wifiBookTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiBookTimeLayout == null) {
        break missingId;
      }

      id = R.id.wifi_view_detail_click;
      TextView wifiViewDetailClick = ViewBindings.findChildViewById(rootView, id);
      if (wifiViewDetailClick == null) {
        break missingId;
      }

      // Six arguments are TextView, so their order must match the parameter list exactly. Swapping
      // two of them would compile but bind the wrong views to fields.
      return new ModelTtdPackageInfoBinding((LinearLayout) rootView, bookingTimeTv,
          bookingUnitLayout, bookingUnitTv, chargeDaysTv, itemRectBg, packageNameTv, pickUpTimeTv,
          returnTimeTv, wifiBookTimeLayout, wifiViewDetailClick);
    }
    // Reached only after a break. It resolves the recorded ID to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
