/*
 * Collects the views of a price block into one typed holder: two price views, one image and two
 * text views. inflate attaches the block's views to the given parent and binds that parent as
 * root, so getRoot returns the caller's container. bind looks up all five ids in declaration
 * order. It either builds the holder with every field set or throws naming the first id that has
 * no matching child.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;
import com.dravoro.widget.price.PriceView;

public final class InclueCommonPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fromLeft;

  /**
   * This field uses the project's own TextView type, written out in full because the short name
   * TextView already means android.widget.TextView in this file. The view found at from_right must
   * be of that class, since the assignment from the generic lookup casts to it.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView fromRight;

  @NonNull
  public final ImageView instantImage;

  /**
   * marketPriceView and sellPriceView share the PriceView type and differ only by the id they are
   * found under: market_price_view or sell_price_view.
   */
  @NonNull
  public final PriceView marketPriceView;

  @NonNull
  public final PriceView sellPriceView;

  private InclueCommonPriceBinding(@NonNull View rootView, @NonNull TextView fromLeft,
      @NonNull com.dravoro.ui.textview.TextView fromRight, @NonNull ImageView instantImage,
      @NonNull PriceView marketPriceView, @NonNull PriceView sellPriceView) {
    this.rootView = rootView;
    this.fromLeft = fromLeft;
    this.fromRight = fromRight;
    this.instantImage = instantImage;
    this.marketPriceView = marketPriceView;
    this.sellPriceView = sellPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InclueCommonPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is refused when null because the views are inflated into it and it is then kept as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.inclue_common_price, parent);
    return bind(parent);
  }

  @NonNull
  public static InclueCommonPriceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.from_left;
      TextView fromLeft = ViewBindings.findChildViewById(rootView, id);
      if (fromLeft == null) {
        break missingId;
      }

      id = R.id.from_right;
      com.dravoro.ui.textview.TextView fromRight = ViewBindings.findChildViewById(rootView, id);
      if (fromRight == null) {
        break missingId;
      }

      id = R.id.instant_image;
      ImageView instantImage = ViewBindings.findChildViewById(rootView, id);
      if (instantImage == null) {
        break missingId;
      }

      id = R.id.market_price_view;
      // The generic lookup is cast to the declared type on assignment, so a child of another class
      // at this id throws ClassCastException rather than the missing-view error.
      PriceView marketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceView == null) {
        break missingId;
      }

      id = R.id.sell_price_view;
      PriceView sellPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceView == null) {
        break missingId;
      }

      return new InclueCommonPriceBinding(rootView, fromLeft, fromRight, instantImage,
          marketPriceView, sellPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
