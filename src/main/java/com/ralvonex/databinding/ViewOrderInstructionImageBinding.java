/*
 * Binds views from a layout that is inflated straight into a container the caller supplies, so
 * that container becomes the binding's root. inflate adds the layout's views to parent and passes
 * parent to bind. bind looks up three children by ID and throws if any is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOrderInstructionImageBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvContent;

  public ViewOrderInstructionImageBinding(@NonNull View rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBackground,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBackground = ivBackground;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderInstructionImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected explicitly before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent, which is why bind receives
    // parent rather than a separately inflated root.
    inflater.inflate(R.layout.view_order_instruction_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderInstructionImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is kept as a plain View because it is whatever container the views were added to,
      // not a node of this layout.
      return new ViewOrderInstructionImageBinding(rootView, flContent, ivBackground, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
