/*
 * Binds the dialog_redeem_cash_credit layout: a ConstraintLayout root with eight required
 * children. They are typed as four TextViews, an EditText, an ImageButton, a nested
 * ConstraintLayout and a ProgressBar. inflate creates the tree and passes it to bind, which
 * resolves the ids in field order and constructs the binding only when every view is present. The
 * binding only holds the references, attaching no listeners and setting no text or visibility.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

/**
 * The constructor is private, so a binding can only come from bind, directly or through inflate.
 */
public final class DialogRedeemCashCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDesc1;

  @NonNull
  public final TextView bottomDesc2;

  /**
   * Typed as the platform EditText, and bind neither reads nor clears its text.
   */
  @NonNull
  public final EditText cashCreditCodeEt;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView redeemCashDialogClick;

  /**
   * A ConstraintLayout found by id below the root, distinct from rootView even though both share a
   * type. getRoot returns the root, not this view.
   */
  @NonNull
  public final ConstraintLayout redeemCashDialogLayout;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final TextView textView;

  private DialogRedeemCashCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDesc1, @NonNull TextView bottomDesc2,
      @NonNull EditText cashCreditCodeEt, @NonNull ImageButton closeBtn,
      @NonNull TextView redeemCashDialogClick, @NonNull ConstraintLayout redeemCashDialogLayout,
      @NonNull ProgressBar submitProgress, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomDesc1 = bottomDesc1;
    this.bottomDesc2 = bottomDesc2;
    this.cashCreditCodeEt = cashCreditCodeEt;
    this.closeBtn = closeBtn;
    this.redeemCashDialogClick = redeemCashDialogClick;
    this.redeemCashDialogLayout = redeemCashDialogLayout;
    this.submitProgress = submitProgress;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCashCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCashCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, so a parent given with attachToParent false
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_redeem_cash_credit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCashCreditBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups follow the field order, from bottom_desc_1 to text_view. If close_btn is missing,
    // for example, the three ids before it are found, the break fires at close_btn, and the four
    // after it are never looked up.
    missingId: {
      id = R.id.bottom_desc_1;
      TextView bottomDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDesc1 == null) {
        break missingId;
      }

      id = R.id.bottom_desc_2;
      TextView bottomDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDesc2 == null) {
        break missingId;
      }

      id = R.id.cash_credit_code_et;
      EditText cashCreditCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditCodeEt == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.redeem_cash_dialog_click;
      TextView redeemCashDialogClick = ViewBindings.findChildViewById(rootView, id);
      if (redeemCashDialogClick == null) {
        break missingId;
      }

      id = R.id.redeem_cash_dialog_layout;
      ConstraintLayout redeemCashDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemCashDialogLayout == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. The ConstraintLayout cast of the root
      // is the last check before construction.
      return new DialogRedeemCashCreditBinding((ConstraintLayout) rootView, bottomDesc1,
          bottomDesc2, cashCreditCodeEt, closeBtn, redeemCashDialogClick, redeemCashDialogLayout,
          submitProgress, textView);
    }
    // The message names only the first missing id, such as one ending in id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
