/*
 * Binds the item_credit_card layout: a CardView root with two AppCompatImageViews, with IDs
 * iv_card_icon and iv_right, and two TextViews, with IDs mDisableView and tv_card_number. inflate
 * builds the tree and passes the root to bind. bind resolves the four children in a fixed order
 * and passes them to the private constructor, or throws on the first one it cannot find.
 * Snake-case layout IDs map to camel-case fields, so iv_card_icon becomes ivCardIcon.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class ItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCardIcon;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final TextView mDisableView;

  @NonNull
  public final TextView tvCardNumber;

  private ItemCreditCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivCardIcon,
      @NonNull AppCompatImageView ivRight, @NonNull TextView mDisableView,
      @NonNull TextView tvCardNumber) {
    // Set only from bind, after every lookup has returned non-null.
    this.rootView = rootView;
    this.ivCardIcon = ivCardIcon;
    this.ivRight = ivRight;
    this.mDisableView = mDisableView;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, when given, only supplies layout parameters to the
    // root.
    View root = inflater.inflate(R.layout.item_credit_card, parent, false);
    if (attachToParent) {
      // With attachToParent true and no parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If tv_card_number is the only view absent, the three
    // earlier lookups succeed and the message names tv_card_number.
    missingId: {
      id = R.id.iv_card_icon;
      AppCompatImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mDisableView;
      TextView mDisableView = ViewBindings.findChildViewById(rootView, id);
      if (mDisableView == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView.
      return new ItemCreditCardBinding((CardView) rootView, ivCardIcon, ivRight, mDisableView,
          tvCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
