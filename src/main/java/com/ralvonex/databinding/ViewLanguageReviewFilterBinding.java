/*
 * Binds the view_language_review_filter layout into a caller-supplied parent, and the parent
 * itself serves as the binding's root. inflate inflates the layout straight into parent and then
 * hands parent to bind. bind finds the FrameLayout, ImageView and TextView by id beneath it and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewLanguageReviewFilterBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received, not a view created from
   * the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final ImageView ivTagSelectedDelete;

  @NonNull
  public final TextView tvLabel;

  public ViewLanguageReviewFilterBinding(@NonNull View rootView, @NonNull FrameLayout flLanguage,
      @NonNull ImageView ivTagSelectedDelete, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.flLanguage = flLanguage;
    this.ivTagSelectedDelete = ivTagSelectedDelete;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, because the layout's views must go into an existing parent;
   * a null parent is rejected at once.
   */
  @NonNull
  public static ViewLanguageReviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent instead of the inflater's return value.
    inflater.inflate(R.layout.view_language_review_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLanguageReviewFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search everything under rootView, not only the views just inflated into it. Only
    // the first missing id in this order is reported.
    missingId: {
      id = R.id.fl_language;
      FrameLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }
      id = R.id.iv_tag_selected_delete;
      ImageView ivTagSelectedDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSelectedDelete == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new ViewLanguageReviewFilterBinding(rootView, flLanguage, ivTagSelectedDelete,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
