/*
 * Binds the item_pay_wifi_shoppingcart layout's eighteen child views to typed fields on a binding
 * whose root is the parent view it was inflated into. inflate adds the layout's views straight
 * into the given parent and passes that parent to bind. bind looks up each id in a fixed order and
 * throws on the first missing one, naming it; when all are found, the constructor stores them
 * together. The binding holds no other state, so callers read or change the views through these
 * fields after inflate or bind returns.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemPayWifiShoppingcartBinding implements ViewBinding {
  /**
   * Declared as a plain View because bind accepts any view and does not cast it; after inflate it
   * is the parent that was passed in.
   */
  @NonNull
  public final View rootView;

  /**
   * Like payShopcExtraDivider and payShopcItemSection, this is typed only as View, so only View
   * methods such as visibility are available without a cast.
   */
  @NonNull
  public final View payShopcAddonLine;

  @NonNull
  public final View payShopcExtraDivider;

  @NonNull
  public final ImageView payShopcImvOtherinfoIcon;

  @NonNull
  public final View payShopcItemSection;

  @NonNull
  public final LinearLayout payShopcLlAddonContent;

  @NonNull
  public final LinearLayout payShopcLlOtherinfo;

  /**
   * If the view with this id is not a PriceView, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final PriceView payShopcPirceview;

  @NonNull
  public final TextView payShopcTvAddonTitle;

  @NonNull
  public final TextView payShopcTvAttrs;

  @NonNull
  public final TextView payShopcTvChargeDays;

  @NonNull
  public final TextView payShopcTvFlex;

  @NonNull
  public final TextView payShopcTvOtherinfoLable;

  @NonNull
  public final TextView payShopcTvPickup;

  @NonNull
  public final TextView payShopcTvReturn;

  @NonNull
  public final TextView payShopcTvShowDetails;

  @NonNull
  public final TextView payShopcTvTitle;

  @NonNull
  public final TextView payShopcTvUnits;

  @NonNull
  public final TextView payShopcTvYsimIccid;

  /**
   * Stores each argument as given, with no lookup or null check, so bind is where the presence of
   * every view is guaranteed.
   */
  public ItemPayWifiShoppingcartBinding(@NonNull View rootView, @NonNull View payShopcAddonLine,
      @NonNull View payShopcExtraDivider, @NonNull ImageView payShopcImvOtherinfoIcon,
      @NonNull View payShopcItemSection, @NonNull LinearLayout payShopcLlAddonContent,
      @NonNull LinearLayout payShopcLlOtherinfo, @NonNull PriceView payShopcPirceview,
      @NonNull TextView payShopcTvAddonTitle, @NonNull TextView payShopcTvAttrs,
      @NonNull TextView payShopcTvChargeDays, @NonNull TextView payShopcTvFlex,
      @NonNull TextView payShopcTvOtherinfoLable, @NonNull TextView payShopcTvPickup,
      @NonNull TextView payShopcTvReturn, @NonNull TextView payShopcTvShowDetails,
      @NonNull TextView payShopcTvTitle, @NonNull TextView payShopcTvUnits,
      @NonNull TextView payShopcTvYsimIccid) {
    this.rootView = rootView;
    this.payShopcAddonLine = payShopcAddonLine;
    this.payShopcExtraDivider = payShopcExtraDivider;
    this.payShopcImvOtherinfoIcon = payShopcImvOtherinfoIcon;
    this.payShopcItemSection = payShopcItemSection;
    this.payShopcLlAddonContent = payShopcLlAddonContent;
    this.payShopcLlOtherinfo = payShopcLlOtherinfo;
    this.payShopcPirceview = payShopcPirceview;
    this.payShopcTvAddonTitle = payShopcTvAddonTitle;
    this.payShopcTvAttrs = payShopcTvAttrs;
    this.payShopcTvChargeDays = payShopcTvChargeDays;
    this.payShopcTvFlex = payShopcTvFlex;
    this.payShopcTvOtherinfoLable = payShopcTvOtherinfoLable;
    this.payShopcTvPickup = payShopcTvPickup;
    this.payShopcTvReturn = payShopcTvReturn;
    this.payShopcTvShowDetails = payShopcTvShowDetails;
    this.payShopcTvTitle = payShopcTvTitle;
    this.payShopcTvUnits = payShopcTvUnits;
    this.payShopcTvYsimIccid = payShopcTvYsimIccid;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received, which after inflate is the caller's parent rather than a
    // layout-level root.
    return rootView;
  }

  @NonNull
  public static ItemPayWifiShoppingcartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the thrown message names the first
    // absent view in lookup order. If pay_shopc_tv_attrs were missing, for example, the eight
    // lookups before it succeed and the message names pay_shopc_tv_attrs.
    int id;
    // Every null result breaks to the throw below; falling out of the block any other way is
    // impossible because it ends in a return.
    missingId: {
      id = R.id.pay_shopc_addon_line;
      View payShopcAddonLine = ViewBindings.findChildViewById(rootView, id);
      if (payShopcAddonLine == null) {
        break missingId;
      }

      id = R.id.pay_shopc_extra_divider;
      View payShopcExtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (payShopcExtraDivider == null) {
        break missingId;
      }

      id = R.id.pay_shopc_imv_otherinfo_icon;
      ImageView payShopcImvOtherinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (payShopcImvOtherinfoIcon == null) {
        break missingId;
      }

      id = R.id.pay_shopc_item_section;
      View payShopcItemSection = ViewBindings.findChildViewById(rootView, id);
      if (payShopcItemSection == null) {
        break missingId;
      }

      id = R.id.pay_shopc_ll_addon_content;
      LinearLayout payShopcLlAddonContent = ViewBindings.findChildViewById(rootView, id);
      if (payShopcLlAddonContent == null) {
        break missingId;
      }

      id = R.id.pay_shopc_ll_otherinfo;
      LinearLayout payShopcLlOtherinfo = ViewBindings.findChildViewById(rootView, id);
      if (payShopcLlOtherinfo == null) {
        break missingId;
      }

      id = R.id.pay_shopc_pirceview;
      // If the view found under this id is not a PriceView, this assignment throws
      // ClassCastException instead of breaking out.
      PriceView payShopcPirceview = ViewBindings.findChildViewById(rootView, id);
      if (payShopcPirceview == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_addon_title;
      TextView payShopcTvAddonTitle = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvAddonTitle == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_attrs;
      TextView payShopcTvAttrs = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvAttrs == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_charge_days;
      TextView payShopcTvChargeDays = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvChargeDays == null) {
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

      id = R.id.pay_shopc_tv_pickup;
      TextView payShopcTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvPickup == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_return;
      TextView payShopcTvReturn = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvReturn == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_show_details;
      TextView payShopcTvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvShowDetails == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_title;
      TextView payShopcTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvTitle == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_units;
      TextView payShopcTvUnits = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvUnits == null) {
        break missingId;
      }

      id = R.id.pay_shopc_tv_ysim_iccid;
      TextView payShopcTvYsimIccid = ViewBindings.findChildViewById(rootView, id);
      if (payShopcTvYsimIccid == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a non-null view of the declared type.
      return new ItemPayWifiShoppingcartBinding(rootView, payShopcAddonLine, payShopcExtraDivider,
          payShopcImvOtherinfoIcon, payShopcItemSection, payShopcLlAddonContent, payShopcLlOtherinfo,
          payShopcPirceview, payShopcTvAddonTitle, payShopcTvAttrs, payShopcTvChargeDays,
          payShopcTvFlex, payShopcTvOtherinfoLable, payShopcTvPickup, payShopcTvReturn,
          payShopcTvShowDetails, payShopcTvTitle, payShopcTvUnits, payShopcTvYsimIccid);
    }
    // getResourceName converts the numeric id into its package:type/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPayWifiShoppingcartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check gives an exception named parent before
    // any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This binding always attaches: the two-argument inflate with a non-null parent adds the
    // layout's views to parent, so there is no detached form of this binding.
    inflater.inflate(R.layout.item_pay_wifi_shoppingcart, parent);
    // The views now sit among parent's children, so bind searches parent rather than a separate
    // layout root.
    return bind(parent);
  }
}
