/*
 * Binds the model_chat_info layout, a LinearLayout root with one required child LinearLayout,
 * view_chat_layout. inflate builds the tree and passes its root to bind, which looks up the child
 * and throws a NullPointerException naming the id when it is absent.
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

import com.ralvonex.R;

public final class ModelChatInfoBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  /**
   * A child found by R.id.view_chat_layout below the root; bind never falls back to the root for
   * it.
   */
  public final @NonNull LinearLayout viewChatLayout;

  public ModelChatInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewChatLayout) {
    this.rootView = rootView;
    this.viewChatLayout = viewChatLayout;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_chat_info, parent, false);
    // Attaching is deferred so that the view returned by the inflater is the inflated root, not
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelChatInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // With a single lookup, view_chat_layout is the only id that can reach the throw below.
    missingId: {
      id = R.id.view_chat_layout;
      LinearLayout viewChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewChatLayout == null) {
        break missingId;
      }

      return new ModelChatInfoBinding((LinearLayout) rootView, viewChatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
