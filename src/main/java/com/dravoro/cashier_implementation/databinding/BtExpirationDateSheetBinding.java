/*
 * Binds the bt_expiration_date_sheet layout: a FrameLayout root holding two GridViews, named for
 * expiration months and years. The inflate overloads produce the root and pass it to bind. bind
 * treats the root itself as the sheet view and looks up only the two grids by id. The same
 * FrameLayout object therefore ends up in both rootView and btExpirationDateSheet.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class BtExpirationDateSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot; both come from one cast in bind.
   */
  @NonNull
  public final FrameLayout btExpirationDateSheet;

  @NonNull
  public final GridView btExpirationMonthGridView;

  @NonNull
  public final GridView btExpirationYearGridView;

  private BtExpirationDateSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btExpirationDateSheet, @NonNull GridView btExpirationMonthGridView,
      @NonNull GridView btExpirationYearGridView) {
    this.rootView = rootView;
    this.btExpirationDateSheet = btExpirationDateSheet;
    this.btExpirationMonthGridView = btExpirationMonthGridView;
    this.btExpirationYearGridView = btExpirationYearGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtExpirationDateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtExpirationDateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, which keeps root as the layout root for bind;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bt_expiration_date_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtExpirationDateSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never be the missing view. A
      // root that is not a FrameLayout throws ClassCastException here, before any grid is checked.
      FrameLayout btExpirationDateSheet = (FrameLayout) rootView;

      id = R.id.bt_expiration_month_grid_view;
      GridView btExpirationMonthGridView = ViewBindings.findChildViewById(rootView, id);
      if (btExpirationMonthGridView == null) {
        break missingId;
      }

      id = R.id.bt_expiration_year_grid_view;
      GridView btExpirationYearGridView = ViewBindings.findChildViewById(rootView, id);
      if (btExpirationYearGridView == null) {
        break missingId;
      }

      return new BtExpirationDateSheetBinding((FrameLayout) rootView, btExpirationDateSheet,
          btExpirationMonthGridView, btExpirationYearGridView);
    }
    // If both grids are absent, id holds the month grid's id, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
