/*
 * Holds typed references to the views of the view_booking_combine layout, so callers reach them
 * without repeated lookups. Callers get an instance in one of two ways: from an inflate overload,
 * which builds the view tree and passes its root to bind, or by calling bind on a tree that
 * already exists. bind looks up each required child by resource ID in a fixed order. It builds the
 * binding only when every lookup succeeds, and otherwise throws with the name of the first ID it
 * could not find. All fields are final, so an instance never changes after construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.SmallLoadIndicatorView;

/**
 * When an instance comes from bind, every field is non-null, because bind throws before
 * construction if any lookup fails; rootLayout and rootView refer to the same FrameLayout object.
 */
public final class ViewBookingCombineBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout beforePayLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelPriceTitle;

  @NonNull
  public final PriceView cancelPriceView;

  @NonNull
  public final LinearLayout combineButton;

  @NonNull
  public final TextView combineClick;

  @NonNull
  public final LinearLayout defaultPriceLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final View lineSection;

  @NonNull
  public final ImageButton listClose;

  @NonNull
  public final SmallLoadIndicatorView loadingView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor only stores references and checks nothing, so code that calls it directly
   * instead of through bind must supply matching non-null views itself.
   */
  public ViewBookingCombineBinding(FrameLayout rootView, LinearLayout beforePayLayout,
      LinearLayout buttonLayout, TextView cancelPriceTitle, PriceView cancelPriceView,
      LinearLayout combineButton, TextView combineClick, LinearLayout defaultPriceLayout,
      TextView descTv, EpoxyRecyclerView epoxyRecyclerView, View lineSection, ImageButton listClose,
      SmallLoadIndicatorView loadingView, LinearLayout priceLayout, TextView priceTitle,
      PriceView priceView, FrameLayout rootLayout, View shadowView, TextView titleTv) {
    this.rootView = rootView;
    this.beforePayLayout = beforePayLayout;
    this.buttonLayout = buttonLayout;
    this.cancelPriceTitle = cancelPriceTitle;
    this.cancelPriceView = cancelPriceView;
    this.combineButton = combineButton;
    this.combineClick = combineClick;
    this.defaultPriceLayout = defaultPriceLayout;
    this.descTv = descTv;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.lineSection = lineSection;
    this.listClose = listClose;
    this.loadingView = loadingView;
    this.priceLayout = priceLayout;
    this.priceTitle = priceTitle;
    this.priceView = priceView;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookingCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookingCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false makes
    // the call return the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_booking_combine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a lookup fails, the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewBookingCombineBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break out of the labeled block
    // it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.before_pay_layout;
      // findChildViewById searches the views below rootView, not rootView itself; each result is
      // cast to the expected type, so a view with the right ID but another class throws
      // ClassCastException here.
      LinearLayout beforePayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (beforePayLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_price_title;
      TextView cancelPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPriceTitle == null) {
        break missingId;
      }

      id = R.id.cancel_price_view;
      PriceView cancelPriceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPriceView == null) {
        break missingId;
      }

      id = R.id.combine_button;
      LinearLayout combineButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (combineButton == null) {
        break missingId;
      }

      id = R.id.combine_click;
      TextView combineClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (combineClick == null) {
        break missingId;
      }

      id = R.id.default_price_layout;
      LinearLayout defaultPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultPriceLayout == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.line_section;
      // lineSection is kept as a plain View, so there is no cast and any view class with this ID
      // is accepted; shadowView below works the same way.
      View lineSection = ViewBindings.findChildViewById(rootView, id);
      if (lineSection == null) {
        break missingId;
      }

      id = R.id.list_close;
      ImageButton listClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (listClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SmallLoadIndicatorView loadingView = (SmallLoadIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // rootLayout is not looked up because it is the root itself; a root that is not a
      // FrameLayout throws ClassCastException here, and id is left unchanged.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewBookingCombineBinding((FrameLayout) rootView, beforePayLayout, buttonLayout,
          cancelPriceTitle, cancelPriceView, combineButton, combineClick, defaultPriceLayout,
          descTv, epoxyRecyclerView, lineSection, listClose, loadingView, priceLayout, priceTitle,
          priceView, rootLayout, shadowView, titleTv);
    }
    // Lookups stop at the first failure, so only one missing ID is ever reported; if both
    // price_view and title_tv are absent, id still holds R.id.price_view and the message ends with
    // a name of the form package:id/price_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
