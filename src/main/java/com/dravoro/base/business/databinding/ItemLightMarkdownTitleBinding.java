/*
 * Provides the heading layout whose root is a single TextView. bind casts that root and stores it
 * both as the root and as lightMarkdownTvTitle, so the two references always point to one view.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;

public final class ItemLightMarkdownTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lightMarkdownTvTitle;

  private ItemLightMarkdownTitleBinding(@NonNull TextView rootView,
      @NonNull TextView lightMarkdownTvTitle) {
    this.rootView = rootView;
    this.lightMarkdownTvTitle = lightMarkdownTvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightMarkdownTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightMarkdownTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the TextView root itself, which is what bind expects to
    // cast.
    View root = inflater.inflate(R.layout.item_light_markdown_title, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightMarkdownTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemLightMarkdownTitleBinding((TextView) rootView, textView);
  }
}
