/*
 * Binds the top-up history row layout to typed fields for its six required children under a
 * ConstraintLayout root. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then call bind. bind finds each child by ID in the declared order
 * and, at the first one missing, throws a NullPointerException with that child's resource name
 * instead of building the object.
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
import com.dravoro.widget.price.PriceView;

public final class ModelTopUpHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iccidTv;

  @NonNull
  public final View lineView;

  /**
   * A PriceView from the widget package; bind only finds it by ID and sets no price on it.
   */
  @NonNull
  public final PriceView priceView;

  @NonNull
  public final TextView topUpStatusTv;

  @NonNull
  public final TextView topUpTimeTv;

  @NonNull
  public final TextView topUpTitleTv;

  private ModelTopUpHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iccidTv,
      @NonNull View lineView, @NonNull PriceView priceView, @NonNull TextView topUpStatusTv,
      @NonNull TextView topUpTimeTv, @NonNull TextView topUpTitleTv) {
    this.rootView = rootView;
    this.iccidTv = iccidTv;
    this.lineView = lineView;
    this.priceView = priceView;
    this.topUpStatusTv = topUpStatusTv;
    this.topUpTimeTv = topUpTimeTv;
    this.topUpTitleTv = topUpTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is added with
   * parent.addView after inflating with attach set to false.
   */
  @NonNull
  public static ModelTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_top_up_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTopUpHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup's value. For example, a missing price_view exits
    // after iccid_tv and line_view have matched, so the message names price_view.
    missingId: {
      id = R.id.iccid_tv;
      TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.top_up_status_tv;
      TextView topUpStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (topUpStatusTv == null) {
        break missingId;
      }

      id = R.id.top_up_time_tv;
      TextView topUpTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (topUpTimeTv == null) {
        break missingId;
      }

      id = R.id.top_up_title_tv;
      TextView topUpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topUpTitleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to ConstraintLayout, which
      // fails with ClassCastException for any other root type.
      return new ModelTopUpHistoryBinding((ConstraintLayout) rootView, iccidTv, lineView, priceView,
          topUpStatusTv, topUpTimeTv, topUpTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
