/*
 * Binds a LinearLayout row that holds an AppCompatRadioButton and a KTextView title from the base
 * library. Both inflate overloads end in bind, which requires both children and otherwise throws
 * naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemExtraInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The AppCompat radio button, which supports compat tinting on older platform versions.
   */
  @NonNull
  public final AppCompatRadioButton itemCountryRbtn;

  @NonNull
  public final KTextView itemCountryTitle;

  public ItemExtraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton itemCountryRbtn, @NonNull KTextView itemCountryTitle) {
    this.rootView = rootView;
    this.itemCountryRbtn = itemCountryRbtn;
    this.itemCountryTitle = itemCountryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root proper layout params; it is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The radio button is checked first. If both views are absent, the message names
    // item_country_rbtn.
    missingId: {
      id = R.id.item_country_rbtn;
      AppCompatRadioButton itemCountryRbtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryRbtn == null) {
        break missingId;
      }

      id = R.id.item_country_title;
      // KTextView comes from the base library, so the view with this id in the layout must be of
      // that class or the assignment throws ClassCastException.
      KTextView itemCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemExtraInfoBinding((LinearLayout) rootView, itemCountryRbtn, itemCountryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
