/*
 * Binds the booking detail info section, rooted at a LinearLayout with a title, a FlexboxLayout
 * button area, hint and info layouts, and paired click text views and layouts. bind fetches ten
 * required children by id, breaking out on the first null, and constructs the binding only when
 * none is missing. A missing child is reported as a NullPointerException carrying its resource
 * name, and both inflate overloads route through bind, so the checks run however the view was
 * obtained.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

public final class ModelBookingDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookingDetailTitleTv;

  /**
   * FlexboxLayout comes from the flexbox library; a child with this id of another class makes the
   * cast in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FlexboxLayout buttonAreaLayout;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView mergePayHintTv;

  @NonNull
  public final TextView reciptHintTv;

  @NonNull
  public final TextView viewELevyClick;

  @NonNull
  public final LinearLayout viewELevyLayout;

  @NonNull
  public final TextView viewReciptClick;

  @NonNull
  public final LinearLayout viewReciptLayout;

  public ModelBookingDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingDetailTitleTv, @NonNull FlexboxLayout buttonAreaLayout,
      @NonNull LinearLayout hintLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView mergePayHintTv, @NonNull TextView reciptHintTv,
      @NonNull TextView viewELevyClick, @NonNull LinearLayout viewELevyLayout,
      @NonNull TextView viewReciptClick, @NonNull LinearLayout viewReciptLayout) {
    this.rootView = rootView;
    this.bookingDetailTitleTv = bookingDetailTitleTv;
    this.buttonAreaLayout = buttonAreaLayout;
    this.hintLayout = hintLayout;
    this.infoLayout = infoLayout;
    this.mergePayHintTv = mergePayHintTv;
    this.reciptHintTv = reciptHintTv;
    this.viewELevyClick = viewELevyClick;
    this.viewELevyLayout = viewELevyLayout;
    this.viewReciptClick = viewReciptClick;
    this.viewReciptLayout = viewReciptLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, reaches bind; the parent
    // supplies layout params, and addView attaches only if asked.
    View root = inflater.inflate(R.layout.model_booking_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break id names the failing child;
    // e.g. with view_e_levy_layout absent, seven lookups succeed, the eighth breaks, and the last
    // two are never tried.
    missingId: {
      id = R.id.booking_detail_title_tv;
      TextView bookingDetailTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.button_area_layout;
      FlexboxLayout buttonAreaLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonAreaLayout == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.merge_pay_hint_tv;
      TextView mergePayHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergePayHintTv == null) {
        break missingId;
      }

      id = R.id.recipt_hint_tv;
      TextView reciptHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reciptHintTv == null) {
        break missingId;
      }

      id = R.id.view_e_levy_click;
      // The click text views and their layouts are looked up separately, so each member of a pair
      // is required on its own.
      TextView viewELevyClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewELevyClick == null) {
        break missingId;
      }

      id = R.id.view_e_levy_layout;
      LinearLayout viewELevyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewELevyLayout == null) {
        break missingId;
      }

      id = R.id.view_recipt_click;
      TextView viewReciptClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewReciptClick == null) {
        break missingId;
      }

      id = R.id.view_recipt_layout;
      LinearLayout viewReciptLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewReciptLayout == null) {
        break missingId;
      }

      // Construction happens only after all ten children were found, and the root is cast to
      // LinearLayout only at this point.
      return new ModelBookingDetailInfoBinding((LinearLayout) rootView, bookingDetailTitleTv,
          buttonAreaLayout, hintLayout, infoLayout, mergePayHintTv, reciptHintTv, viewELevyClick,
          viewELevyLayout, viewReciptClick, viewReciptLayout);
    }
    // getResourceName converts the id to package:type/name form; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
