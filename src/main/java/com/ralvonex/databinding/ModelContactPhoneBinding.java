/*
 * Binds the model_contact_phone layout to a LinearLayout root, a TextView and a nested
 * LinearLayout. inflate produces the tree and passes it to bind. bind finds both children by id
 * and builds the instance, or throws a NullPointerException naming the first id it could not find.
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

public final class ModelContactPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactNameTv;

  /**
   * This is a child found by phone_layout, a separate object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  public ModelContactPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNameTv, @NonNull LinearLayout phoneLayout) {
    this.rootView = rootView;
    this.contactNameTv = contactNameTv;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_contact_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContactPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_name_tv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new ModelContactPhoneBinding((LinearLayout) rootView, contactNameTv, phoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
