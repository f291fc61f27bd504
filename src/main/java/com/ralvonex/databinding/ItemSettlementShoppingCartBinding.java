/*
 * Binds the item_settlement_shopping_cart layout: twenty-three named children covering title,
 * dates, prices, tags, insurance and a RecyclerView. Unlike the other item bindings here, inflate
 * adds the layout's contents straight into a caller-supplied parent and binds that parent. The
 * binding's root is therefore the container, not a view from the layout. bind finds each child by
 * id in a fixed order and returns a binding only when all are present. Two text view classes are
 * mixed: android.widget.TextView for most fields and the dravoro TextView for the promotion tag.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemSettlementShoppingCartBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class because it holds whatever view was passed to
   * bind, which after inflate is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final KImageView mIvPromotionTagBg;

  @NonNull
  public final LinearLayout mLlInsurance;

  @NonNull
  public final LinearLayout mLlTimeRange;

  @NonNull
  public final TextView mOtherInfoTv;

  /**
   * mPriceView and mTvPrice are both PriceView but are separate views found under different ids.
   */
  @NonNull
  public final PriceView mPriceView;

  @NonNull
  public final ConstraintLayout mPromotionTagLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvAttrs;

  @NonNull
  public final TextView mTvChargeDays;

  @NonNull
  public final TextView mTvDate;

  @NonNull
  public final TextView mTvFlex;

  @NonNull
  public final TextView mTvPickUpTime;

  @NonNull
  public final PriceView mTvPrice;

  @NonNull
  public final com.dravoro.ui.textview.TextView mTvPromotionTag;

  @NonNull
  public final TextView mTvReturnTime;

  @NonNull
  public final TextView mTvShowDetails;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvUnits;

  @NonNull
  public final TextView mTvYsimIccid;

  @NonNull
  public final CardView nswTag;

  @NonNull
  public final CardView srvTag;

  @NonNull
  public final TextView tvNswTag;

  @NonNull
  public final TextView tvSrvTag;

  /**
   * Arguments must come in field order. Many share the TextView type, so swapping two of them
   * still compiles but binds the wrong views.
   */
  public ItemSettlementShoppingCartBinding(@NonNull View rootView,
      @NonNull KImageView mIvPromotionTagBg, @NonNull LinearLayout mLlInsurance,
      @NonNull LinearLayout mLlTimeRange, @NonNull TextView mOtherInfoTv,
      @NonNull PriceView mPriceView, @NonNull ConstraintLayout mPromotionTagLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvAttrs,
      @NonNull TextView mTvChargeDays, @NonNull TextView mTvDate, @NonNull TextView mTvFlex,
      @NonNull TextView mTvPickUpTime, @NonNull PriceView mTvPrice,
      @NonNull com.dravoro.ui.textview.TextView mTvPromotionTag, @NonNull TextView mTvReturnTime,
      @NonNull TextView mTvShowDetails, @NonNull TextView mTvTitle, @NonNull TextView mTvUnits,
      @NonNull TextView mTvYsimIccid, @NonNull CardView nswTag, @NonNull CardView srvTag,
      @NonNull TextView tvNswTag, @NonNull TextView tvSrvTag) {
    this.rootView = rootView;
    this.mIvPromotionTagBg = mIvPromotionTagBg;
    this.mLlInsurance = mLlInsurance;
    this.mLlTimeRange = mLlTimeRange;
    this.mOtherInfoTv = mOtherInfoTv;
    this.mPriceView = mPriceView;
    this.mPromotionTagLayout = mPromotionTagLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTvAttrs = mTvAttrs;
    this.mTvChargeDays = mTvChargeDays;
    this.mTvDate = mTvDate;
    this.mTvFlex = mTvFlex;
    this.mTvPickUpTime = mTvPickUpTime;
    this.mTvPrice = mTvPrice;
    this.mTvPromotionTag = mTvPromotionTag;
    this.mTvReturnTime = mTvReturnTime;
    this.mTvShowDetails = mTvShowDetails;
    this.mTvTitle = mTvTitle;
    this.mTvUnits = mTvUnits;
    this.mTvYsimIccid = mTvYsimIccid;
    this.nswTag = nswTag;
    this.srvTag = srvTag;
    this.tvNswTag = tvNswTag;
    this.tvSrvTag = tvSrvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to inflate or bind, not a root created by this layout.
    return rootView;
  }

  /**
   * Only a two-argument inflate exists: the layout is always attached to parent, so there is no
   * detached form and no attachToParent flag.
   */
  @NonNull
  public static ItemSettlementShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime; this check makes a null parent fail with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent. parent gains these children
    // before bind runs, and they stay attached if bind then throws.
    inflater.inflate(R.layout.item_settlement_shopping_cart, parent);
    // Binding parent means lookups search all of parent's children, not only the ones this call
    // just added.
    return bind(parent);
  }

  @NonNull
  public static ItemSettlementShoppingCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, from mIvPromotionTagBg to tvSrvTag; only the first absent id
      // is reported.
      id = R.id.mIvPromotionTagBg;
      KImageView mIvPromotionTagBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvPromotionTagBg == null) {
        break missingId;
      }

      id = R.id.mLlInsurance;
      LinearLayout mLlInsurance = ViewBindings.findChildViewById(rootView, id);
      if (mLlInsurance == null) {
        break missingId;
      }

      id = R.id.mLlTimeRange;
      LinearLayout mLlTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (mLlTimeRange == null) {
        break missingId;
      }

      id = R.id.mOtherInfoTv;
      TextView mOtherInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (mOtherInfoTv == null) {
        break missingId;
      }

      id = R.id.mPriceView;
      // PriceView is a dravoro widget; a view of another class at this id throws
      // ClassCastException on assignment instead of taking the missing-id path.
      PriceView mPriceView = ViewBindings.findChildViewById(rootView, id);
      if (mPriceView == null) {
        break missingId;
      }

      id = R.id.mPromotionTagLayout;
      ConstraintLayout mPromotionTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPromotionTagLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTvAttrs;
      TextView mTvAttrs = ViewBindings.findChildViewById(rootView, id);
      if (mTvAttrs == null) {
        break missingId;
      }

      id = R.id.mTvChargeDays;
      TextView mTvChargeDays = ViewBindings.findChildViewById(rootView, id);
      if (mTvChargeDays == null) {
        break missingId;
      }

      id = R.id.mTvDate;
      TextView mTvDate = ViewBindings.findChildViewById(rootView, id);
      if (mTvDate == null) {
        break missingId;
      }

      id = R.id.mTvFlex;
      TextView mTvFlex = ViewBindings.findChildViewById(rootView, id);
      if (mTvFlex == null) {
        break missingId;
      }

      id = R.id.mTvPickUpTime;
      TextView mTvPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvPickUpTime == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      PriceView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.mTvPromotionTag;
      // Uses the dravoro UI TextView, fully qualified because android.widget.TextView is already
      // imported for the other fields.
      com.dravoro.ui.textview.TextView mTvPromotionTag = ViewBindings.findChildViewById(rootView, id);
      if (mTvPromotionTag == null) {
        break missingId;
      }

      id = R.id.mTvReturnTime;
      TextView mTvReturnTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvReturnTime == null) {
        break missingId;
      }

      id = R.id.mTvShowDetails;
      TextView mTvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (mTvShowDetails == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mTvUnits;
      TextView mTvUnits = ViewBindings.findChildViewById(rootView, id);
      if (mTvUnits == null) {
        break missingId;
      }

      id = R.id.mTvYsimIccid;
      TextView mTvYsimIccid = ViewBindings.findChildViewById(rootView, id);
      if (mTvYsimIccid == null) {
        break missingId;
      }

      id = R.id.nswTag;
      // nswTag and srvTag are bound as CardView, while tvNswTag and tvSrvTag are bound separately
      // under their own ids.
      CardView nswTag = ViewBindings.findChildViewById(rootView, id);
      if (nswTag == null) {
        break missingId;
      }

      id = R.id.srvTag;
      CardView srvTag = ViewBindings.findChildViewById(rootView, id);
      if (srvTag == null) {
        break missingId;
      }

      id = R.id.tvNswTag;
      TextView tvNswTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNswTag == null) {
        break missingId;
      }

      id = R.id.tvSrvTag;
      TextView tvSrvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSrvTag == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any View as root; only the children's types are
      // constrained.
      return new ItemSettlementShoppingCartBinding(rootView, mIvPromotionTagBg, mLlInsurance,
          mLlTimeRange, mOtherInfoTv, mPriceView, mPromotionTagLayout, mRecyclerView, mTvAttrs,
          mTvChargeDays, mTvDate, mTvFlex, mTvPickUpTime, mTvPrice, mTvPromotionTag, mTvReturnTime,
          mTvShowDetails, mTvTitle, mTvUnits, mTvYsimIccid, nswTag, srvTag, tvNswTag, tvSrvTag);
    }
    // If every view through mTvYsimIccid is found but nswTag is not, id holds the nswTag resource,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
