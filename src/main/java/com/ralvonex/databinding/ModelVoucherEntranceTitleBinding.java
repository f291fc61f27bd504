/*
 * Binds the views of the model_voucher_entrance_title layout to typed fields, so callers reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and hands its root to bind, or call bind directly on a root that is already inflated. bind looks
 * up each required child by id in a fixed order and fails on the first one that is absent, so a
 * binding object only exists when all five children were found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.VoucherHeaderTitleView;

/**
 * Each field is final and set once by the constructor, so it keeps pointing at the view found when
 * bind ran, even if the tree is changed later.
 */
public final class ModelVoucherEntranceTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView voucherImvHeadIcon;

  @NonNull
  public final LinearLayout voucherLlHead;

  @NonNull
  public final VoucherHeaderTitleView voucherTitle;

  @NonNull
  public final TextView voucherTvHeadRedeemed;

  public ModelVoucherEntranceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView voucherImvHeadIcon,
      @NonNull LinearLayout voucherLlHead, @NonNull VoucherHeaderTitleView voucherTitle,
      @NonNull TextView voucherTvHeadRedeemed) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.voucherImvHeadIcon = voucherImvHeadIcon;
    this.voucherLlHead = voucherLlHead;
    this.voucherTitle = voucherTitle;
    this.voucherTvHeadRedeemed = voucherTvHeadRedeemed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ModelVoucherEntranceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherEntranceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // passing the parent still lets it build matching layout params. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.model_voucher_entrance_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherEntranceTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path. id is assigned before each
    // search, so on exit it holds the id that was not found.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.voucher_imv_head_icon;
      ImageView voucherImvHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherImvHeadIcon == null) {
        break missingId;
      }

      id = R.id.voucher_ll_head;
      LinearLayout voucherLlHead = ViewBindings.findChildViewById(rootView, id);
      if (voucherLlHead == null) {
        break missingId;
      }

      id = R.id.voucher_title;
      VoucherHeaderTitleView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucher_tv_head_redeemed;
      TextView voucherTvHeadRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (voucherTvHeadRedeemed == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ModelVoucherEntranceTitleBinding((ConstraintLayout) rootView, contentLayout,
          voucherImvHeadIcon, voucherLlHead, voucherTitle, voucherTvHeadRedeemed);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
