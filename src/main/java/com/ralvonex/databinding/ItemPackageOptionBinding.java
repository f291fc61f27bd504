/*
 * Binds the item_package_option layout, inflated directly into a caller's parent, to typed fields
 * for its six child views. inflate adds the layout's views to the parent and hands the parent
 * itself to bind. bind looks up each child by id in a fixed order, throws on the first one that is
 * absent, and otherwise builds the binding in one constructor call.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ItemPackageOptionBinding implements ViewBinding {
  /**
   * This is whatever view bind received; after inflate it is the parent ViewGroup, not a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icDateUnavailable;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView promotionTag;

  @NonNull
  public final View promotionTagFlag;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility changes to the views it
   * references.
   */
  @NonNull
  public final Group promotionTagGroup;

  public ItemPackageOptionBinding(@NonNull View rootView, @NonNull ImageView icDateUnavailable,
      @NonNull LinearLayout optionLayout, @NonNull TextView optionName,
      @NonNull TextView promotionTag, @NonNull View promotionTagFlag,
      @NonNull Group promotionTagGroup) {
    this.rootView = rootView;
    this.icDateUnavailable = icDateUnavailable;
    this.optionLayout = optionLayout;
    this.optionName = optionName;
    this.promotionTag = promotionTag;
    this.promotionTagFlag = promotionTagFlag;
    this.promotionTagGroup = promotionTagGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageOptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names the first missing
    // view, e.g. option_name when the first two lookups succeed.
    int id;
    missingId: {
      id = R.id.ic_date_unavailable;
      ImageView icDateUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (icDateUnavailable == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.promotion_tag;
      TextView promotionTag = ViewBindings.findChildViewById(rootView, id);
      if (promotionTag == null) {
        break missingId;
      }

      id = R.id.promotion_tag_flag;
      View promotionTagFlag = ViewBindings.findChildViewById(rootView, id);
      if (promotionTagFlag == null) {
        break missingId;
      }

      id = R.id.promotion_tag_group;
      Group promotionTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionTagGroup == null) {
        break missingId;
      }

      return new ItemPackageOptionBinding(rootView, icDateUnavailable, optionLayout, optionName,
          promotionTag, promotionTagFlag, promotionTagGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check gives a named exception before any
    // inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the layout's views to
    // parent, so bind has to search parent for them.
    inflater.inflate(R.layout.item_package_option, parent);
    return bind(parent);
  }
}
