/*
 * Binds the bordered markdown layout: a ConstraintLayout root holding one markdown view. Callers
 * get it from inflate, which inflates the layout and hands its root to bind, or call bind on an
 * existing root; bind fails with the id's resource name when the markdown view is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.R;

public final class ModelBorderMarkdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroMarkdownView markdownView;

  public ModelBorderMarkdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroMarkdownView markdownView) {
    this.rootView = rootView;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBorderMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBorderMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_border_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBorderMarkdownBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.markdownView;
      // The assignment casts to the markdown view class, so a different view carrying this id
      // throws ClassCastException instead of breaking out.
      DravoroMarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout; a layout whose root is another type fails
      // here.
      return new ModelBorderMarkdownBinding((ConstraintLayout) rootView, markdownView);
    }
    // With a single lookup, the failing id is always markdownView, giving a message ending like
    // <package>:id/markdownView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
