/*
 * Gives typed access to the two text views of the item_order_detail_car_retanl_package_detail
 * layout and to its LinearLayout root. The inflate overloads create the layout and hand it to
 * bind. bind resolves the title first and the content second, and returns a binding only when both
 * exist; otherwise it throws a NullPointerException with the missing id's name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binds item_order_detail_car_retanl_package_detail. The TextView here is the type from
 * com.dravoro.ui.textview, not the android.widget one.
 */
public final class ItemOrderDetailCarRetanlPackageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCarRentalPackageDetailTitle;

  @NonNull
  public final TextView tvTvCarRentalPackageDetailContent;

  /**
   * Takes the views as given; bind is the path that ensures they are non-null.
   */
  public ItemOrderDetailCarRetanlPackageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarRentalPackageDetailTitle,
      @NonNull TextView tvTvCarRentalPackageDetailContent) {
    this.rootView = rootView;
    this.tvCarRentalPackageDetailTitle = tvCarRentalPackageDetailTitle;
    this.tvTvCarRentalPackageDetailContent = tvTvCarRentalPackageDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout root; parent, if any, only contributes
    // LayoutParams at this point.
    View root = inflater.inflate(R.layout.item_order_detail_car_retanl_package_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // If the title lookup fails, id still holds tv_car_rental_package_detail_title and the content
    // lookup never runs; the message then names the title.
    missingId: {
      id = R.id.tv_car_rental_package_detail_title;
      TextView tvCarRentalPackageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarRentalPackageDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv_car_rental_package_detail_content;
      TextView tvTvCarRentalPackageDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTvCarRentalPackageDetailContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws a ClassCastException
      // otherwise.
      return new ItemOrderDetailCarRetanlPackageDetailBinding((LinearLayout) rootView,
          tvCarRentalPackageDetailTitle, tvTvCarRentalPackageDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
