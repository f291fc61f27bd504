/*
 * Wraps the model_simple_markdown layout so callers get its LinearLayout root, its
 * SimpleMarkdownView and its left ImageView as typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds each child by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView;

public final class ModelSimpleMarkdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleMarkdownView contentTv;

  @NonNull
  public final ImageView leftImage;

  public ModelSimpleMarkdownBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleMarkdownView contentTv, @NonNull ImageView leftImage) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftImage = leftImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSimpleMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSimpleMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while inflate
    // still returns the layout root, not the parent. A true attachToParent then needs a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.model_simple_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSimpleMarkdownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the view that was
    // not found, so the single throw below can report it.
    missingId: {
      id = R.id.content_tv;
      SimpleMarkdownView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ModelSimpleMarkdownBinding((LinearLayout) rootView, contentTv, leftImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
