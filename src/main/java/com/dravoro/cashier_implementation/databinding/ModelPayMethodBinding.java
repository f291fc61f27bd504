/*
 * Holds typed references to the views of the model_pay_method layout so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree from
 * R.layout.model_pay_method and pass its root to bind, which is also the entry point when such a
 * tree already exists. bind resolves each required child by ID, stops at the first one that is
 * absent and throws, and otherwise hands every view to the private constructor. The result cannot
 * be changed: each field is final and points to the same view for the binding's whole lifetime,
 * and getRoot returns the tree's top ConstraintLayout.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.kcardform.KCardCvvEditText;
import com.dravoro.cashier_implementation.kcardform.KCardInputEditText;
import com.dravoro.cashier_implementation.ui.widget.FlexboxTextStrokeView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances exist only for a fully resolved tree, so any field can be used without a null check
 * once a binding has been obtained.
 */
public final class ModelPayMethodBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot; bind stores the same object in
   * mPayMethodRootLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier does not draw anything itself and only takes a position from the
   * views it references, yet it is still a required view here, so the layout must declare it under
   * barrier_right.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatImageView mBannerIv;

  @NonNull
  public final TextView mDeleteOldTv;

  @NonNull
  public final TextView mDisableView;

  @NonNull
  public final TextView mDivider;

  /**
   * Typed as the project's own card widget rather than a plain EditText, so the layout must
   * declare this class or a subclass under mInputCardCvv for bind to succeed.
   */
  @NonNull
  public final KCardCvvEditText mInputCardCvv;

  @NonNull
  public final FrameLayout mInputCardCvvLayout;

  @NonNull
  public final KCardInputEditText mInputCardNumber;

  @NonNull
  public final FrameLayout mInputCardNumberLayout;

  @NonNull
  public final MaterialEditText mInputFocusable;

  @NonNull
  public final AppCompatImageView mMethodLeftIcon;

  @NonNull
  public final TextView mModelDeletedBtn;

  @NonNull
  public final AppCompatImageView mModelDeletedDialog;

  @NonNull
  public final AppCompatImageView mModelDeletedIcon;

  @NonNull
  public final ConstraintLayout mModelDeletedLayout;

  @NonNull
  public final TextView mModelDeletedTitle;

  @NonNull
  public final AppCompatCheckBox mModelSavedCheckBox;

  @NonNull
  public final TextView mModelSavedContent;

  @NonNull
  public final ConstraintLayout mModelSavedLayout;

  @NonNull
  public final TextView mModelSavedTitle;

  @NonNull
  public final ConstraintLayout mPaddingLeftView;

  @NonNull
  public final ConstraintLayout mPaddingTopView;

  @NonNull
  public final TextView mPayMethodName;

  @NonNull
  public final AppCompatImageView mPayMethodRightIcon;

  /**
   * Same object as the private rootView: bind assigns the root itself here instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout mPayMethodRootLayout;

  @NonNull
  public final RadioButton mPaySelectedRb;

  @NonNull
  public final AppCompatImageView mRightIcon;

  @NonNull
  public final AppCompatImageView mTextBelowIcon;

  @NonNull
  public final FlexboxTextStrokeView mTextBelowStrokeView;

  @NonNull
  public final TextView mTextBelowTv;

  @NonNull
  public final AppCompatImageView mTextBubbleIcon;

  @NonNull
  public final RelativeLayout mTextBubbleLayout;

  @NonNull
  public final TextView mTextBubbleTv;

  @NonNull
  public final FlexboxTextStrokeView mTextRightStrokeView;

  @NonNull
  public final RelativeLayout modelDeletedTitleLayout;

  @NonNull
  public final AppCompatImageView payFollowTipsBg;

  @NonNull
  public final RelativeLayout payMethodLayout;

  @NonNull
  public final RelativeLayout textBelowLayout;

  /**
   * Private so a binding can only come from inflate or bind, which look up each argument before
   * this runs; it only stores references and does not touch the views.
   */
  private ModelPayMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierRight,
      @NonNull AppCompatImageView mBannerIv, @NonNull TextView mDeleteOldTv,
      @NonNull TextView mDisableView, @NonNull TextView mDivider,
      @NonNull KCardCvvEditText mInputCardCvv, @NonNull FrameLayout mInputCardCvvLayout,
      @NonNull KCardInputEditText mInputCardNumber, @NonNull FrameLayout mInputCardNumberLayout,
      @NonNull MaterialEditText mInputFocusable, @NonNull AppCompatImageView mMethodLeftIcon,
      @NonNull TextView mModelDeletedBtn, @NonNull AppCompatImageView mModelDeletedDialog,
      @NonNull AppCompatImageView mModelDeletedIcon,
      @NonNull ConstraintLayout mModelDeletedLayout, @NonNull TextView mModelDeletedTitle,
      @NonNull AppCompatCheckBox mModelSavedCheckBox, @NonNull TextView mModelSavedContent,
      @NonNull ConstraintLayout mModelSavedLayout, @NonNull TextView mModelSavedTitle,
      @NonNull ConstraintLayout mPaddingLeftView, @NonNull ConstraintLayout mPaddingTopView,
      @NonNull TextView mPayMethodName, @NonNull AppCompatImageView mPayMethodRightIcon,
      @NonNull ConstraintLayout mPayMethodRootLayout, @NonNull RadioButton mPaySelectedRb,
      @NonNull AppCompatImageView mRightIcon, @NonNull AppCompatImageView mTextBelowIcon,
      @NonNull FlexboxTextStrokeView mTextBelowStrokeView, @NonNull TextView mTextBelowTv,
      @NonNull AppCompatImageView mTextBubbleIcon, @NonNull RelativeLayout mTextBubbleLayout,
      @NonNull TextView mTextBubbleTv, @NonNull FlexboxTextStrokeView mTextRightStrokeView,
      @NonNull RelativeLayout modelDeletedTitleLayout, @NonNull AppCompatImageView payFollowTipsBg,
      @NonNull RelativeLayout payMethodLayout, @NonNull RelativeLayout textBelowLayout) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.mBannerIv = mBannerIv;
    this.mDeleteOldTv = mDeleteOldTv;
    this.mDisableView = mDisableView;
    this.mDivider = mDivider;
    this.mInputCardCvv = mInputCardCvv;
    this.mInputCardCvvLayout = mInputCardCvvLayout;
    this.mInputCardNumber = mInputCardNumber;
    this.mInputCardNumberLayout = mInputCardNumberLayout;
    this.mInputFocusable = mInputFocusable;
    this.mMethodLeftIcon = mMethodLeftIcon;
    this.mModelDeletedBtn = mModelDeletedBtn;
    this.mModelDeletedDialog = mModelDeletedDialog;
    this.mModelDeletedIcon = mModelDeletedIcon;
    this.mModelDeletedLayout = mModelDeletedLayout;
    this.mModelDeletedTitle = mModelDeletedTitle;
    this.mModelSavedCheckBox = mModelSavedCheckBox;
    this.mModelSavedContent = mModelSavedContent;
    this.mModelSavedLayout = mModelSavedLayout;
    this.mModelSavedTitle = mModelSavedTitle;
    this.mPaddingLeftView = mPaddingLeftView;
    this.mPaddingTopView = mPaddingTopView;
    this.mPayMethodName = mPayMethodName;
    this.mPayMethodRightIcon = mPayMethodRightIcon;
    this.mPayMethodRootLayout = mPayMethodRootLayout;
    this.mPaySelectedRb = mPaySelectedRb;
    this.mRightIcon = mRightIcon;
    this.mTextBelowIcon = mTextBelowIcon;
    this.mTextBelowStrokeView = mTextBelowStrokeView;
    this.mTextBelowTv = mTextBelowTv;
    this.mTextBubbleIcon = mTextBubbleIcon;
    this.mTextBubbleLayout = mTextBubbleLayout;
    this.mTextBubbleTv = mTextBubbleTv;
    this.mTextRightStrokeView = mTextRightStrokeView;
    this.modelDeletedTitleLayout = modelDeletedTitleLayout;
    this.payFollowTipsBg = payFollowTipsBg;
    this.payMethodLayout = payMethodLayout;
    this.textBelowLayout = textBelowLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the LayoutInflater cannot turn the layout_ attributes on the root element into
   * LayoutParams, so a caller that later adds the root to a container gets that container's
   * defaults instead.
   */
  @NonNull
  public static ModelPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads straight to
   * parent.addView.
   */
  @NonNull
  public static ModelPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than parent, which bind
    // needs; a non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.model_pay_method, parent, false);
    // Attaching happens before bind, so if a required ID turns out to be missing the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree whose root is a ConstraintLayout holding every required ID, for
   * example a view inflated elsewhere from the same layout; it does not inflate anything itself.
   */
  @NonNull
  public static ModelPayMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when any check breaks out of this labelled block it
    // still holds the ID that failed. The success path returns from inside the block, so reaching
    // the code after it always means a view was missing.
    missingId: {
      id = R.id.barrier_right;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when nothing matches. The result is cast to the declared type on assignment,
      // so a view of another class under this ID throws ClassCastException instead of reaching the
      // null check.
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.mBannerIv;
      AppCompatImageView mBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (mBannerIv == null) {
        break missingId;
      }

      id = R.id.mDeleteOldTv;
      TextView mDeleteOldTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteOldTv == null) {
        break missingId;
      }

      id = R.id.mDisableView;
      TextView mDisableView = ViewBindings.findChildViewById(rootView, id);
      if (mDisableView == null) {
        break missingId;
      }

      id = R.id.mDivider;
      TextView mDivider = ViewBindings.findChildViewById(rootView, id);
      if (mDivider == null) {
        break missingId;
      }

      id = R.id.mInputCardCvv;
      // Same rule as for the field: a view under mInputCardCvv that is not a KCardCvvEditText
      // fails here with ClassCastException rather than the missing-ID exception.
      KCardCvvEditText mInputCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (mInputCardCvv == null) {
        break missingId;
      }

      id = R.id.mInputCardCvvLayout;
      FrameLayout mInputCardCvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInputCardCvvLayout == null) {
        break missingId;
      }

      id = R.id.mInputCardNumber;
      KCardInputEditText mInputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mInputCardNumber == null) {
        break missingId;
      }

      id = R.id.mInputCardNumberLayout;
      FrameLayout mInputCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInputCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.mInputFocusable;
      // MaterialEditText comes from an external library, so the layout must use that library's
      // class under mInputFocusable for this assignment to work.
      MaterialEditText mInputFocusable = ViewBindings.findChildViewById(rootView, id);
      if (mInputFocusable == null) {
        break missingId;
      }

      id = R.id.mMethodLeftIcon;
      AppCompatImageView mMethodLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (mMethodLeftIcon == null) {
        break missingId;
      }

      id = R.id.mModelDeletedBtn;
      TextView mModelDeletedBtn = ViewBindings.findChildViewById(rootView, id);
      if (mModelDeletedBtn == null) {
        break missingId;
      }

      id = R.id.mModelDeletedDialog;
      AppCompatImageView mModelDeletedDialog = ViewBindings.findChildViewById(rootView, id);
      if (mModelDeletedDialog == null) {
        break missingId;
      }

      id = R.id.mModelDeletedIcon;
      AppCompatImageView mModelDeletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mModelDeletedIcon == null) {
        break missingId;
      }

      id = R.id.mModelDeletedLayout;
      ConstraintLayout mModelDeletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mModelDeletedLayout == null) {
        break missingId;
      }

      id = R.id.mModelDeletedTitle;
      TextView mModelDeletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mModelDeletedTitle == null) {
        break missingId;
      }

      id = R.id.mModelSavedCheckBox;
      AppCompatCheckBox mModelSavedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mModelSavedCheckBox == null) {
        break missingId;
      }

      id = R.id.mModelSavedContent;
      TextView mModelSavedContent = ViewBindings.findChildViewById(rootView, id);
      if (mModelSavedContent == null) {
        break missingId;
      }

      id = R.id.mModelSavedLayout;
      ConstraintLayout mModelSavedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mModelSavedLayout == null) {
        break missingId;
      }

      id = R.id.mModelSavedTitle;
      TextView mModelSavedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mModelSavedTitle == null) {
        break missingId;
      }

      id = R.id.mPaddingLeftView;
      ConstraintLayout mPaddingLeftView = ViewBindings.findChildViewById(rootView, id);
      if (mPaddingLeftView == null) {
        break missingId;
      }

      id = R.id.mPaddingTopView;
      ConstraintLayout mPaddingTopView = ViewBindings.findChildViewById(rootView, id);
      if (mPaddingTopView == null) {
        break missingId;
      }

      id = R.id.mPayMethodName;
      TextView mPayMethodName = ViewBindings.findChildViewById(rootView, id);
      if (mPayMethodName == null) {
        break missingId;
      }

      id = R.id.mPayMethodRightIcon;
      AppCompatImageView mPayMethodRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPayMethodRightIcon == null) {
        break missingId;
      }

      // The root is taken directly because the child search never examines rootView itself. The
      // cast throws ClassCastException if the root is not a ConstraintLayout, and it runs before
      // the remaining IDs are checked, so a wrong root type is reported even when later views are
      // also absent.
      ConstraintLayout mPayMethodRootLayout = (ConstraintLayout) rootView;

      id = R.id.mPaySelectedRb;
      RadioButton mPaySelectedRb = ViewBindings.findChildViewById(rootView, id);
      if (mPaySelectedRb == null) {
        break missingId;
      }

      id = R.id.mRightIcon;
      AppCompatImageView mRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mRightIcon == null) {
        break missingId;
      }

      id = R.id.mTextBelowIcon;
      AppCompatImageView mTextBelowIcon = ViewBindings.findChildViewById(rootView, id);
      if (mTextBelowIcon == null) {
        break missingId;
      }

      id = R.id.mTextBelowStrokeView;
      // Both FlexboxTextStrokeView fields are looked up separately, by mTextBelowStrokeView and
      // mTextRightStrokeView, so the layout must contain two distinct views of this class.
      FlexboxTextStrokeView mTextBelowStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (mTextBelowStrokeView == null) {
        break missingId;
      }

      id = R.id.mTextBelowTv;
      TextView mTextBelowTv = ViewBindings.findChildViewById(rootView, id);
      if (mTextBelowTv == null) {
        break missingId;
      }

      id = R.id.mTextBubbleIcon;
      AppCompatImageView mTextBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mTextBubbleIcon == null) {
        break missingId;
      }

      id = R.id.mTextBubbleLayout;
      RelativeLayout mTextBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTextBubbleLayout == null) {
        break missingId;
      }

      id = R.id.mTextBubbleTv;
      TextView mTextBubbleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTextBubbleTv == null) {
        break missingId;
      }

      id = R.id.mTextRightStrokeView;
      FlexboxTextStrokeView mTextRightStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (mTextRightStrokeView == null) {
        break missingId;
      }

      id = R.id.model_deleted_title_layout;
      RelativeLayout modelDeletedTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelDeletedTitleLayout == null) {
        break missingId;
      }

      id = R.id.pay_follow_tips_bg;
      AppCompatImageView payFollowTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (payFollowTipsBg == null) {
        break missingId;
      }

      id = R.id.pay_method_layout;
      RelativeLayout payMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMethodLayout == null) {
        break missingId;
      }

      id = R.id.text_below_layout;
      RelativeLayout textBelowLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBelowLayout == null) {
        break missingId;
      }

      // The same cast is repeated for the constructor's rootView argument, so the private root and
      // mPayMethodRootLayout end up as one object.
      return new ModelPayMethodBinding((ConstraintLayout) rootView, barrierRight, mBannerIv,
          mDeleteOldTv, mDisableView, mDivider, mInputCardCvv, mInputCardCvvLayout, mInputCardNumber,
          mInputCardNumberLayout, mInputFocusable, mMethodLeftIcon, mModelDeletedBtn,
          mModelDeletedDialog, mModelDeletedIcon, mModelDeletedLayout, mModelDeletedTitle,
          mModelSavedCheckBox, mModelSavedContent, mModelSavedLayout, mModelSavedTitle,
          mPaddingLeftView, mPaddingTopView, mPayMethodName, mPayMethodRightIcon,
          mPayMethodRootLayout, mPaySelectedRb, mRightIcon, mTextBelowIcon, mTextBelowStrokeView,
          mTextBelowTv, mTextBubbleIcon, mTextBubbleLayout, mTextBubbleTv, mTextRightStrokeView,
          modelDeletedTitleLayout, payFollowTipsBg, payMethodLayout, textBelowLayout);
    }
    // getResourceName gives the full package:type/entry form of the failing ID. For example, if
    // mDivider is the first view missing in lookup order, the name ends in id/mDivider; views
    // checked later are not reported even if they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to tolerate a layout mismatch have to catch NullPointerException here,
    // since it is the only exception bind raises for an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
