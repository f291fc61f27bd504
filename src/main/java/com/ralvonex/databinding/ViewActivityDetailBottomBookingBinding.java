/*
 * Binds a booking bar layout whose views are inflated directly into a caller-supplied parent.
 * inflate adds the contents of R.layout.view_activity_detail_bottom_booking to parent and binds
 * parent as the root. bind then finds eight children by ID in a fixed order: add-to-cart frame and
 * text, wish button, book-now frame and text, shadow view, and sold-out frame and text. If any is
 * absent, bind throws NullPointerException naming the first missing ID in that order, and no
 * binding is built.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewActivityDetailBottomBookingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout addShoppingCartFl;

  @NonNull
  public final TextView addShoppingCartTv;

  @NonNull
  public final ImageButton addWishIb;

  @NonNull
  public final FrameLayout bookNowFl;

  @NonNull
  public final TextView bookNowTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final FrameLayout soldOutFl;

  @NonNull
  public final TextView soldOutTv;

  public ViewActivityDetailBottomBookingBinding(@NonNull View rootView,
      @NonNull FrameLayout addShoppingCartFl, @NonNull TextView addShoppingCartTv,
      @NonNull ImageButton addWishIb, @NonNull FrameLayout bookNowFl, @NonNull TextView bookNowTv,
      @NonNull View shadowView, @NonNull FrameLayout soldOutFl, @NonNull TextView soldOutTv) {
    this.rootView = rootView;
    this.addShoppingCartFl = addShoppingCartFl;
    this.addShoppingCartTv = addShoppingCartTv;
    this.addWishIb = addWishIb;
    this.bookNowFl = bookNowFl;
    this.bookNowTv = bookNowTv;
    this.shadowView = shadowView;
    this.soldOutFl = soldOutFl;
    this.soldOutTv = soldOutTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityDetailBottomBookingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // because the layout's views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_activity_detail_bottom_booking, parent);
    // The root returned here is the parent itself, so the binding's rootView is that parent, which
    // may also hold children other than this layout's views.
    return bind(parent);
  }

  @NonNull
  public static ViewActivityDetailBottomBookingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if addWishIb and soldOutTv are both absent, the
    // first break leaves id as R.id.addWishIb, and only that name appears in the message.
    missingId: {
      id = R.id.addShoppingCartFl;
      FrameLayout addShoppingCartFl = ViewBindings.findChildViewById(rootView, id);
      if (addShoppingCartFl == null) {
        break missingId;
      }

      id = R.id.addShoppingCartTv;
      TextView addShoppingCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addShoppingCartTv == null) {
        break missingId;
      }

      id = R.id.addWishIb;
      ImageButton addWishIb = ViewBindings.findChildViewById(rootView, id);
      if (addWishIb == null) {
        break missingId;
      }

      id = R.id.bookNowFl;
      FrameLayout bookNowFl = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFl == null) {
        break missingId;
      }

      id = R.id.bookNowTv;
      TextView bookNowTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNowTv == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // shadowView is typed as a plain View, so a view of any class with this ID passes.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.soldOutFl;
      FrameLayout soldOutFl = ViewBindings.findChildViewById(rootView, id);
      if (soldOutFl == null) {
        break missingId;
      }

      id = R.id.soldOutTv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      return new ViewActivityDetailBottomBookingBinding(rootView, addShoppingCartFl,
          addShoppingCartTv, addWishIb, bookNowFl, bookNowTv, shadowView, soldOutFl, soldOutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
