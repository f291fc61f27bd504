/*
 * Binds the layout_sort_item layout, giving typed access to a selection image and a title text
 * under a RelativeLayout root. The inflate overloads pass the inflated root to bind, which finds
 * img_selected and then title and throws naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutSortItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView title;

  public LayoutSortItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSelected,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; false keeps the returned view as the layout root, and
    // the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the break path reports the child that failed; title is
    // not looked up if img_selected is absent.
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout after both children are found; another root type throws
      // ClassCastException.
      return new LayoutSortItemBinding((RelativeLayout) rootView, imgSelected, title);
    }
    // For example, a layout with img_selected but no title leaves id as R.id.title, whose
    // package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
