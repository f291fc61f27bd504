/*
 * Gives typed access to the four child views of the view_casher_asset_coupon layout, whose root is
 * a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * each child by ID below the root, throws a NullPointerException naming the first absent ID, and
 * otherwise returns a binding whose final fields keep those views.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.widget.price.PriceView;

public final class ViewCasherAssetCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PriceView mAssetCouponPrice;

  @NonNull
  public final AppCompatImageView mAssetCouponRightIcon;

  @NonNull
  public final TextView mAssetCouponText;

  @NonNull
  public final AppCompatImageView mTipsIcon;

  private ViewCasherAssetCouponBinding(@NonNull LinearLayout rootView,
      @NonNull PriceView mAssetCouponPrice, @NonNull AppCompatImageView mAssetCouponRightIcon,
      @NonNull TextView mAssetCouponText, @NonNull AppCompatImageView mTipsIcon) {
    this.rootView = rootView;
    this.mAssetCouponPrice = mAssetCouponPrice;
    this.mAssetCouponRightIcon = mAssetCouponRightIcon;
    this.mAssetCouponText = mAssetCouponText;
    this.mTipsIcon = mTipsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCasherAssetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCasherAssetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the LinearLayout root, not parent, is returned
    // for bind; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_casher_asset_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCasherAssetCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id at the lookup that failed. The lookups run price, right
    // icon, text, then tips icon, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.mAssetCouponPrice;
      // PriceView comes from a separate widget package; a view of another class under this ID
      // fails with ClassCastException on assignment rather than at the null check.
      PriceView mAssetCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (mAssetCouponPrice == null) {
        break missingId;
      }

      id = R.id.mAssetCouponRightIcon;
      AppCompatImageView mAssetCouponRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAssetCouponRightIcon == null) {
        break missingId;
      }

      id = R.id.mAssetCouponText;
      TextView mAssetCouponText = ViewBindings.findChildViewById(rootView, id);
      if (mAssetCouponText == null) {
        break missingId;
      }

      id = R.id.mTipsIcon;
      AppCompatImageView mTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mTipsIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout; it runs
      // only after all four children were found.
      return new ViewCasherAssetCouponBinding((LinearLayout) rootView, mAssetCouponPrice,
          mAssetCouponRightIcon, mAssetCouponText, mTipsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
