/*
 * Binds an image-with-description layout whose views are inflated into a supplied parent, which
 * then serves as the binding's root. inflate adds the contents of R.layout.view_activity_info_img
 * to parent and calls bind on parent, which finds an ImageView and a KTextView by ID. If a view is
 * missing, bind throws NullPointerException naming the first absent ID, checking the image before
 * the description.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewActivityInfoImgBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView itemActivityInfImv;

  @NonNull
  public final KTextView itemActivityInfTvDesc;

  public ViewActivityInfoImgBinding(@NonNull View rootView,
      @NonNull ImageView itemActivityInfImv, @NonNull KTextView itemActivityInfTvDesc) {
    this.rootView = rootView;
    this.itemActivityInfImv = itemActivityInfImv;
    this.itemActivityInfTvDesc = itemActivityInfTvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityInfoImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflated views become children of parent, so the
    // lookups below search inside parent.
    inflater.inflate(R.layout.view_activity_info_img, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityInfoImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_activity_inf_imv;
      ImageView itemActivityInfImv = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityInfImv == null) {
        break missingId;
      }

      id = R.id.item_activity_inf_tv_desc;
      KTextView itemActivityInfTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityInfTvDesc == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ViewActivityInfoImgBinding(rootView, itemActivityInfImv, itemActivityInfTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
