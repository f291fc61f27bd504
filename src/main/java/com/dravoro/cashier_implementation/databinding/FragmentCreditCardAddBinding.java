/*
 * Connects the views of the fragment_credit_card_add layout (a card form, tip rows, a save-card
 * row, supported card types, terms text and a toolbar) to typed fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and calls the private constructor only when all thirteen are found. A missing child
 * stops the lookup at the first gap and raises a NullPointerException that names that id, so a
 * layout edit that drops or renames a view fails here rather than leaving a null field.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.kcardform.CardForm;
import com.dravoro.cashier_implementation.kcardform.SupportedCardTypesView;
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView;
import com.dravoro.ui.textview.TextView;

/**
 * Instances are made only by bind, so every public field refers to a view found under the same
 * root that getRoot returns.
 */
public final class FragmentCreditCardAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardForm mCardForm;

  @NonNull
  public final LinearLayout mDeductionTipsLayout;

  @NonNull
  public final TextView mDeductionTipsTv;

  @NonNull
  public final CasherGlobalTipsTopView mGlobalTipTopView;

  @NonNull
  public final LinearLayout mSafetyTipsLayout;

  @NonNull
  public final TextView mSafetyTipsTv;

  @NonNull
  public final AppCompatCheckBox mSaveCardCb;

  @NonNull
  public final AppCompatImageView mSaveCardIcon;

  @NonNull
  public final LinearLayout mSaveCardLayout;

  @NonNull
  public final SupportedCardTypesView mSupportedCardTypes;

  @NonNull
  public final TextView mTermsTv;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView mToolbarRightTv;

  /**
   * Only stores its arguments. The null checks have already been done in bind, its only caller.
   */
  private FragmentCreditCardAddBinding(@NonNull FrameLayout rootView, @NonNull CardForm mCardForm,
      @NonNull LinearLayout mDeductionTipsLayout, @NonNull TextView mDeductionTipsTv,
      @NonNull CasherGlobalTipsTopView mGlobalTipTopView, @NonNull LinearLayout mSafetyTipsLayout,
      @NonNull TextView mSafetyTipsTv, @NonNull AppCompatCheckBox mSaveCardCb,
      @NonNull AppCompatImageView mSaveCardIcon, @NonNull LinearLayout mSaveCardLayout,
      @NonNull SupportedCardTypesView mSupportedCardTypes, @NonNull TextView mTermsTv,
      @NonNull Toolbar mToolbar, @NonNull TextView mToolbarRightTv) {
    this.rootView = rootView;
    this.mCardForm = mCardForm;
    this.mDeductionTipsLayout = mDeductionTipsLayout;
    this.mDeductionTipsTv = mDeductionTipsTv;
    this.mGlobalTipTopView = mGlobalTipTopView;
    this.mSafetyTipsLayout = mSafetyTipsLayout;
    this.mSafetyTipsTv = mSafetyTipsTv;
    this.mSaveCardCb = mSaveCardCb;
    this.mSaveCardIcon = mSaveCardIcon;
    this.mSaveCardLayout = mSaveCardLayout;
    this.mSupportedCardTypes = mSupportedCardTypes;
    this.mTermsTv = mTermsTv;
    this.mToolbar = mToolbar;
    this.mToolbarRightTv = mToolbarRightTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater builds no LayoutParams
   * for the root, and the root is left for the caller to attach.
   */
  @NonNull
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root that bind needs, not the
    // parent. The parent is passed only so LayoutInflater can build matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_credit_card_add, parent, false);
    if (attachToParent) {
      // parent is @Nullable but is used here, so a caller passing true must also pass a parent.
      // The root is added before bind runs, so it stays inside parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout, and every listed id must resolve below it.
   */
  @NonNull
  public static FragmentCreditCardAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in the shared variable before the lookup, so a null result carries
    // that id out through the break. Example: if mCardForm and mDeductionTipsLayout are found but
    // mDeductionTipsTv is absent, id ends as R.id.mDeductionTipsTv and no later view is checked.
    missingId: {
      id = R.id.mCardForm;
      CardForm mCardForm = ViewBindings.findChildViewById(rootView, id);
      if (mCardForm == null) {
        break missingId;
      }

      id = R.id.mDeductionTipsLayout;
      LinearLayout mDeductionTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDeductionTipsLayout == null) {
        break missingId;
      }

      id = R.id.mDeductionTipsTv;
      TextView mDeductionTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeductionTipsTv == null) {
        break missingId;
      }

      id = R.id.mGlobalTipTopView;
      CasherGlobalTipsTopView mGlobalTipTopView = ViewBindings.findChildViewById(rootView, id);
      if (mGlobalTipTopView == null) {
        break missingId;
      }

      id = R.id.mSafetyTipsLayout;
      LinearLayout mSafetyTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSafetyTipsLayout == null) {
        break missingId;
      }

      id = R.id.mSafetyTipsTv;
      TextView mSafetyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mSafetyTipsTv == null) {
        break missingId;
      }

      id = R.id.mSaveCardCb;
      AppCompatCheckBox mSaveCardCb = ViewBindings.findChildViewById(rootView, id);
      if (mSaveCardCb == null) {
        break missingId;
      }

      id = R.id.mSaveCardIcon;
      AppCompatImageView mSaveCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSaveCardIcon == null) {
        break missingId;
      }

      id = R.id.mSaveCardLayout;
      LinearLayout mSaveCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSaveCardLayout == null) {
        break missingId;
      }

      id = R.id.mSupportedCardTypes;
      SupportedCardTypesView mSupportedCardTypes = ViewBindings.findChildViewById(rootView, id);
      if (mSupportedCardTypes == null) {
        break missingId;
      }

      id = R.id.mTermsTv;
      TextView mTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (mTermsTv == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.mToolbarRightTv;
      TextView mToolbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarRightTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The FrameLayout cast happens here,
      // after the searches.
      return new FragmentCreditCardAddBinding((FrameLayout) rootView, mCardForm, mDeductionTipsLayout,
          mDeductionTipsTv, mGlobalTipTopView, mSafetyTipsLayout, mSafetyTipsTv, mSaveCardCb,
          mSaveCardIcon, mSaveCardLayout, mSupportedCardTypes, mTermsTv, mToolbar, mToolbarRightTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate need no try block, and only the first
    // missing id is reported even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
