/*
 * Binds the item_card_icon layout: a CardView root with an ImageView under ID iv_card_icon and a
 * TextView under ID mDisableView. inflate creates the tree and hands its root to bind. bind looks
 * both children up in that order and either builds the binding or throws, naming the first ID it
 * did not find.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class ItemCardIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView mDisableView;

  private ItemCardIconBinding(@NonNull CardView rootView, @NonNull ImageView ivCardIcon,
      @NonNull TextView mDisableView) {
    this.rootView = rootView;
    this.ivCardIcon = ivCardIcon;
    this.mDisableView = mDisableView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, only iv_card_icon is reported, since the first break ends the
      // search.
      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.mDisableView;
      TextView mDisableView = ViewBindings.findChildViewById(rootView, id);
      if (mDisableView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CardView.
      return new ItemCardIconBinding((CardView) rootView, ivCardIcon, mDisableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
