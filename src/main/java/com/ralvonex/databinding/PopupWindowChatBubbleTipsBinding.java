/*
 * Binds popup_window_chat_bubble_tips, whose FrameLayout root contains a BubbleLinearLayout, the
 * popupClose ImageView and a KTextView. The flow is inflate, then bind, which checks the three
 * children in field order and stops at the first absent one. The caller then reaches the views
 * through the final fields and getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class PopupWindowChatBubbleTipsBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final BubbleLinearLayout popupBubble;

  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final KTextView popupText;

  public PopupWindowChatBubbleTipsBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLinearLayout popupBubble, @NonNull ImageView popupClose,
      @NonNull KTextView popupText) {
    this.rootView = rootView;
    this.popupBubble = popupBubble;
    this.popupClose = popupClose;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowChatBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowChatBubbleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attachToParent true then adds it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_window_chat_bubble_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowChatBubbleTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failure: whichever lookup returns null breaks out
    // with id still set to that child. For example, id is popup_text if popup_bubble and
    // popup_close exist but popup_text does not.
    missingId: {
      id = R.id.popup_bubble;
      BubbleLinearLayout popupBubble = ViewBindings.findChildViewById(rootView, id);
      if (popupBubble == null) {
        break missingId;
      }

      id = R.id.popup_close;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_text;
      KTextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of any type other than FrameLayout throws
      // ClassCastException here.
      return new PopupWindowChatBubbleTipsBinding((FrameLayout) rootView, popupBubble, popupClose,
          popupText);
    }
    // Builds the exception message from the resource name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
