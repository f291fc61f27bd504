/*
 * Gives the store-selection screen typed access to its two image views, search input, list, load
 * indicator and title views. inflate creates the view tree from the layout and hands it to bind,
 * which looks up seven children by id in a fixed order. bind either builds the binding or throws
 * naming the first id that was not found. Every field is final and assigned once in the
 * constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ActivityFnbVoucherSelectStoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView close;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final LoadIndicatorView loadIndicator;

  @NonNull
  public final KImageView searchClear;

  @NonNull
  public final ContainsEmojiEditText searchInputEt;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Performs no lookups or checks; bind is the path that guarantees each argument exists.
   */
  public ActivityFnbVoucherSelectStoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView close, @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull LoadIndicatorView loadIndicator, @NonNull KImageView searchClear,
      @NonNull ContainsEmojiEditText searchInputEt, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.close = close;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.loadIndicator = loadIndicator;
    this.searchClear = searchClear;
    this.searchInputEt = searchInputEt;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost ConstraintLayout, the view to hand to setContentView or to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityFnbVoucherSelectStoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attach, so the caller places the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbVoucherSelectStoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the branch below attaches instead, so a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fnb_voucher_select_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbVoucherSelectStoreLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for errors: if both close and titleTv are missing, only close is reported,
      // because the first failed lookup ends the block.
      id = R.id.close;
      // The result is cast to KImageView through the generic return, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      KImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadIndicator;
      LoadIndicatorView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      id = R.id.search_clear;
      KImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.searchInputEt;
      ContainsEmojiEditText searchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEt == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityFnbVoucherSelectStoreLayoutBinding((ConstraintLayout) rootView, close,
          epoxyRecyclerView, loadIndicator, searchClear, searchInputEt, titleLayout, titleTv);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message reads
    // like Missing required view with ID: <package>:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
