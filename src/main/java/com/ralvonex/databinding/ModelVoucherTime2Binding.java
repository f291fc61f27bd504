/*
 * Inflates the model_voucher_time_2 layout and exposes its root LinearLayout together with twelve
 * required children: title, pick-up and return date, time-range and title texts, a duration text,
 * a divider, a shadow layout, and the Barrier and Guideline helpers of ConstraintLayout. inflate
 * creates the view tree and hands it to bind, which looks up every child by ID beneath the root.
 * The constructor only stores what it is given without checking it, so bind is where the presence
 * of each child is enforced.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelVoucherTime2Binding implements ViewBinding {
  public final LinearLayout rootLayout;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so whatever view class the layout places under the divider ID satisfies
   * the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView pickUpDateTv;

  @NonNull
  public final TextView pickUpTimeRangeTv;

  @NonNull
  public final TextView pickUpTimeTitleTv;

  @NonNull
  public final TextView returnDateTv;

  @NonNull
  public final TextView returnTimeRangeTv;

  @NonNull
  public final TextView returnTimeTitleTv;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelVoucherTime2Binding(LinearLayout rootLayout, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull TextView durationTv, @NonNull Guideline guideLine,
      @NonNull TextView pickUpDateTv, @NonNull TextView pickUpTimeRangeTv,
      @NonNull TextView pickUpTimeTitleTv, @NonNull TextView returnDateTv,
      @NonNull TextView returnTimeRangeTv, @NonNull TextView returnTimeTitleTv,
      @NonNull LinearLayout shadowView, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.divider = divider;
    this.durationTv = durationTv;
    this.guideLine = guideLine;
    this.pickUpDateTv = pickUpDateTv;
    this.pickUpTimeRangeTv = pickUpTimeRangeTv;
    this.pickUpTimeTitleTv = pickUpTimeTitleTv;
    this.returnDateTv = returnDateTv;
    this.returnTimeRangeTv = returnTimeRangeTv;
    this.returnTimeTitleTv = returnTimeTitleTv;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModelVoucherTime2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherTime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; the root is added to it below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.model_voucher_time_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherTime2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block tries the twelve IDs in a fixed order and leaves at the first null;
    // because id is reassigned before each lookup, it then names that first missing child, so a
    // layout lacking both duration_tv and title_tv reports duration_tv.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's descendants and casts the match to the declared
      // type, so a view of another class under this ID throws ClassCastException instead of
      // reaching the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.pick_up_date_tv;
      TextView pickUpDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpDateTv == null) {
        break missingId;
      }

      id = R.id.pick_up_time_range_tv;
      TextView pickUpTimeRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeRangeTv == null) {
        break missingId;
      }

      id = R.id.pick_up_time_title_tv;
      TextView pickUpTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.return_date_tv;
      TextView returnDateTv = ViewBindings.findChildViewById(rootView, id);
      if (returnDateTv == null) {
        break missingId;
      }

      id = R.id.return_time_range_tv;
      TextView returnTimeRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnTimeRangeTv == null) {
        break missingId;
      }

      id = R.id.return_time_title_tv;
      TextView returnTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (returnTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast after all
      // children were found.
      return new ModelVoucherTime2Binding((LinearLayout) rootView, barrier, divider, durationTv,
          guideLine, pickUpDateTv, pickUpTimeRangeTv, pickUpTimeTitleTv, returnDateTv,
          returnTimeRangeTv, returnTimeTitleTv, shadowView, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like Missing required view with ID: <package>:id/duration_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
