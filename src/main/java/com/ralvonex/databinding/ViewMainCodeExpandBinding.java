/*
 * Binds the view_main_code_expand layout into a caller-supplied parent that also serves as the
 * root, exposing a TextView, a plain View and an ImageView. inflate rejects a null parent,
 * inflates into it and hands the parent to bind. bind looks the three ids up in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewMainCodeExpandBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView expandClickBtn;

  /**
   * Typed only as View, so bind requires just that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View redeemShadow;

  @NonNull
  public final ImageView rightImage;

  public ViewMainCodeExpandBinding(@NonNull View rootView, @NonNull TextView expandClickBtn,
      @NonNull View redeemShadow, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.expandClickBtn = expandClickBtn;
    this.redeemShadow = redeemShadow;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainCodeExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here is why bind searches parent instead of the inflater's return value.
    inflater.inflate(R.layout.view_main_code_expand, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainCodeExpandBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves the absent view's id for the
    // message; expand_click_btn is checked first.
    missingId: {
      id = R.id.expand_click_btn;
      TextView expandClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandClickBtn == null) {
        break missingId;
      }
      id = R.id.redeemShadow;
      View redeemShadow = ViewBindings.findChildViewById(rootView, id);
      if (redeemShadow == null) {
        break missingId;
      }
      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so none of the stored views is null.
      return new ViewMainCodeExpandBinding(rootView, expandClickBtn, redeemShadow, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
