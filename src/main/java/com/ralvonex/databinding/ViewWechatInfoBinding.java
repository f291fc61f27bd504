/*
 * Binds the WeChat info layout, whose root is a LinearLayout holding cancel, copy and open-app
 * texts, a QR code image and a name text. inflate always creates the layout unattached, optionally
 * adds it to a parent, and then calls bind on the created root. bind looks up the five children by
 * id in a fixed order and casts the root to LinearLayout when building the binding. A missing
 * child ends the search with a NullPointerException naming its id.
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

public final class ViewWechatInfoBinding implements ViewBinding {
  /**
   * Unlike the other binding fields, this is the layout's own root, so it can be typed as
   * LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView cancelTv;

  public final TextView copyTv;

  public final TextView goWechatApp;

  public final ImageView qrcodeImage;

  public final TextView wechatNameTv;

  public ViewWechatInfoBinding(LinearLayout rootView, TextView cancelTv, TextView copyTv,
      TextView goWechatApp, ImageView qrcodeImage, TextView wechatNameTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.copyTv = copyTv;
    this.goWechatApp = goWechatApp;
    this.qrcodeImage = qrcodeImage;
    this.wechatNameTv = wechatNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWechatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the view is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWechatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Adding to the parent is done
    // explicitly below.
    View root = inflater.inflate(R.layout.view_wechat_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWechatInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. For
    // example, if cancel_tv and copy_tv exist but go_wechat_app does not, the error names
    // go_wechat_app, and the last two lookups are skipped.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.go_wechat_app;
      TextView goWechatApp = ViewBindings.findChildViewById(rootView, id);
      if (goWechatApp == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.wechat_name_tv;
      TextView wechatNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatNameTv == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException here, not with a missing-view error.
      return new ViewWechatInfoBinding((LinearLayout) rootView, cancelTv, copyTv, goWechatApp,
          qrcodeImage, wechatNameTv);
    }
    // Converts the failed id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
