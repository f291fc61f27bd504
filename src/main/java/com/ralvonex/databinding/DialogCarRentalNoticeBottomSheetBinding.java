/*
 * Binds dialog_car_rental_notice_bottom_sheet, whose root is a NestedScrollView containing an
 * add-all LinearLayout, a title TextView and a top line view. bind looks up three children by ID
 * but takes nestedScrollingLayout from the root itself, so that field and rootView are the same
 * object. Lookups run in field order, and the first missing ID ends the method with a
 * NullPointerException naming it.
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

public final class DialogCarRentalNoticeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout carRentalLlAddAll;

  /**
   * This is the same instance as rootView; it is not searched for among the children.
   */
  @NonNull
  public final NestedScrollView nestedScrollingLayout;

  @NonNull
  public final TextView preTitleNameTv;

  /**
   * Kept as a plain View, so only its presence is checked, not its type.
   */
  @NonNull
  public final View topLine;

  public DialogCarRentalNoticeBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout carRentalLlAddAll, @NonNull NestedScrollView nestedScrollingLayout,
      @NonNull TextView preTitleNameTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.carRentalLlAddAll = carRentalLlAddAll;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.preTitleNameTv = preTitleNameTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarRentalNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarRentalNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_car_rental_notice_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarRentalNoticeBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.car_rental_ll_add_all;
      LinearLayout carRentalLlAddAll = ViewBindings.findChildViewById(rootView, id);
      if (carRentalLlAddAll == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so this step cannot take the
      // missing-view path and id still holds car_rental_ll_add_all.
      NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;

      id = R.id.pre_title_name_tv;
      TextView preTitleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (preTitleNameTv == null) {
        break missingId;
      }

      // Worked case: if car_rental_ll_add_all and pre_title_name_tv exist but top_line does not,
      // id is R.id.top_line at the break and the message ends in id/top_line.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new DialogCarRentalNoticeBottomSheetBinding((NestedScrollView) rootView,
          carRentalLlAddAll, nestedScrollingLayout, preTitleNameTv, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
