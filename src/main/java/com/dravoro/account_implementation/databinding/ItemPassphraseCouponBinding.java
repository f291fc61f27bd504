/*
 * Binds the item_passphrase_coupon layout into an object holding fourteen public view references,
 * one of which is the root itself, so callers reach each view through a field instead of repeated
 * id lookups. Both inflate overloads build the tree and hand its root to bind. bind resolves
 * thirteen children in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find. Instances never change after construction, and getRoot
 * returns the same ConstraintLayout that bind received.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;

public final class ItemPassphraseCouponBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind stores the same object in
   * itemPassphraseLlContent, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCollapseTopParent;

  @NonNull
  public final KTextView itemCouponDiscountDes;

  @NonNull
  public final KTextView itemCouponTvDesc;

  @NonNull
  public final ConstraintLayout itemExpandTopParent;

  @NonNull
  public final KImageView itemIvPassphraseExpandCollapse;

  @NonNull
  public final KImageView itemPassphraseImvTips;

  @NonNull
  public final ConstraintLayout itemPassphraseLlBottom;

  @NonNull
  public final LinearLayout itemPassphraseLlCenter;

  @NonNull
  public final ConstraintLayout itemPassphraseLlContent;

  @NonNull
  public final ConstraintLayout itemPassphraseLlTop;

  @NonNull
  public final KTextView itemPassphraseMaxCount;

  @NonNull
  public final KTextView itemPassphraseTvCode;

  @NonNull
  public final KTextView itemPassphraseTvExpire;

  @NonNull
  public final KTextView itemTvExpandCollapse;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null;
   * all fields are final and never reassigned.
   */
  private ItemPassphraseCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCollapseTopParent, @NonNull KTextView itemCouponDiscountDes,
      @NonNull KTextView itemCouponTvDesc, @NonNull ConstraintLayout itemExpandTopParent,
      @NonNull KImageView itemIvPassphraseExpandCollapse, @NonNull KImageView itemPassphraseImvTips,
      @NonNull ConstraintLayout itemPassphraseLlBottom, @NonNull LinearLayout itemPassphraseLlCenter,
      @NonNull ConstraintLayout itemPassphraseLlContent, @NonNull ConstraintLayout itemPassphraseLlTop,
      @NonNull KTextView itemPassphraseMaxCount, @NonNull KTextView itemPassphraseTvCode,
      @NonNull KTextView itemPassphraseTvExpire, @NonNull KTextView itemTvExpandCollapse) {
    this.rootView = rootView;
    this.itemCollapseTopParent = itemCollapseTopParent;
    this.itemCouponDiscountDes = itemCouponDiscountDes;
    this.itemCouponTvDesc = itemCouponTvDesc;
    this.itemExpandTopParent = itemExpandTopParent;
    this.itemIvPassphraseExpandCollapse = itemIvPassphraseExpandCollapse;
    this.itemPassphraseImvTips = itemPassphraseImvTips;
    this.itemPassphraseLlBottom = itemPassphraseLlBottom;
    this.itemPassphraseLlCenter = itemPassphraseLlCenter;
    this.itemPassphraseLlContent = itemPassphraseLlContent;
    this.itemPassphraseLlTop = itemPassphraseLlTop;
    this.itemPassphraseMaxCount = itemPassphraseMaxCount;
    this.itemPassphraseTvCode = itemPassphraseTvCode;
    this.itemPassphraseTvExpire = itemPassphraseTvExpire;
    this.itemTvExpandCollapse = itemTvExpandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassphraseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are resolved against it.
   * Attaching is done separately with addView, so bind always receives the layout's own root and
   * not the parent. When attachToParent is true the parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemPassphraseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_passphrase_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts throw ClassCastException. For example, if
   * item_coupon_tv_desc were absent, id would still hold that value when the break fires, so the
   * message names it even if later ids are also missing.
   */
  @NonNull
  public static ItemPassphraseCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failing lookup; a complete pass returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.item_collapse_top_parent;
      ConstraintLayout itemCollapseTopParent = ViewBindings.findChildViewById(rootView, id);
      if (itemCollapseTopParent == null) {
        break missingId;
      }

      id = R.id.item_coupon_discount_des;
      KTextView itemCouponDiscountDes = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponDiscountDes == null) {
        break missingId;
      }

      id = R.id.item_coupon_tv_desc;
      KTextView itemCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.item_expand_top_parent;
      ConstraintLayout itemExpandTopParent = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandTopParent == null) {
        break missingId;
      }

      id = R.id.item_iv_passphrase_expand_collapse;
      KImageView itemIvPassphraseExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (itemIvPassphraseExpandCollapse == null) {
        break missingId;
      }

      id = R.id.item_passphrase_imv_tips;
      KImageView itemPassphraseImvTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseImvTips == null) {
        break missingId;
      }

      id = R.id.item_passphrase_ll_bottom;
      ConstraintLayout itemPassphraseLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseLlBottom == null) {
        break missingId;
      }

      id = R.id.item_passphrase_ll_center;
      LinearLayout itemPassphraseLlCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseLlCenter == null) {
        break missingId;
      }

      // The content container is the root itself, which findChildViewById would not return because
      // it searches only beneath the root; id is left unchanged since this step cannot fail.
      ConstraintLayout itemPassphraseLlContent = (ConstraintLayout) rootView;

      id = R.id.item_passphrase_ll_top;
      ConstraintLayout itemPassphraseLlTop = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseLlTop == null) {
        break missingId;
      }

      id = R.id.item_passphrase_max_count;
      KTextView itemPassphraseMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseMaxCount == null) {
        break missingId;
      }

      id = R.id.item_passphrase_tv_code;
      KTextView itemPassphraseTvCode = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseTvCode == null) {
        break missingId;
      }

      id = R.id.item_passphrase_tv_expire;
      KTextView itemPassphraseTvExpire = ViewBindings.findChildViewById(rootView, id);
      if (itemPassphraseTvExpire == null) {
        break missingId;
      }

      id = R.id.item_tv_expand_collapse;
      KTextView itemTvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (itemTvExpandCollapse == null) {
        break missingId;
      }

      // All thirteen lookups succeeded, so every argument is non-null as the constructor's
      // annotations require.
      return new ItemPassphraseCouponBinding((ConstraintLayout) rootView, itemCollapseTopParent,
          itemCouponDiscountDes, itemCouponTvDesc, itemExpandTopParent,
          itemIvPassphraseExpandCollapse, itemPassphraseImvTips, itemPassphraseLlBottom,
          itemPassphraseLlCenter, itemPassphraseLlContent, itemPassphraseLlTop,
          itemPassphraseMaxCount, itemPassphraseTvCode, itemPassphraseTvExpire, itemTvExpandCollapse);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for an
    // id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
