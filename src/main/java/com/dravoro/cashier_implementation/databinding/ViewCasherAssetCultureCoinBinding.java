/*
 * Wraps an inflated cashier asset row with two priced entries, giving typed, non-null references
 * to its nine child views plus the ConstraintLayout root. Callers either go through inflate, which
 * builds the view tree and then calls bind, or pass an already inflated view straight to bind.
 * bind looks up each required child by id in a fixed order and builds the holder only when all of
 * them are found. Otherwise it throws, naming the first missing id.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.ui.button.Button;
import com.dravoro.widget.price.PriceView;

/**
 * Every field is final and set once by the private constructor, so a binding keeps referring to
 * the same view instances it was built from.
 */
public final class ViewCasherAssetCultureCoinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mAssetTwCultrueLayout;

  @NonNull
  public final ConstraintLayout mDravoroCultrueLayout;

  @NonNull
  public final TextView mDravoroCultrueName;

  @NonNull
  public final PriceView mDravoroCultruePrice;

  @NonNull
  public final AppCompatImageView mDravoroCultrueRightIcon;

  @NonNull
  public final Button mTwCultrueBtn;

  @NonNull
  public final AppCompatImageView mTwCultrueLeftIcon;

  @NonNull
  public final TextView mTwCultrueName;

  @NonNull
  public final PriceView mTwCultruePrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewCasherAssetCultureCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mAssetTwCultrueLayout,
      @NonNull ConstraintLayout mDravoroCultrueLayout, @NonNull TextView mDravoroCultrueName,
      @NonNull PriceView mDravoroCultruePrice, @NonNull AppCompatImageView mDravoroCultrueRightIcon,
      @NonNull Button mTwCultrueBtn, @NonNull AppCompatImageView mTwCultrueLeftIcon,
      @NonNull TextView mTwCultrueName, @NonNull PriceView mTwCultruePrice) {
    this.rootView = rootView;
    this.mAssetTwCultrueLayout = mAssetTwCultrueLayout;
    this.mDravoroCultrueLayout = mDravoroCultrueLayout;
    this.mDravoroCultrueName = mDravoroCultrueName;
    this.mDravoroCultruePrice = mDravoroCultruePrice;
    this.mDravoroCultrueRightIcon = mDravoroCultrueRightIcon;
    this.mTwCultrueBtn = mTwCultrueBtn;
    this.mTwCultrueLeftIcon = mTwCultrueLeftIcon;
    this.mTwCultrueName = mTwCultrueName;
    this.mTwCultruePrice = mTwCultruePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewCasherAssetCultureCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCasherAssetCultureCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_casher_asset_culture_coin, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the nine required ids.
   */
  @NonNull
  public static ViewCasherAssetCultureCoinBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return, so control reaches the error path with id still holding the id that was not found.
    missingId: {
      // Lookups run in this fixed order; if, for example, both mTwCultrueBtn and mTwCultruePrice
      // were absent, only the button's id would be reported, because it is checked first and the
      // break stops the search.
      id = R.id.mAssetTwCultrueLayout;
      ConstraintLayout mAssetTwCultrueLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAssetTwCultrueLayout == null) {
        break missingId;
      }

      id = R.id.mDravoroCultrueLayout;
      ConstraintLayout mDravoroCultrueLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDravoroCultrueLayout == null) {
        break missingId;
      }

      id = R.id.mDravoroCultrueName;
      TextView mDravoroCultrueName = ViewBindings.findChildViewById(rootView, id);
      if (mDravoroCultrueName == null) {
        break missingId;
      }

      id = R.id.mDravoroCultruePrice;
      PriceView mDravoroCultruePrice = ViewBindings.findChildViewById(rootView, id);
      if (mDravoroCultruePrice == null) {
        break missingId;
      }

      id = R.id.mDravoroCultrueRightIcon;
      AppCompatImageView mDravoroCultrueRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mDravoroCultrueRightIcon == null) {
        break missingId;
      }

      id = R.id.mTwCultrueBtn;
      Button mTwCultrueBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTwCultrueBtn == null) {
        break missingId;
      }

      id = R.id.mTwCultrueLeftIcon;
      AppCompatImageView mTwCultrueLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (mTwCultrueLeftIcon == null) {
        break missingId;
      }

      id = R.id.mTwCultrueName;
      TextView mTwCultrueName = ViewBindings.findChildViewById(rootView, id);
      if (mTwCultrueName == null) {
        break missingId;
      }

      id = R.id.mTwCultruePrice;
      PriceView mTwCultruePrice = ViewBindings.findChildViewById(rootView, id);
      if (mTwCultruePrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ViewCasherAssetCultureCoinBinding((ConstraintLayout) rootView,
          mAssetTwCultrueLayout, mDravoroCultrueLayout, mDravoroCultrueName, mDravoroCultruePrice,
          mDravoroCultrueRightIcon, mTwCultrueBtn, mTwCultrueLeftIcon, mTwCultrueName,
          mTwCultruePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which reads better in
    // the crash message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding cannot be built with a null field, so the failure surfaces here instead of later
    // at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
