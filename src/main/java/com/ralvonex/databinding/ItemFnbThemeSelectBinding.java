/*
 * Binds a theme choice row whose LinearLayout root holds an image and a text. The inflate
 * overloads create the tree from item_fnb_theme_select and call bind. bind finds imageView and
 * then sortTypeTv by id and throws a NullPointerException naming the first id missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemFnbThemeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up with R.id.sort_type_tv, the same id constant ItemFnbSortBinding uses, since R.id
   * values are shared across layouts.
   */
  @NonNull
  public final TextView sortTypeTv;

  public ItemFnbThemeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView sortTypeTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sortTypeTv = sortTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbThemeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the optional attach goes through addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_fnb_theme_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbThemeSelectBinding bind(@NonNull View rootView) {
    int id;
    // imageView is tried first, so if both views are absent the message names imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sort_type_tv;
      TextView sortTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a wrong root type throws ClassCastException only
      // after both children are found.
      return new ItemFnbThemeSelectBinding((LinearLayout) rootView, imageView, sortTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
