/*
 * Holds direct references to the four TextViews of the redeem-detail row, whose root is a
 * RelativeLayout. Whichever inflate overload is used, the inflated root goes to bind, which
 * resolves the text views in a fixed order and returns a binding only when all of them exist. The
 * caller then fills in the text through the public final fields, which never change after
 * construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemRedeemDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView extraInfoTv;

  @NonNull
  public final TextView itemRedeemDetailCount;

  @NonNull
  public final TextView itemRedeemDetailTvTime;

  @NonNull
  public final TextView itemRedeemDetailTvUnitName;

  public ItemRedeemDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView extraInfoTv,
      @NonNull TextView itemRedeemDetailCount, @NonNull TextView itemRedeemDetailTvTime,
      @NonNull TextView itemRedeemDetailTvUnitName) {
    this.rootView = rootView;
    this.extraInfoTv = extraInfoTv;
    this.itemRedeemDetailCount = itemRedeemDetailCount;
    this.itemRedeemDetailTvTime = itemRedeemDetailTvTime;
    this.itemRedeemDetailTvUnitName = itemRedeemDetailTvUnitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself, and a non-null
    // parent still provides layout params. Attaching, when requested, happens through addView.
    View root = inflater.inflate(R.layout.item_redeem_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, because it is used here without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared failure exit. The first null lookup breaks out with id
    // still holding that view's id, and the lookups after it are skipped. For example, if
    // item_redeem_detail_tv_time is missing, the unit-name lookup never runs and the error names
    // tv_time.
    missingId: {
      id = R.id.extra_info_tv;
      TextView extraInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTv == null) {
        break missingId;
      }

      id = R.id.item_redeem_detail_count;
      TextView itemRedeemDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemDetailCount == null) {
        break missingId;
      }

      id = R.id.item_redeem_detail_tv_time;
      TextView itemRedeemDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemDetailTvTime == null) {
        break missingId;
      }

      id = R.id.item_redeem_detail_tv_unit_name;
      TextView itemRedeemDetailTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemDetailTvUnitName == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemRedeemDetailBinding((RelativeLayout) rootView, extraInfoTv,
          itemRedeemDetailCount, itemRedeemDetailTvTime, itemRedeemDetailTvUnitName);
    }
    // id here is always the id of the lookup that returned null, because reaching this line
    // requires one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
