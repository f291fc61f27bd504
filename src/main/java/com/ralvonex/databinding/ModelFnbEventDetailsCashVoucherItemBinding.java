/*
 * Binds the cash voucher item layout to typed fields. Both inflate overloads inflate that layout
 * and pass its root to bind. bind looks up eleven child views by id in a fixed order and hands
 * them, with the root, to the constructor. The resulting object only holds final references to
 * those views, and getRoot returns the top ConstraintLayout. A tree that lacks any of the eleven
 * ids cannot be bound: bind throws rather than return a partly filled object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

/**
 * Two TextView types appear here, so every text field is spelled with its full package name. Keep
 * each field's type matching the view declared in the layout.
 */
public final class ModelFnbEventDetailsCashVoucherItemBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to ConstraintLayout. getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView arrowIv;

  @NonNull
  public final com.dravoro.ui.textview.TextView availableTagTv;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView cardView;

  /**
   * Unlike the other text fields, this one is the platform android.widget.TextView. If the layout
   * held a different type under this id, the assignment in bind would fail with
   * ClassCastException.
   */
  @NonNull
  public final android.widget.TextView discountTv;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final com.dravoro.ui.textview.TextView marketPriceTv;

  @NonNull
  public final com.dravoro.ui.textview.TextView needTagsTv;

  @NonNull
  public final com.dravoro.ui.textview.TextView sellPriceTv;

  @NonNull
  public final com.dravoro.ui.textview.TextView subTitleTv;

  @NonNull
  public final com.dravoro.ui.textview.TextView titleTv;

  /**
   * Stores the references without checking them. Only bind guarantees that each one was found.
   */
  public ModelFnbEventDetailsCashVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView arrowIv, @NonNull com.dravoro.ui.textview.TextView availableTagTv,
      @NonNull Barrier barrier, @NonNull CardView cardView, @NonNull android.widget.TextView discountTv,
      @NonNull ConstraintLayout endLayout, @NonNull com.dravoro.ui.textview.TextView marketPriceTv,
      @NonNull com.dravoro.ui.textview.TextView needTagsTv,
      @NonNull com.dravoro.ui.textview.TextView sellPriceTv,
      @NonNull com.dravoro.ui.textview.TextView subTitleTv,
      @NonNull com.dravoro.ui.textview.TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.availableTagTv = availableTagTv;
    this.barrier = barrier;
    this.cardView = cardView;
    this.discountTv = discountTv;
    this.endLayout = endLayout;
    this.marketPriceTv = marketPriceTv;
    this.needTagsTv = needTagsTv;
    this.sellPriceTv = sellPriceTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and is not
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ModelFnbEventDetailsCashVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsCashVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.model_fnb_event_details_cash_voucher_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, not only one made by inflate. The lookups run in
   * the order below, and the first id that is not found ends the search.
   */
  @NonNull
  public static ModelFnbEventDetailsCashVoucherItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw only after a
    // lookup returned null. At that point id still holds the id that failed.
    missingId: {
      id = R.id.arrowIv;
      // findChildViewById searches the views under rootView and returns null when nothing with
      // this id is there.
      KImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.availableTagTv;
      com.dravoro.ui.textview.TextView availableTagTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTagTv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.discountTv;
      android.widget.TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.endLayout;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.marketPriceTv;
      com.dravoro.ui.textview.TextView marketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceTv == null) {
        break missingId;
      }

      id = R.id.needTagsTv;
      com.dravoro.ui.textview.TextView needTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (needTagsTv == null) {
        break missingId;
      }

      id = R.id.sellPriceTv;
      com.dravoro.ui.textview.TextView sellPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      com.dravoro.ui.textview.TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      com.dravoro.ui.textview.TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new ModelFnbEventDetailsCashVoucherItemBinding((ConstraintLayout) rootView, arrowIv,
          availableTagTv, barrier, cardView, discountTv, endLayout, marketPriceTv, needTagsTv,
          sellPriceTv, subTitleTv, titleTv);
    }
    // Turns the numeric id back into its resource name for the message. For example, if barrier
    // and titleTv were both absent, only barrier is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
