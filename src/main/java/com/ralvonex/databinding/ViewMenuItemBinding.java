/*
 * Holds typed references to the views of the view_menu_item layout, so callers can reach each
 * child without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which resolves the twelve
 * child views by ID in a fixed order and passes them, with the root, to the constructor. Every
 * field is final, so a binding keeps the views it found at the time of binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMenuItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind; getRoot returns it.
   */
  public final LinearLayout root;

  @NonNull
  public final RoundedImageView fnbImage;

  @NonNull
  public final RelativeLayout fnbImageClick;

  @NonNull
  public final PriceView localMenuPrice;

  @NonNull
  public final LinearLayout menuDescLayout;

  @NonNull
  public final TextView menuDescTv;

  @NonNull
  public final TextView menuDescWithoutViewmore;

  @NonNull
  public final TextView menuNameTv;

  @NonNull
  public final TextView menuNameWithoutViewmore;

  @NonNull
  public final LinearLayout menuTitleLayout;

  @NonNull
  public final TextView priceLineView;

  @NonNull
  public final PriceView selectMenuPrice;

  @NonNull
  public final TextView viewMoreTv;

  /**
   * Stores the references as given, without checks; bind tests each child for null before calling
   * this, but direct callers get no such check.
   */
  public ViewMenuItemBinding(LinearLayout root, RoundedImageView fnbImage,
      RelativeLayout fnbImageClick, PriceView localMenuPrice, LinearLayout menuDescLayout,
      TextView menuDescTv, TextView menuDescWithoutViewmore, TextView menuNameTv,
      TextView menuNameWithoutViewmore, LinearLayout menuTitleLayout, TextView priceLineView,
      PriceView selectMenuPrice, TextView viewMoreTv) {
    this.root = root;
    this.fnbImage = fnbImage;
    this.fnbImageClick = fnbImageClick;
    this.localMenuPrice = localMenuPrice;
    this.menuDescLayout = menuDescLayout;
    this.menuDescTv = menuDescTv;
    this.menuDescWithoutViewmore = menuDescWithoutViewmore;
    this.menuNameTv = menuNameTv;
    this.menuNameWithoutViewmore = menuNameWithoutViewmore;
    this.menuTitleLayout = menuTitleLayout;
    this.priceLineView = priceLineView;
    this.selectMenuPrice = selectMenuPrice;
    this.viewMoreTv = viewMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view yet. Attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated views and views passed in directly go
    // through the same missing-ID checks.
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // exception below. Only the first missing view in this order is reported: if both menu_desc_tv
    // and view_more_tv are absent, the message names menu_desc_tv.
    missingId: {
      id = R.id.fnb_image;
      RoundedImageView fnbImage = ViewBindings.findChildViewById(rootView, id);
      if (fnbImage == null) {
        break missingId;
      }

      id = R.id.fnb_image_click;
      RelativeLayout fnbImageClick = ViewBindings.findChildViewById(rootView, id);
      if (fnbImageClick == null) {
        break missingId;
      }

      id = R.id.local_menu_price;
      PriceView localMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (localMenuPrice == null) {
        break missingId;
      }

      id = R.id.menu_desc_layout;
      LinearLayout menuDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuDescLayout == null) {
        break missingId;
      }

      id = R.id.menu_desc_tv;
      TextView menuDescTv = ViewBindings.findChildViewById(rootView, id);
      if (menuDescTv == null) {
        break missingId;
      }

      id = R.id.menu_desc_without_viewmore;
      TextView menuDescWithoutViewmore = ViewBindings.findChildViewById(rootView, id);
      if (menuDescWithoutViewmore == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      TextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      id = R.id.menu_name_without_viewmore;
      TextView menuNameWithoutViewmore = ViewBindings.findChildViewById(rootView, id);
      if (menuNameWithoutViewmore == null) {
        break missingId;
      }

      id = R.id.menu_title_layout;
      LinearLayout menuTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleLayout == null) {
        break missingId;
      }

      id = R.id.price_line_view;
      TextView priceLineView = ViewBindings.findChildViewById(rootView, id);
      if (priceLineView == null) {
        break missingId;
      }

      id = R.id.select_menu_price;
      PriceView selectMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectMenuPrice == null) {
        break missingId;
      }

      id = R.id.view_more_tv;
      TextView viewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ViewMenuItemBinding((LinearLayout) rootView, fnbImage, fnbImageClick,
          localMenuPrice, menuDescLayout, menuDescTv, menuDescWithoutViewmore, menuNameTv,
          menuNameWithoutViewmore, menuTitleLayout, priceLineView, selectMenuPrice, viewMoreTv);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
