/*
 * Wraps the comment_search_seleted_lab_item layout, a FrameLayout holding one KTextView, in a
 * binding object. Both inflate overloads end in bind. bind looks up the child by ID and either
 * returns the binding or throws a NullPointerException naming the missing ID.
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

public final class CommentSearchSeletedLabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KTextView selectedLabItem;

  public CommentSearchSeletedLabItemBinding(@NonNull FrameLayout rootView,
      @NonNull KTextView selectedLabItem) {
    this.rootView = rootView;
    this.selectedLabItem = selectedLabItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSearchSeletedLabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSearchSeletedLabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. Adding happens in the next step, so a true flag requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.comment_search_seleted_lab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSearchSeletedLabItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.selected_lab_item;
      KTextView selectedLabItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new CommentSearchSeletedLabItemBinding((FrameLayout) rootView, selectedLabItem);
    }
    // This point is reached only through the break, so id still holds the lookup that failed and
    // the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
