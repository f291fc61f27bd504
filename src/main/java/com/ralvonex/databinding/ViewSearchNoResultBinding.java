/*
 * Binds the no-result layout, a LinearLayout root with one KTextView for the message. inflate
 * builds the root detached, optionally adds it to parent, and passes it to bind. bind looks up the
 * text view and either returns the binding or throws an exception naming the missing id.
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

public final class ViewSearchNoResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView searchNoResultTv;

  public ViewSearchNoResultBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView searchNoResultTv) {
    this.rootView = rootView;
    this.searchNoResultTv = searchNoResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for LayoutParams. Attachment happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchNoResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_no_result_tv;
      KTextView searchNoResultTv = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultTv == null) {
        break missingId;
      }

      return new ViewSearchNoResultBinding((LinearLayout) rootView, searchNoResultTv);
    }
    // This line is reached only through the break, so id still holds R.id.search_no_result_tv, the
    // single lookup. getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
