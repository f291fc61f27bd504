/*
 * Binds the fragment_voucher_list layout. inflate builds its view tree and hands the root to bind,
 * which finds five child views by ID, among them an EpoxyRecyclerView, and stores them with the
 * ConstraintLayout root in final fields. The lookups run in a fixed order and stop at the first
 * absent ID, which bind reports by throwing, so a binding returned to a caller always holds all
 * five views.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.cashier_implementation.R;

public final class FragmentVoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mClose;

  @NonNull
  public final EpoxyRecyclerView mEpoxyRecyclerView;

  @NonNull
  public final ConstraintLayout mHeader;

  @NonNull
  public final TextView mTitleDivider;

  @NonNull
  public final TextView mTitleName;

  private FragmentVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mClose, @NonNull EpoxyRecyclerView mEpoxyRecyclerView,
      @NonNull ConstraintLayout mHeader, @NonNull TextView mTitleDivider,
      @NonNull TextView mTitleName) {
    // Reached only from bind, after every lookup has returned a view.
    this.rootView = rootView;
    this.mClose = mClose;
    this.mEpoxyRecyclerView = mEpoxyRecyclerView;
    this.mHeader = mHeader;
    this.mTitleDivider = mTitleDivider;
    this.mTitleName = mTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lends its layout parameters, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, and id then still names that view. For
    // example, a missing mHeader leaves id at R.id.mHeader, and mTitleDivider and mTitleName are
    // never looked up.
    missingId: {
      id = R.id.mClose;
      AppCompatImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mEpoxyRecyclerView;
      EpoxyRecyclerView mEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mEpoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.mHeader;
      ConstraintLayout mHeader = ViewBindings.findChildViewById(rootView, id);
      if (mHeader == null) {
        break missingId;
      }

      id = R.id.mTitleDivider;
      TextView mTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (mTitleDivider == null) {
        break missingId;
      }

      id = R.id.mTitleName;
      TextView mTitleName = ViewBindings.findChildViewById(rootView, id);
      if (mTitleName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root of the bound tree is a
      // ConstraintLayout.
      return new FragmentVoucherListBinding((ConstraintLayout) rootView, mClose, mEpoxyRecyclerView,
          mHeader, mTitleDivider, mTitleName);
    }
    // Only reachable after a break. The resource name of the failing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
