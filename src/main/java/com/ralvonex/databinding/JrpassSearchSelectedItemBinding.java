/*
 * Wraps the jrpass_search_selected_item layout, a FrameLayout root holding one required KTextView,
 * ktvItem. The inflate overloads inflate the layout and pass its root to bind, which looks up the
 * child and either returns a binding or throws when it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class JrpassSearchSelectedItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KTextView ktvItem;

  public JrpassSearchSelectedItemBinding(@NonNull FrameLayout rootView,
      @NonNull KTextView ktvItem) {
    this.rootView = rootView;
    this.ktvItem = ktvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JrpassSearchSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JrpassSearchSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jrpass_search_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JrpassSearchSelectedItemBinding bind(@NonNull View rootView) {
    // The id is kept outside the labelled block so that, after a break, the code below still knows
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.ktv_item;
      // findChildViewById searches below the root, not the root itself, and gives null when
      // nothing with this id is found.
      KTextView ktvItem = ViewBindings.findChildViewById(rootView, id);
      if (ktvItem == null) {
        break missingId;
      }

      return new JrpassSearchSelectedItemBinding((FrameLayout) rootView, ktvItem);
    }
    // The thrown message names the missing resource, for example "Missing required view with ID:
    // com.ralvonex:id/ktv_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
