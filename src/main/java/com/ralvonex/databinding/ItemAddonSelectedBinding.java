/*
 * Holds the views of a selected add-on line: a LinearLayout root with five children, among them a
 * trash icon and a total PriceView. Inflation goes through item_addon_selected unattached, then
 * optional addition to the parent, then bind. bind resolves the children by id and fails on the
 * first missing one, reporting its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemAddonSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View itemAddonDivider;

  @NonNull
  public final ImageView itemAddonImvTrash;

  @NonNull
  public final PriceView itemAddonPvTotal;

  @NonNull
  public final TextView itemAddonTvPackageName;

  @NonNull
  public final TextView itemAddonTvUnits;

  /**
   * Takes the views already resolved by bind without checking them, so a caller building one
   * directly must supply all six views from the same row.
   */
  public ItemAddonSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull View itemAddonDivider, @NonNull ImageView itemAddonImvTrash,
      @NonNull PriceView itemAddonPvTotal, @NonNull TextView itemAddonTvPackageName,
      @NonNull TextView itemAddonTvUnits) {
    this.rootView = rootView;
    this.itemAddonDivider = itemAddonDivider;
    this.itemAddonImvTrash = itemAddonImvTrash;
    this.itemAddonPvTotal = itemAddonPvTotal;
    this.itemAddonTvPackageName = itemAddonTvPackageName;
    this.itemAddonTvUnits = itemAddonTvUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout row rather than the parent because attaching is refused. The parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_addon_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonSelectedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that is missing.
    int id;
    missingId: {
      // The divider is checked first. If it and any later view are absent, the message names
      // item_addon_divider only.
      id = R.id.item_addon_divider;
      View itemAddonDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonDivider == null) {
        break missingId;
      }

      id = R.id.item_addon_imv_trash;
      // The variable's type drives the cast of the generic lookup result. A view with this id that
      // is not an ImageView throws ClassCastException instead of the missing-view error.
      ImageView itemAddonImvTrash = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonImvTrash == null) {
        break missingId;
      }

      id = R.id.item_addon_pv_total;
      PriceView itemAddonPvTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonPvTotal == null) {
        break missingId;
      }

      id = R.id.item_addon_tv_package_name;
      TextView itemAddonTvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonTvPackageName == null) {
        break missingId;
      }

      id = R.id.item_addon_tv_units;
      TextView itemAddonTvUnits = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonTvUnits == null) {
        break missingId;
      }

      // Built only when all five lookups found a view. A root that is not a LinearLayout fails
      // with ClassCastException at this cast.
      return new ItemAddonSelectedBinding((LinearLayout) rootView, itemAddonDivider,
          itemAddonImvTrash, itemAddonPvTotal, itemAddonTvPackageName, itemAddonTvUnits);
    }
    // Uses the id left by the failed step. For example, after the units lookup fails, this names
    // item_addon_tv_units.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
