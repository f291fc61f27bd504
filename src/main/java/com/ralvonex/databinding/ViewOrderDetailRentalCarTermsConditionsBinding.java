/*
 * Maps the view_order_detail_rental_car_terms_conditions layout onto final fields for its
 * LinearLayout root and seven children, two of which are RelativeLayout containers. inflate builds
 * the tree from the layout and delegates to bind. bind performs the id lookups one after another
 * and only constructs the binding once all seven are found. A missing child stops the process with
 * an exception naming that id, so no partly filled binding ever exists.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOrderDetailRentalCarTermsConditionsBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView carRentalImportantTv;

  @NonNull
  public final TextView carRentalNoticeTv;

  @NonNull
  public final RelativeLayout importantInfoRl;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout noticeRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind checks that these references are non-null; this constructor stores them unchanged.
   */
  public ViewOrderDetailRentalCarTermsConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView carRentalImportantTv,
      @NonNull TextView carRentalNoticeTv, @NonNull RelativeLayout importantInfoRl,
      @NonNull View line, @NonNull RelativeLayout noticeRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.carRentalImportantTv = carRentalImportantTv;
    this.carRentalNoticeTv = carRentalNoticeTv;
    this.importantInfoRl = importantInfoRl;
    this.line = line;
    this.noticeRl = noticeRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailRentalCarTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailRentalCarTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, not the parent, which bind needs
    // as its starting view.
    View root = inflater.inflate(R.layout.view_order_detail_rental_car_terms_conditions, parent, false);
    // The root is added to the parent only on request, and then the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailRentalCarTermsConditionsBinding bind(@NonNull View rootView) {
    // Last id attempted; it identifies the missing view if a lookup fails.
    int id;
    // Breaking here skips construction and goes straight to building the error message.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.car_rental_important_tv;
      TextView carRentalImportantTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalImportantTv == null) {
        break missingId;
      }

      id = R.id.car_rental_notice_tv;
      TextView carRentalNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalNoticeTv == null) {
        break missingId;
      }

      id = R.id.important_info_rl;
      // The view found for important_info_rl must be a RelativeLayout to match this field's type.
      RelativeLayout importantInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoRl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_rl;
      RelativeLayout noticeRl = ViewBindings.findChildViewById(rootView, id);
      if (noticeRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root must also be a LinearLayout
      // for the cast.
      return new ViewOrderDetailRentalCarTermsConditionsBinding((LinearLayout) rootView, bottomLine,
          carRentalImportantTv, carRentalNoticeTv, importantInfoRl, line, noticeRl, titleTv);
    }
    // If notice_rl is absent while the five ids before it were found, id equals notice_rl and the
    // thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
