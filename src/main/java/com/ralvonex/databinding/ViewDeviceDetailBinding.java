/*
 * Binds a two-text row under a LinearLayout root, one TextView for a property name and one for its
 * value. inflate builds the tree and hands it to bind, which looks up both children and stores
 * them with the root. A missing child stops bind with a NullPointerException naming its resource
 * id.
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

public final class ViewDeviceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView propertyNameTv;

  @NonNull
  public final TextView propertyValueTv;

  public ViewDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView propertyNameTv, @NonNull TextView propertyValueTv) {
    this.rootView = rootView;
    this.propertyNameTv = propertyNameTv;
    this.propertyValueTv = propertyValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied as LayoutParams
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of LayoutParams; the view stays detached until the next
    // step.
    View root = inflater.inflate(R.layout.view_device_detail, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // If both ids are absent, property_name_tv is checked first and so is the one reported.
      id = R.id.property_name_tv;
      TextView propertyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyNameTv == null) {
        break missingId;
      }

      id = R.id.property_value_tv;
      TextView propertyValueTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyValueTv == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new ViewDeviceDetailBinding((LinearLayout) rootView, propertyNameTv, propertyValueTv);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
