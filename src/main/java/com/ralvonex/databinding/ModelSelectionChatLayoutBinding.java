/*
 * Binds the chat-selection layout: a LinearLayout root with one required button, chat_click_btn,
 * from the project's ui library. Both inflate overloads end in bind, which looks the button up
 * once and throws a NullPointerException naming the ID if it is absent. Any returned binding
 * therefore holds a non-null button.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.ralvonex.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelSelectionChatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // Typed as the project's Button class rather than android.widget.Button, so the view under
  // chat_click_btn must be that class or a subclass.
  @NonNull
  public final Button chatClickBtn;

  public ModelSelectionChatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button chatClickBtn) {
    this.rootView = rootView;
    this.chatClickBtn = chatClickBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSelectionChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSelectionChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. It must be non-null whenever attachToParent
    // is true, since the root is added to it below.
    View root = inflater.inflate(R.layout.model_selection_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSelectionChatLayoutBinding bind(@NonNull View rootView) {

    int id = R.id.chat_click_btn;
    Button chatClickBtn = ViewBindings.findChildViewById(rootView, id);
    if (chatClickBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ModelSelectionChatLayoutBinding((LinearLayout) rootView, chatClickBtn);
  }
}
