/*
 * Binds the model_gift_card_title layout, a LinearLayout root with two required TextViews,
 * itemActivityTvTitle and rightButton. inflate inflates the layout and passes the root to bind.
 * bind looks up both children by id and throws, naming the first one missing; otherwise the
 * private constructor stores them.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelGiftCardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemActivityTvTitle;

  @NonNull
  public final TextView rightButton;

  private ModelGiftCardTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemActivityTvTitle, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.itemActivityTvTitle = itemActivityTvTitle;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGiftCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGiftCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; addView
    // below performs any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_gift_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGiftCardTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // item_activity_tv_title is checked first, so when both views are absent the error names it
    // rather than right_button.
    missingId: {
      id = R.id.item_activity_tv_title;
      TextView itemActivityTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTvTitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ModelGiftCardTitleBinding((LinearLayout) rootView, itemActivityTvTitle,
          rightButton);
    }
    // The failing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
