/*
 * Binds the promo event item layout, a ConstraintLayout root with a discount tag text and a name
 * text, to typed fields. The inflate overloads build the tree and pass it to bind. bind looks up
 * both texts in order and throws with the name of the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Holds the views of R.layout.item_activity_detail_promo_event. Both fields are
 * com.dravoro.ui.textview.TextView, not android.widget.TextView.
 */
public final class ItemActivityDetailPromoEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView discountTag;

  @NonNull
  public final TextView name;

  /**
   * Stores the views unchecked; callers that go through bind get non-null views.
   */
  public ItemActivityDetailPromoEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountTag, @NonNull TextView name) {
    this.rootView = rootView;
    this.discountTag = discountTag;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityDetailPromoEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDetailPromoEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; parent is needed only for attaching, which
    // then requires it to be non-null.
    View root = inflater.inflate(R.layout.item_activity_detail_promo_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityDetailPromoEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // discount_tag is checked first, so if both texts are missing the reported id is
      // discount_tag.
      id = R.id.discount_tag;
      TextView discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type raises ClassCastException.
      return new ItemActivityDetailPromoEventBinding((ConstraintLayout) rootView, discountTag,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
