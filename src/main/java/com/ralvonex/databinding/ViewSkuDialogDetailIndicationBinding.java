/*
 * Binds a layout whose root is a ConstraintLayout holding an image view and a view looked up as
 * pd_shadow. inflate creates the layout detached, optionally adds it to a parent, then hands it to
 * bind, which finds the two children and wraps the root. The root is exposed twice, as rootView
 * and as packageDetailIndicationLayout, and both refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewSkuDialogDetailIndicationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickHereImage;

  @NonNull
  public final ConstraintLayout packageDetailIndicationLayout;

  @NonNull
  public final View pdShadow;

  public ViewSkuDialogDetailIndicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickHereImage,
      @NonNull ConstraintLayout packageDetailIndicationLayout, @NonNull View pdShadow) {
    this.rootView = rootView;
    this.clickHereImage = clickHereImage;
    this.packageDetailIndicationLayout = packageDetailIndicationLayout;
    this.pdShadow = pdShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuDialogDetailIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDialogDetailIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; attaching is then done by
    // addView, so with attachToParent true and a null parent the call fails there.
    View root = inflater.inflate(R.layout.view_sku_dialog_detail_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDialogDetailIndicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.click_here_image;
      ImageView clickHereImage = ViewBindings.findChildViewById(rootView, id);
      if (clickHereImage == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, since findChildViewById searches only
      // descendants; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout packageDetailIndicationLayout = (ConstraintLayout) rootView;

      id = R.id.pd_shadow;
      View pdShadow = ViewBindings.findChildViewById(rootView, id);
      if (pdShadow == null) {
        break missingId;
      }

      return new ViewSkuDialogDetailIndicationBinding((ConstraintLayout) rootView, clickHereImage,
          packageDetailIndicationLayout, pdShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
