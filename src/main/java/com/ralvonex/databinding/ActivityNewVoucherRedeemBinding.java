/*
 * Gives typed access to the activity_new_voucher_redeem layout, whose FrameLayout root holds three
 * TextViews, a RecyclerView, a DravoroTitleView, a LoadIndicatorView, a nested FrameLayout and a
 * CardView. inflate produces the tree and passes its root to bind, which finds the eight children
 * by ID in the same order as the fields and builds the binding from them. Callers then reach each
 * view through the public final fields, which cannot be reassigned after construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityNewVoucherRedeemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contactStaffTv;

  /**
   * Held as a plain RecyclerView; bind accepts any RecyclerView class found under
   * epoxyRecyclerView.
   */
  @NonNull
  public final RecyclerView epoxyRecyclerView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  /**
   * A FrameLayout inside the FrameLayout root, looked up separately under redeemLayout.
   */
  @NonNull
  public final FrameLayout redeemLayout;

  @NonNull
  public final TextView redeemTv;

  @NonNull
  public final TextView switchLanguage;

  /**
   * A CardView under switchLanguageButton, separate from the switch_language TextView above.
   */
  @NonNull
  public final CardView switchLanguageButton;

  /**
   * Stores the references without checks; the NonNull annotations are not enforced at runtime, so
   * callers must pass resolved views.
   */
  public ActivityNewVoucherRedeemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contactStaffTv, @NonNull RecyclerView epoxyRecyclerView,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull FrameLayout redeemLayout, @NonNull TextView redeemTv,
      @NonNull TextView switchLanguage, @NonNull CardView switchLanguageButton) {
    this.rootView = rootView;
    this.contactStaffTv = contactStaffTv;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIndicatorView = loadIndicatorView;
    this.redeemLayout = redeemLayout;
    this.redeemTv = redeemTv;
    this.switchLanguage = switchLanguage;
    this.switchLanguageButton = switchLanguageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; attachToParent true
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVoucherRedeemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set; e.g. a layout lacking only redeemTv passes
    // the first five checks and reports redeemTv, leaving the last two unchecked.
    missingId: {
      id = R.id.contactStaffTv;
      TextView contactStaffTv = ViewBindings.findChildViewById(rootView, id);
      if (contactStaffTv == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      RecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.loadIndicatorView;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.redeemLayout;
      FrameLayout redeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.redeemTv;
      TextView redeemTv = ViewBindings.findChildViewById(rootView, id);
      if (redeemTv == null) {
        break missingId;
      }

      id = R.id.switch_language;
      TextView switchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }

      id = R.id.switchLanguageButton;
      CardView switchLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityNewVoucherRedeemBinding((FrameLayout) rootView, contactStaffTv,
          epoxyRecyclerView, dravoroTitleView, loadIndicatorView, redeemLayout, redeemTv,
          switchLanguage, switchLanguageButton);
    }
    // In that example the message ends in a resource name of the form package:id/redeemTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
