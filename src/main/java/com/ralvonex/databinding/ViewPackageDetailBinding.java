/*
 * Holds typed references to the nine required views of a merge-style package-detail layout: price
 * rows and PriceViews, a progress row with an image, a divider, a shadow, a credit text and a
 * clickable row. inflate merges the layout into the given parent and then calls bind on that
 * parent, so every reference is found below the caller's container and getRoot returns that
 * container. A binding is built only after all nine lookups succeed.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewPackageDetailBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent, not a view defined by the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout pbLlPrice;

  @NonNull
  public final View pdDivider;

  @NonNull
  public final ImageView pdImvProgress;

  @NonNull
  public final LinearLayout pdLlProgress;

  @NonNull
  public final PriceView pdPv;

  @NonNull
  public final PriceView pdRetailsPrice;

  @NonNull
  public final View pdShadow;

  @NonNull
  public final TextView pdTvCredit;

  @NonNull
  public final LinearLayout viewPackageDetailClick;

  public ViewPackageDetailBinding(@NonNull View rootView, @NonNull LinearLayout pbLlPrice,
      @NonNull View pdDivider, @NonNull ImageView pdImvProgress,
      @NonNull LinearLayout pdLlProgress, @NonNull PriceView pdPv,
      @NonNull PriceView pdRetailsPrice, @NonNull View pdShadow, @NonNull TextView pdTvCredit,
      @NonNull LinearLayout viewPackageDetailClick) {
    this.rootView = rootView;
    this.pbLlPrice = pbLlPrice;
    this.pdDivider = pdDivider;
    this.pdImvProgress = pdImvProgress;
    this.pdLlProgress = pdLlProgress;
    this.pdPv = pdPv;
    this.pdRetailsPrice = pdRetailsPrice;
    this.pdShadow = pdShadow;
    this.pdTvCredit = pdTvCredit;
    this.viewPackageDetailClick = viewPackageDetailClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each first records its id; the first view not found ends the
    // block with id still holding its id, so later views are not searched.
    missingId: {
      id = R.id.pb_ll_price;
      LinearLayout pbLlPrice = ViewBindings.findChildViewById(rootView, id);
      if (pbLlPrice == null) {
        break missingId;
      }

      id = R.id.pd_divider;
      View pdDivider = ViewBindings.findChildViewById(rootView, id);
      if (pdDivider == null) {
        break missingId;
      }

      id = R.id.pd_imv_progress;
      ImageView pdImvProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdImvProgress == null) {
        break missingId;
      }

      id = R.id.pd_ll_progress;
      LinearLayout pdLlProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdLlProgress == null) {
        break missingId;
      }

      id = R.id.pd_pv;
      // findChildViewById is generic, so a view with this id that is not a PriceView fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      PriceView pdPv = ViewBindings.findChildViewById(rootView, id);
      if (pdPv == null) {
        break missingId;
      }

      id = R.id.pd_retails_price;
      PriceView pdRetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (pdRetailsPrice == null) {
        break missingId;
      }

      id = R.id.pd_shadow;
      View pdShadow = ViewBindings.findChildViewById(rootView, id);
      if (pdShadow == null) {
        break missingId;
      }

      id = R.id.pd_tv_credit;
      TextView pdTvCredit = ViewBindings.findChildViewById(rootView, id);
      if (pdTvCredit == null) {
        break missingId;
      }

      id = R.id.view_package_detail_click;
      LinearLayout viewPackageDetailClick = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageDetailClick == null) {
        break missingId;
      }

      return new ViewPackageDetailBinding(rootView, pbLlPrice, pdDivider, pdImvProgress,
          pdLlProgress, pdPv, pdRetailsPrice, pdShadow, pdTvCredit, viewPackageDetailClick);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, a
    // missing pd_divider is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater attaches the inflated views to parent,
    // which is why bind then runs on parent itself.
    inflater.inflate(R.layout.view_package_detail, parent);
    return bind(parent);
  }
}
