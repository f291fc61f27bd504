/*
 * Binds the item_otherinfo layout: a LinearLayout root plus fifteen child views, among them a
 * SwitchCompat, two MaterialEditText fields, an RxMDTextView, an ImageView, a MaxHeightView, five
 * KTextViews and four nested LinearLayouts. inflate loads the layout and delegates to bind. bind
 * looks each child up by id in a fixed order and calls the constructor only if all fifteen are
 * present. If a child is missing, bind ends with a NullPointerException naming its resource id.
 * The finished object only holds references to these views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.MaxHeightView;
import com.ralvonex.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yydcdut.rxmarkdown.RxMDTextView;

public final class ItemOtherinfoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, and getRoot returns this same
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.item_otherinfo_cb_cb; like every field here, it is non-null once bind
   * returns.
   */
  @NonNull
  public final SwitchCompat itemOtherinfoCbCb;

  /**
   * This field and the next are both MaterialEditText, looked up under item_otherinfo_etv_click
   * and item_otherinfo_etv_normal; bind requires each of them.
   */
  @NonNull
  public final MaterialEditText itemOtherinfoEtvClick;

  @NonNull
  public final MaterialEditText itemOtherinfoEtvNormal;

  /**
   * RxMDTextView from the rxmarkdown library, bound under R.id.item_otherinfo_htv_desc.
   */
  @NonNull
  public final RxMDTextView itemOtherinfoHtvDesc;

  @NonNull
  public final ImageView itemOtherinfoIvClick;

  @NonNull
  public final LinearLayout itemOtherinfoLlCb;

  @NonNull
  public final LinearLayout itemOtherinfoLlClick;

  @NonNull
  public final LinearLayout itemOtherinfoLlNormal;

  /**
   * MaxHeightView child under R.id.item_otherinfo_mhv_desc; bind requires it too.
   */
  @NonNull
  public final MaxHeightView itemOtherinfoMhvDesc;

  @NonNull
  public final KTextView itemOtherinfoTvCbHint;

  @NonNull
  public final KTextView itemOtherinfoTvCberror;

  @NonNull
  public final KTextView itemOtherinfoTvClickLable;

  @NonNull
  public final KTextView itemOtherinfoTvNormalLable;

  @NonNull
  public final KTextView itemOtherinfoTvTitle;

  /**
   * Its id, R.id.travel_name_layout, lacks the item_otherinfo prefix. It is the last lookup in
   * bind, so it is reported only when every earlier child is present.
   */
  @NonNull
  public final LinearLayout travelNameLayout;

  /**
   * Assigns the sixteen views in parameter order without checking them. The argument order in bind
   * must match this signature: several parameters share a type (LinearLayout, KTextView,
   * MaterialEditText), so a swap would still compile.
   */
  public ItemOtherinfoBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat itemOtherinfoCbCb,
      @NonNull MaterialEditText itemOtherinfoEtvClick,
      @NonNull MaterialEditText itemOtherinfoEtvNormal,
      @NonNull RxMDTextView itemOtherinfoHtvDesc, @NonNull ImageView itemOtherinfoIvClick,
      @NonNull LinearLayout itemOtherinfoLlCb, @NonNull LinearLayout itemOtherinfoLlClick,
      @NonNull LinearLayout itemOtherinfoLlNormal, @NonNull MaxHeightView itemOtherinfoMhvDesc,
      @NonNull KTextView itemOtherinfoTvCbHint, @NonNull KTextView itemOtherinfoTvCberror,
      @NonNull KTextView itemOtherinfoTvClickLable,
      @NonNull KTextView itemOtherinfoTvNormalLable, @NonNull KTextView itemOtherinfoTvTitle,
      @NonNull LinearLayout travelNameLayout) {
    this.rootView = rootView;
    this.itemOtherinfoCbCb = itemOtherinfoCbCb;
    this.itemOtherinfoEtvClick = itemOtherinfoEtvClick;
    this.itemOtherinfoEtvNormal = itemOtherinfoEtvNormal;
    this.itemOtherinfoHtvDesc = itemOtherinfoHtvDesc;
    this.itemOtherinfoIvClick = itemOtherinfoIvClick;
    this.itemOtherinfoLlCb = itemOtherinfoLlCb;
    this.itemOtherinfoLlClick = itemOtherinfoLlClick;
    this.itemOtherinfoLlNormal = itemOtherinfoLlNormal;
    this.itemOtherinfoMhvDesc = itemOtherinfoMhvDesc;
    this.itemOtherinfoTvCbHint = itemOtherinfoTvCbHint;
    this.itemOtherinfoTvCberror = itemOtherinfoTvCberror;
    this.itemOtherinfoTvClickLable = itemOtherinfoTvClickLable;
    this.itemOtherinfoTvNormalLable = itemOtherinfoTvNormalLable;
    this.itemOtherinfoTvTitle = itemOtherinfoTvTitle;
    this.travelNameLayout = travelNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new LinearLayout root. Passing true to
    // LayoutInflater.inflate would return the parent, and bind's cast would then be applied to the
    // wrong view.
    View root = inflater.inflate(R.layout.item_otherinfo, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and calls addView on parent directly, so this branch
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherinfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups follow this order. Example: if both item_otherinfo_etv_normal and
      // item_otherinfo_tv_title are absent, the third check breaks first, so only
      // item_otherinfo_etv_normal is named.
      id = R.id.item_otherinfo_cb_cb;
      SwitchCompat itemOtherinfoCbCb = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoCbCb == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_etv_click;
      MaterialEditText itemOtherinfoEtvClick = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoEtvClick == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_etv_normal;
      MaterialEditText itemOtherinfoEtvNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoEtvNormal == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_htv_desc;
      RxMDTextView itemOtherinfoHtvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoHtvDesc == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_iv_click;
      ImageView itemOtherinfoIvClick = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoIvClick == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_ll_cb;
      LinearLayout itemOtherinfoLlCb = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoLlCb == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_ll_click;
      LinearLayout itemOtherinfoLlClick = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoLlClick == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_ll_normal;
      LinearLayout itemOtherinfoLlNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoLlNormal == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_mhv_desc;
      MaxHeightView itemOtherinfoMhvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoMhvDesc == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_tv_cb_hint;
      KTextView itemOtherinfoTvCbHint = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoTvCbHint == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_tv_cberror;
      KTextView itemOtherinfoTvCberror = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoTvCberror == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_tv_click_lable;
      KTextView itemOtherinfoTvClickLable = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoTvClickLable == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_tv_normal_lable;
      KTextView itemOtherinfoTvNormalLable = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoTvNormalLable == null) {
        break missingId;
      }

      id = R.id.item_otherinfo_tv_title;
      KTextView itemOtherinfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherinfoTvTitle == null) {
        break missingId;
      }

      id = R.id.travel_name_layout;
      LinearLayout travelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelNameLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the LinearLayout cast throws
      // ClassCastException for a root of any other type.
      return new ItemOtherinfoBinding((LinearLayout) rootView, itemOtherinfoCbCb,
          itemOtherinfoEtvClick, itemOtherinfoEtvNormal, itemOtherinfoHtvDesc,
          itemOtherinfoIvClick, itemOtherinfoLlCb, itemOtherinfoLlClick, itemOtherinfoLlNormal,
          itemOtherinfoMhvDesc, itemOtherinfoTvCbHint, itemOtherinfoTvCberror,
          itemOtherinfoTvClickLable, itemOtherinfoTvNormalLable, itemOtherinfoTvTitle,
          travelNameLayout);
    }
    // id still holds the value from the failed check, so getResourceName gives that view's full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
