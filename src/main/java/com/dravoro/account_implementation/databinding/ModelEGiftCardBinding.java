/*
 * Binds the model_e_gift_card layout, whose root is a FrameLayout holding two TextViews, a
 * LinearLayout and an ImageView. The inflate overloads produce the root and hand it to bind. bind
 * resolves each child by id, throws for the first one missing, and otherwise builds the instance
 * through the private constructor. All references are final and fixed at construction.
 */
package com.dravoro.account_implementation.databinding;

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

import com.dravoro.account_implementation.R;

public final class ModelEGiftCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyNowClick;

  @NonNull
  public final LinearLayout buyNowLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTv;

  private ModelEGiftCardBinding(@NonNull FrameLayout rootView, @NonNull TextView buyNowClick,
      @NonNull LinearLayout buyNowLayout, @NonNull ImageView imageView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buyNowClick = buyNowClick;
    this.buyNowLayout = buyNowLayout;
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; if
    // attaching is requested, addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_e_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEGiftCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run buy_now_click, buy_now_layout, image_view, title_tv. For instance, with
    // buy_now_layout missing, the break happens with id equal to R.id.buy_now_layout, and
    // image_view and title_tv are not searched.
    missingId: {
      id = R.id.buy_now_click;
      TextView buyNowClick = ViewBindings.findChildViewById(rootView, id);
      if (buyNowClick == null) {
        break missingId;
      }

      id = R.id.buy_now_layout;
      LinearLayout buyNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyNowLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root here must be a FrameLayout, not a ConstraintLayout as in some sibling layouts; a
      // different root type throws ClassCastException.
      return new ModelEGiftCardBinding((FrameLayout) rootView, buyNowClick, buyNowLayout, imageView,
          titleTv);
    }
    // Reports the failing id by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
