/*
 * Binds a list item made of two TextViews, one for content and one for the index, beneath a
 * LinearLayout root. inflate loads item_light_markdown_item without attaching it and then calls
 * bind. bind resolves both children by id and fails with a NullPointerException that names the
 * first id it could not find.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class ItemLightMarkdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightMarkdownTvContent;

  @NonNull
  public final TextView lightMarkdownTvIndex;

  private ItemLightMarkdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lightMarkdownTvContent, @NonNull TextView lightMarkdownTvIndex) {
    this.rootView = rootView;
    this.lightMarkdownTvContent = lightMarkdownTvContent;
    this.lightMarkdownTvIndex = lightMarkdownTvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightMarkdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightMarkdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the LinearLayout itself; with attachment on, inflate
    // would return the parent instead, and the cast in bind would no longer apply to the row.
    View root = inflater.inflate(R.layout.item_light_markdown_item, parent, false);
    // Callers asking for attachment must pass a non-null parent, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightMarkdownItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Content is looked up before index, so a layout missing both views reports
      // light_markdown_tv_content.
      id = R.id.light_markdown_tv_content;
      TextView lightMarkdownTvContent = ViewBindings.findChildViewById(rootView, id);
      if (lightMarkdownTvContent == null) {
        break missingId;
      }

      id = R.id.light_markdown_tv_index;
      TextView lightMarkdownTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (lightMarkdownTvIndex == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new ItemLightMarkdownItemBinding((LinearLayout) rootView, lightMarkdownTvContent,
          lightMarkdownTvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
