/*
 * Binds the view_logistics_info layout into a caller-supplied parent, which becomes the binding's
 * root, and exposes the three TextViews and one LinearLayout found beneath it. inflate requires
 * the parent, inflates into it and passes it to bind. bind looks up the four ids in order and
 * throws a NullPointerException carrying the name of the first absent id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewLogisticsInfoBinding implements ViewBinding {
  /**
   * The parent given to inflate, not a view built from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView copyCodeTv;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  public ViewLogisticsInfoBinding(@NonNull View rootView, @NonNull TextView copyCodeTv,
      @NonNull LinearLayout copyLayout, @NonNull TextView titleTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.copyCodeTv = copyCodeTv;
    this.copyLayout = copyLayout;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so bind receives parent rather than the view the inflater
    // returns.
    inflater.inflate(R.layout.view_logistics_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLogisticsInfoBinding bind(@NonNull View rootView) {
    int id;
    // titleTv and valueTv are looked up under those exact resource names; if the layout uses other
    // ids, bind throws on them.
    missingId: {
      id = R.id.copy_code_tv;
      TextView copyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeTv == null) {
        break missingId;
      }
      id = R.id.copy_layout;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // No cast on rootView, so any View can act as the root.
      return new ViewLogisticsInfoBinding(rootView, copyCodeTv, copyLayout, titleTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
