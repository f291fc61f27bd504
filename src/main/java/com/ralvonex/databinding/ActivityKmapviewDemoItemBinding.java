/*
 * Wraps the activity_kmapview_demo_item layout, a ConstraintLayout root with a single KTextView,
 * in a typed holder. The inflate overloads build the view and call bind, which finds the text view
 * by ID and throws a NullPointerException naming that ID if it is absent, so a returned instance
 * always has tvTitle set.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ActivityKmapviewDemoItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final KTextView tvTitle;

  public ActivityKmapviewDemoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKmapviewDemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKmapviewDemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView attaches afterwards when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kmapview_demo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKmapviewDemoItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means tvTitle was missing, and id still holds its ID for the
    // message below.
    missingId: {
      id = R.id.tvTitle;
      KTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityKmapviewDemoItemBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
