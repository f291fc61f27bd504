/*
 * Binds the item_currency layout: a LinearLayout root holding an AppCompatRadioButton and two
 * KTextView views. inflate builds the tree and passes it to bind. bind checks the three IDs in a
 * fixed order and throws naming the first one missing; otherwise the private constructor stores
 * every view in a final field.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemCurrencyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton itemCurrencyRbtn;

  @NonNull
  public final KTextView itemCurrencyTitle;

  @NonNull
  public final KTextView itemTvCurrencyType;

  private ItemCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton itemCurrencyRbtn, @NonNull KTextView itemCurrencyTitle,
      @NonNull KTextView itemTvCurrencyType) {
    this.rootView = rootView;
    this.itemCurrencyRbtn = itemCurrencyRbtn;
    this.itemCurrencyTitle = itemCurrencyTitle;
    this.itemTvCurrencyType = itemTvCurrencyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent supplies layout params and receives the view through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labelled block names the view that broke out.
    int id;
    missingId: {
      id = R.id.item_currency_rbtn;
      AppCompatRadioButton itemCurrencyRbtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrencyRbtn == null) {
        break missingId;
      }

      id = R.id.item_currency_title;
      // The result is cast to KTextView on assignment, so a view of another class under this ID
      // fails with ClassCastException instead of the missing-ID error.
      KTextView itemCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.item_tv_currency_type;
      KTextView itemTvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (itemTvCurrencyType == null) {
        break missingId;
      }

      return new ItemCurrencyBinding((LinearLayout) rootView, itemCurrencyRbtn, itemCurrencyTitle,
          itemTvCurrencyType);
    }
    // With item_currency_title absent, for example, the message ends with id/item_currency_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
