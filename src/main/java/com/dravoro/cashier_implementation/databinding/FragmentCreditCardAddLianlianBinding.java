/*
 * Connects the fragment_credit_card_add_lianlian layout, a FrameLayout screen whose card entry is
 * split into separate input fields, to typed fields alongside its tips rows, save-card row,
 * supported card types and toolbar. inflate builds the tree and always ends in bind. bind resolves
 * sixteen child ids one after another and constructs the binding only when none is missing. The
 * first absent id stops the search and is reported by name in a NullPointerException; otherwise
 * the instance exposes each found view as a final public field next to getRoot().
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.kcardform.KCardInputEditText;
import com.dravoro.cashier_implementation.kcardform.SupportedCardTypesView;
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView;
import com.dravoro.ui.textview.TextView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The constructor is private, so the only way to get an instance is through bind, either directly
 * or via inflate, and no field is ever null.
 */
public final class FragmentCreditCardAddLianlianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialEditText mCardHolderName;

  @NonNull
  public final ImageView mCardIcon;

  /**
   * Typed as KCardInputEditText, while the other three text inputs are MaterialEditText. The view
   * found for R.id.mCardNumber must fit this type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final KCardInputEditText mCardNumber;

  @NonNull
  public final AppCompatCheckBox mCbSaveCard;

  @NonNull
  public final LinearLayout mDeductionTipsLayout;

  @NonNull
  public final TextView mDeductionTipsTv;

  @NonNull
  public final CasherGlobalTipsTopView mGlobalTipTopView;

  @NonNull
  public final MaterialEditText mIdNumber;

  @NonNull
  public final AppCompatImageView mIvSaveInfo;

  @NonNull
  public final MaterialEditText mPhoneNumber;

  @NonNull
  public final LinearLayout mSafetyTipsLayout;

  @NonNull
  public final TextView mSafetyTipsTv;

  @NonNull
  public final LinearLayout mSaveCardLayout;

  @NonNull
  public final SupportedCardTypesView mSupportedCardTypesView;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * This is the platform android.widget.TextView, unlike the com.dravoro TextView used for the tip
   * fields. findChildViewById returns an unchecked generic type, so a view that is not assignable
   * fails with a ClassCastException when bind stores it.
   */
  @NonNull
  public final android.widget.TextView mToolbarRight;

  /**
   * Receives views that bind has already checked for null and stores them without further work.
   */
  private FragmentCreditCardAddLianlianBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText mCardHolderName, @NonNull ImageView mCardIcon,
      @NonNull KCardInputEditText mCardNumber, @NonNull AppCompatCheckBox mCbSaveCard,
      @NonNull LinearLayout mDeductionTipsLayout, @NonNull TextView mDeductionTipsTv,
      @NonNull CasherGlobalTipsTopView mGlobalTipTopView, @NonNull MaterialEditText mIdNumber,
      @NonNull AppCompatImageView mIvSaveInfo, @NonNull MaterialEditText mPhoneNumber,
      @NonNull LinearLayout mSafetyTipsLayout, @NonNull TextView mSafetyTipsTv,
      @NonNull LinearLayout mSaveCardLayout, @NonNull SupportedCardTypesView mSupportedCardTypesView,
      @NonNull Toolbar mToolbar, @NonNull android.widget.TextView mToolbarRight) {
    this.rootView = rootView;
    this.mCardHolderName = mCardHolderName;
    this.mCardIcon = mCardIcon;
    this.mCardNumber = mCardNumber;
    this.mCbSaveCard = mCbSaveCard;
    this.mDeductionTipsLayout = mDeductionTipsLayout;
    this.mDeductionTipsTv = mDeductionTipsTv;
    this.mGlobalTipTopView = mGlobalTipTopView;
    this.mIdNumber = mIdNumber;
    this.mIvSaveInfo = mIvSaveInfo;
    this.mPhoneNumber = mPhoneNumber;
    this.mSafetyTipsLayout = mSafetyTipsLayout;
    this.mSafetyTipsTv = mSafetyTipsTv;
    this.mSaveCardLayout = mSaveCardLayout;
    this.mSupportedCardTypesView = mSupportedCardTypesView;
    this.mToolbar = mToolbar;
    this.mToolbarRight = mToolbarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given LayoutParams
   * from a container.
   */
  @NonNull
  public static FragmentCreditCardAddLianlianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardAddLianlianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself rather than the parent,
    // which is what bind expects. The parent still guides the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_credit_card_add_lianlian, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent. The root is attached before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView, and rootView itself must be the layout's FrameLayout root.
   */
  @NonNull
  public static FragmentCreditCardAddLianlianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Trace: if the first nine lookups succeed and R.id.mPhoneNumber is absent, the break leaves
    // id at R.id.mPhoneNumber and the last six ids are never searched.
    missingId: {
      id = R.id.mCardHolderName;
      MaterialEditText mCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (mCardHolderName == null) {
        break missingId;
      }

      id = R.id.mCardIcon;
      ImageView mCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mCardIcon == null) {
        break missingId;
      }

      id = R.id.mCardNumber;
      KCardInputEditText mCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mCardNumber == null) {
        break missingId;
      }

      id = R.id.mCbSaveCard;
      AppCompatCheckBox mCbSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (mCbSaveCard == null) {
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

      id = R.id.mIdNumber;
      MaterialEditText mIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (mIdNumber == null) {
        break missingId;
      }

      id = R.id.mIvSaveInfo;
      AppCompatImageView mIvSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (mIvSaveInfo == null) {
        break missingId;
      }

      id = R.id.mPhoneNumber;
      MaterialEditText mPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneNumber == null) {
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

      id = R.id.mSaveCardLayout;
      LinearLayout mSaveCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSaveCardLayout == null) {
        break missingId;
      }

      id = R.id.mSupportedCardTypesView;
      SupportedCardTypesView mSupportedCardTypesView = ViewBindings.findChildViewById(rootView, id);
      if (mSupportedCardTypesView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.mToolbarRight;
      android.widget.TextView mToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarRight == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view. The argument order must match the
      // constructor's parameter list, because several arguments share a type (three
      // MaterialEditText, three LinearLayout) and a swap would still compile.
      return new FragmentCreditCardAddLianlianBinding((FrameLayout) rootView, mCardHolderName,
          mCardIcon, mCardNumber, mCbSaveCard, mDeductionTipsLayout, mDeductionTipsTv,
          mGlobalTipTopView, mIdNumber, mIvSaveInfo, mPhoneNumber, mSafetyTipsLayout, mSafetyTipsTv,
          mSaveCardLayout, mSupportedCardTypesView, mToolbar, mToolbarRight);
    }
    // Uses the id left by the break to get its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind needs no throws clause. The message carries only the first missing id,
    // even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
