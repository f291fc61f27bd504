/*
 * Binds the transaction detail row layout to typed fields for five required children under a
 * ConstraintLayout root. The inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then hand it to bind. bind checks each child ID in turn and either
 * returns a complete binding or throws a NullPointerException naming the first child it could not
 * find.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingNoTv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView transactionCountTv;

  @NonNull
  public final TextView transactionTimeTv;

  @NonNull
  public final TextView transactionTitleTv;

  /**
   * Private, so the only way to get an instance is through bind, after all five views have been
   * found.
   */
  private ModelTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingNoTv, @NonNull View bottomLine, @NonNull TextView transactionCountTv,
      @NonNull TextView transactionTimeTv, @NonNull TextView transactionTitleTv) {
    this.rootView = rootView;
    this.bookingNoTv = bookingNoTv;
    this.bottomLine = bottomLine;
    this.transactionCountTv = transactionCountTv;
    this.transactionTimeTv = transactionTimeTv;
    this.transactionTitleTv = transactionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static ModelTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTransactionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The lookups run in declared order. If transaction_time_tv is missing, booking_no_tv,
    // bottom_line and transaction_count_tv have already matched, the break leaves id at
    // transaction_time_tv, and the message reports that view.
    missingId: {
      id = R.id.booking_no_tv;
      TextView bookingNoTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoTv == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.transaction_count_tv;
      TextView transactionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionCountTv == null) {
        break missingId;
      }

      id = R.id.transaction_time_tv;
      TextView transactionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeTv == null) {
        break missingId;
      }

      id = R.id.transaction_title_tv;
      TextView transactionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitleTv == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ModelTransactionDetailBinding((ConstraintLayout) rootView, bookingNoTv, bottomLine,
          transactionCountTv, transactionTimeTv, transactionTitleTv);
    }
    // The numeric ID is turned into its resource name for the message; an ID unknown to the root's
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
