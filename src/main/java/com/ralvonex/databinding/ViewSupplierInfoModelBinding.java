/*
 * Gives typed access to an image, a title TextView and two SimpleMarkdownView children of the
 * view_supplier_info_model layout. The layout's views are added straight into the caller's parent
 * rather than inflated detached, and the parent itself becomes the binding's root. bind then
 * searches that parent for the four ids and throws, naming the first one that is absent.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView;

public final class ViewSupplierInfoModelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final SimpleMarkdownView tvContent;

  @NonNull
  public final SimpleMarkdownView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  public ViewSupplierInfoModelBinding(@NonNull View rootView, @NonNull ImageView ivImage,
      @NonNull SimpleMarkdownView tvContent, @NonNull SimpleMarkdownView tvSubContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupplierInfoModelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check throws a NullPointerException
    // naming parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the views to it, so the lookups in
    // bind start from parent rather than from a new root.
    inflater.inflate(R.layout.view_supplier_info_model, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSupplierInfoModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and whichever view is missing first stops the block with id
    // still set to it.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SimpleMarkdownView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      SimpleMarkdownView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSupplierInfoModelBinding(rootView, ivImage, tvContent, tvSubContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
