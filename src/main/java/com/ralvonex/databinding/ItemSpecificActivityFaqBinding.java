/*
 * Binds the item_specific_activity_faq layout, whose root is a LinearLayout, to three typed child
 * views: two KTextView fields and one plain View. The inflate overloads inflate the layout and
 * then call bind. bind looks up the children in declaration order and builds the object. The first
 * ID that is not found aborts with an exception carrying that ID's resource name.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSpecificActivityFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView helpCenter;

  @NonNull
  public final KTextView related;

  @NonNull
  public final View relatedLine;

  public ItemSpecificActivityFaqBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView helpCenter, @NonNull KTextView related, @NonNull View relatedLine) {
    this.rootView = rootView;
    this.helpCenter = helpCenter;
    this.related = related;
    this.relatedLine = relatedLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.item_specific_activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.related is absent, helpCenter is found first, id holds R.id.related at the
   * break, and the exception names it. relatedLine is never looked up.
   */
  @NonNull
  public static ItemSpecificActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_center;
      KTextView helpCenter = ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.related;
      KTextView related = ViewBindings.findChildViewById(rootView, id);
      if (related == null) {
        break missingId;
      }

      id = R.id.related_line;
      View relatedLine = ViewBindings.findChildViewById(rootView, id);
      if (relatedLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A view of any other type passed to bind
      // fails here even if all three children were found.
      return new ItemSpecificActivityFaqBinding((LinearLayout) rootView, helpCenter, related,
          relatedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
