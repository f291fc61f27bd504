/*
 * Wraps the paragraph layout, whose root is itself a TextView, so bind needs no child lookup: it
 * checks for null and casts. The single public field and the view returned by getRoot are the same
 * TextView.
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

public final class ItemLightMarkdownParagraphBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lightMarkdownTvPrograph;

  private ItemLightMarkdownParagraphBinding(@NonNull TextView rootView,
      @NonNull TextView lightMarkdownTvPrograph) {
    this.rootView = rootView;
    this.lightMarkdownTvPrograph = lightMarkdownTvPrograph;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightMarkdownParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightMarkdownParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the returned view is the TextView root, which
    // bind relies on for its cast.
    View root = inflater.inflate(R.layout.item_light_markdown_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightMarkdownParagraphBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException with the message "rootView" before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a TextView, this cast throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemLightMarkdownParagraphBinding((TextView) rootView, textView);
  }
}
