/*
 * Binds the fragment_voucher_guo layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up twelve child views by ID and passes them, with
 * the root, to the private constructor. The fields are final and set once, so a binding is a fixed
 * view of one inflated tree, read through the public fields and getRoot. If any required ID is
 * absent under the root, bind throws instead of returning a partly filled binding.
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

import com.dravoro.cashier_implementation.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentVoucherGuoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mClose;

  @NonNull
  public final TextView mConfirmExchange;

  @NonNull
  public final TextView mDivider;

  @NonNull
  public final MaterialEditText mEmptyEt;

  @NonNull
  public final ConstraintLayout mHeader;

  @NonNull
  public final MaterialEditText mPass;

  @NonNull
  public final TextView mTitleDivider;

  @NonNull
  public final TextView mTitleName;

  @NonNull
  public final AppCompatImageView mUnAvailableIcon;

  @NonNull
  public final ConstraintLayout mUnAvailableLayout;

  @NonNull
  public final TextView mUnAvailableText;

  @NonNull
  public final MaterialEditText mVoucherCode;

  private FragmentVoucherGuoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mClose, @NonNull TextView mConfirmExchange,
      @NonNull TextView mDivider, @NonNull MaterialEditText mEmptyEt,
      @NonNull ConstraintLayout mHeader, @NonNull MaterialEditText mPass,
      @NonNull TextView mTitleDivider, @NonNull TextView mTitleName,
      @NonNull AppCompatImageView mUnAvailableIcon, @NonNull ConstraintLayout mUnAvailableLayout,
      @NonNull TextView mUnAvailableText, @NonNull MaterialEditText mVoucherCode) {
    // Only bind reaches this private constructor, and it does so only after every lookup has
    // succeeded, so no field is ever null.
    this.rootView = rootView;
    this.mClose = mClose;
    this.mConfirmExchange = mConfirmExchange;
    this.mDivider = mDivider;
    this.mEmptyEt = mEmptyEt;
    this.mHeader = mHeader;
    this.mPass = mPass;
    this.mTitleDivider = mTitleDivider;
    this.mTitleName = mTitleName;
    this.mUnAvailableIcon = mUnAvailableIcon;
    this.mUnAvailableLayout = mUnAvailableLayout;
    this.mUnAvailableText = mUnAvailableText;
    this.mVoucherCode = mVoucherCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherGuoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherGuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the returned View is the layout's own root
    // rather than the parent. A non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_voucher_guo, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand after inflation. attachToParent true with a null parent
      // ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherGuoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on the first null and skips the rest. Reaching
    // the return at its end means all twelve views were found.
    missingId: {
      // id is overwritten before every lookup so that, after a break, it holds the ID of the
      // missing view. For example, if mPass is absent, the lookups of mClose through mHeader have
      // succeeded, id equals R.id.mPass, and the six later lookups never run.
      id = R.id.mClose;
      AppCompatImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mConfirmExchange;
      TextView mConfirmExchange = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmExchange == null) {
        break missingId;
      }

      id = R.id.mDivider;
      TextView mDivider = ViewBindings.findChildViewById(rootView, id);
      if (mDivider == null) {
        break missingId;
      }

      id = R.id.mEmptyEt;
      MaterialEditText mEmptyEt = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyEt == null) {
        break missingId;
      }

      id = R.id.mHeader;
      ConstraintLayout mHeader = ViewBindings.findChildViewById(rootView, id);
      if (mHeader == null) {
        break missingId;
      }

      id = R.id.mPass;
      MaterialEditText mPass = ViewBindings.findChildViewById(rootView, id);
      if (mPass == null) {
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

      id = R.id.mUnAvailableIcon;
      AppCompatImageView mUnAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (mUnAvailableIcon == null) {
        break missingId;
      }

      id = R.id.mUnAvailableLayout;
      ConstraintLayout mUnAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (mUnAvailableLayout == null) {
        break missingId;
      }

      id = R.id.mUnAvailableText;
      TextView mUnAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (mUnAvailableText == null) {
        break missingId;
      }

      id = R.id.mVoucherCode;
      MaterialEditText mVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (mVoucherCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type fails
      // with ClassCastException.
      return new FragmentVoucherGuoBinding((ConstraintLayout) rootView, mClose, mConfirmExchange,
          mDivider, mEmptyEt, mHeader, mPass, mTitleDivider, mTitleName, mUnAvailableIcon,
          mUnAvailableLayout, mUnAvailableText, mVoucherCode);
    }
    // Reached only through a break. getResourceName turns the failing ID into its full resource
    // name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
