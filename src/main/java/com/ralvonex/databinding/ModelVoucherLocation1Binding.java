/*
 * Binds the model_voucher_location_1 layout, a LinearLayout root with two inner LinearLayouts and
 * two text views, to typed fields. inflate creates the tree and calls bind on its root. bind looks
 * up the four children in a fixed order and throws on the first one that is absent, so every field
 * of a returned binding is non-null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * The constructor only stores references; the lookup and checks are done in bind.
 */
public final class ModelVoucherLocation1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelVoucherLocation1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descLayout, @NonNull TextView locationTv,
      @NonNull LinearLayout shadowView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.locationTv = locationTv;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherLocation1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherLocation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so the returned view is this layout's root;
    // the parent is still used for layout params. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_voucher_location_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherLocation1Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block; because id is set before each search, it
    // then names the child that was not found.
    missingId: {
      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type throws ClassCastException here.
      return new ModelVoucherLocation1Binding((LinearLayout) rootView, descLayout, locationTv,
          shadowView, titleTv);
    }
    // The resource name, such as package:id/title_tv, tells which required child the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
