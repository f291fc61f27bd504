/*
 * Binds the item_pay_normalinfo layout, whose root is a FrameLayout, to typed fields for its
 * twelve descendant views, including custom text and price widgets. Both inflate methods build the
 * layout and pass its root to bind. bind looks up each id in a fixed order and throws on the first
 * one that is absent, naming it by resource name; otherwise it constructs the binding with every
 * view. Callers then reach the views through the public final fields instead of calling
 * findViewById.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemPayNormalinfoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type, and getRoot returns it under
   * the same type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View normalInfoDivider;

  @NonNull
  public final LinearLayout normalinfoLlItem;

  @NonNull
  public final LinearLayout normalinfoLlPrice;

  @NonNull
  public final KTextView normalinfoTvDate;

  @NonNull
  public final KTextView normalinfoTvNumber;

  @NonNull
  public final KTextView normalinfoTvPackage;

  @NonNull
  public final PriceView normalinfoTvPrice;

  @NonNull
  public final KTextView normalinfoTvTitle;

  @NonNull
  public final ImageView payShopcImvOtherinfoIcon;

  @NonNull
  public final LinearLayout payShopcLlOtherinfo;

  @NonNull
  public final TextView payShopcTvFlex;

  @NonNull
  public final TextView payShopcTvOtherinfoLable;

  /**
   * Stores the arguments as given, with no lookup or null check, so the guarantee that each view
   * is present comes from bind.
   */
  public ItemPayNormalinfoBinding(@NonNull FrameLayout rootView, @NonNull View normalInfoDivider,
      @NonNull LinearLayout normalinfoLlItem, @NonNull LinearLayout normalinfoLlPrice,
      @NonNull KTextView normalinfoTvDate, @NonNull KTextView normalinfoTvNumber,
      @NonNull KTextView normalinfoTvPackage, @NonNull PriceView normalinfoTvPrice,
      @NonNull KTextView normalinfoTvTitle, @NonNull ImageView payShopcImvOtherinfoIcon,
      @NonNull LinearLayout payShopcLlOtherinfo, @NonNull TextView payShopcTvFlex,
      @NonNull TextView payShopcTvOtherinfoLable) {
    this.rootView = rootView;
    this.normalInfoDivider = normalInfoDivider;
    this.normalinfoLlItem = normalinfoLlItem;
    this.normalinfoLlPrice = normalinfoLlPrice;
    this.normalinfoTvDate = normalinfoTvDate;
    this.normalinfoTvNumber = normalinfoTvNumber;
    this.normalinfoTvPackage = normalinfoTvPackage;
    this.normalinfoTvPrice = normalinfoTvPrice;
    this.normalinfoTvTitle = normalinfoTvTitle;
    this.payShopcImvOtherinfoIcon = payShopcImvOtherinfoIcon;
    this.payShopcLlOtherinfo = payShopcLlOtherinfo;
    this.payShopcTvFlex = payShopcTvFlex;
    this.payShopcTvOtherinfoLable = payShopcTvOtherinfoLable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ItemPayNormalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayNormalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it uses parent only to build layout params.
    // Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_normalinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root whether or not it was attached, so lookups never see
    // other children of parent.
    return bind(root);
  }

  @NonNull
  public static ItemPayNormalinfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block reports the first
    // missing view in this order. If normalinfo_tv_date is absent, for example, the three earlier
    // lookups succeed and the message names normalinfo_tv_date.
    int id;
    // Each null result breaks out of this block to the throw. The return at its end is reached
    // only when all twelve lookups found a view.
    missingId: {
      id = R.id.normal_info_divider;
      View normalInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (normalInfoDivider == null) {
        break missingId;
      }

      id = R.id.normalinfo_ll_item;
      LinearLayout normalinfoLlItem = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoLlItem == null) {
        break missingId;
      }

      id = R.id.normalinfo_ll_price;
      LinearLayout normalinfoLlPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoLlPrice == null) {
        break missingId;
      }

      id = R.id.normalinfo_tv_date;
      KTextView normalinfoTvDate = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoTvDate == null) {
        break missingId;
      }

      id = R.id.normalinfo_tv_number;
      KTextView normalinfoTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoTvNumber == null) {
        break missingId;
      }

      id = R.id.normalinfo_tv_package;
      KTextView normalinfoTvPackage = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoTvPackage == null) {
        break missingId;
      }

      id = R.id.normalinfo_tv_price;
      // If the view with this id is not a PriceView, the assignment fails with ClassCastException
      // rather than returning null.
      PriceView normalinfoTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoTvPrice == null) {
        break missingId;
      }

      id = R.id.normalinfo_tv_title;
      KTextView normalinfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalinfoTvTitle == null) {
        break missingId;
      }

      id = R.id.pay_shopc_imv_otherinfo_icon;
      ImageView payShopcImvOtherinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (payShopcImvOtherinfoIcon == null) {
        break missingId;
      }

      id = R.id.pay_shopc_ll_otherinfo;
      LinearLayout payShopcLlOtherinfo = ViewBindings.findChildViewById(rootView, id);
      if (payShopcLlOtherinfo == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_flex;
      TextView payShopcTvFlex = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvFlex == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_otherinfo_lable;
      TextView payShopcTvOtherinfoLable = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvOtherinfoLable == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout, which the
      // constructor's root type requires.
      return new ItemPayNormalinfoBinding((FrameLayout) rootView, normalInfoDivider,
          normalinfoLlItem, normalinfoLlPrice, normalinfoTvDate, normalinfoTvNumber,
          normalinfoTvPackage, normalinfoTvPrice, normalinfoTvTitle, payShopcImvOtherinfoIcon,
          payShopcLlOtherinfo, payShopcTvFlex, payShopcTvOtherinfoLable);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
