/*
 * Binds the contact-us layout, whose ConstraintLayout root holds ten required children: six
 * TextViews, a LinearLayout, a RelativeLayout, a RecyclerView and a plain View named
 * vouncherTvContactUsDivider. Each field is final and set once by the constructor, so the
 * references stay tied to one inflated tree. inflate attaches the root only when asked and then
 * calls bind. bind checks the ten ids in a fixed sequence and throws at the first absent view,
 * reporting that view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOrderContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView askDravoroClick;

  @NonNull
  public final TextView askDravoroTv;

  @NonNull
  public final TextView askDravoroVoucherDesc;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final TextView tvContactUsDravoroTitle;

  @NonNull
  public final RelativeLayout voucherClickLayout;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only holds the reference.
   */
  @NonNull
  public final RecyclerView vouncherTvContactRvLocal;

  @NonNull
  public final TextView vouncherTvContactTvLocal;

  @NonNull
  public final TextView vouncherTvContactUs24SupportTitle;

  /**
   * Typed as plain View, so any widget type may carry id vouncher_tv_contact_us_divider without a
   * cast failure in bind.
   */
  @NonNull
  public final View vouncherTvContactUsDivider;

  /**
   * Arguments follow the same order as the lookups in bind. The constructor stores them without
   * checks, so calling it directly with null skips the checks bind makes.
   */
  public ModelOrderContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askDravoroClick, @NonNull TextView askDravoroTv,
      @NonNull TextView askDravoroVoucherDesc, @NonNull LinearLayout contactUsLayout,
      @NonNull TextView tvContactUsDravoroTitle, @NonNull RelativeLayout voucherClickLayout,
      @NonNull RecyclerView vouncherTvContactRvLocal, @NonNull TextView vouncherTvContactTvLocal,
      @NonNull TextView vouncherTvContactUs24SupportTitle,
      @NonNull View vouncherTvContactUsDivider) {
    this.rootView = rootView;
    this.askDravoroClick = askDravoroClick;
    this.askDravoroTv = askDravoroTv;
    this.askDravoroVoucherDesc = askDravoroVoucherDesc;
    this.contactUsLayout = contactUsLayout;
    this.tvContactUsDravoroTitle = tvContactUsDravoroTitle;
    this.voucherClickLayout = voucherClickLayout;
    this.vouncherTvContactRvLocal = vouncherTvContactRvLocal;
    this.vouncherTvContactTvLocal = vouncherTvContactTvLocal;
    this.vouncherTvContactUs24SupportTitle = vouncherTvContactUs24SupportTitle;
    this.vouncherTvContactUsDivider = vouncherTvContactUsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent decides attaching just below,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.model_order_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderContactUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ten lookups follow in field order, and id is reassigned before each one, so it always
      // names the view about to be checked when the block is left.
      id = R.id.ask_dravoro_click;
      TextView askDravoroClick = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroClick == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_tv;
      TextView askDravoroTv = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroTv == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_voucher_desc;
      TextView askDravoroVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroVoucherDesc == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_dravoro_title;
      TextView tvContactUsDravoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsDravoroTitle == null) {
        break missingId;
      }

      id = R.id.voucher_click_layout;
      RelativeLayout voucherClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherClickLayout == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_rv_local;
      // Typed as RecyclerView, so a view of another type under vouncher_tv_contact_rv_local makes
      // this assignment throw ClassCastException before the null check.
      RecyclerView vouncherTvContactRvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactRvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_tv_local;
      TextView vouncherTvContactTvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactTvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_24_support_title;
      TextView vouncherTvContactUs24SupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUs24SupportTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_divider;
      View vouncherTvContactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUsDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ModelOrderContactUsBinding((ConstraintLayout) rootView, askDravoroClick, askDravoroTv,
          askDravoroVoucherDesc, contactUsLayout, tvContactUsDravoroTitle, voucherClickLayout,
          vouncherTvContactRvLocal, vouncherTvContactTvLocal, vouncherTvContactUs24SupportTitle,
          vouncherTvContactUsDivider);
    }
    // Example: if the first six views exist but vouncher_tv_contact_rv_local does not, id equals
    // R.id.vouncher_tv_contact_rv_local and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
