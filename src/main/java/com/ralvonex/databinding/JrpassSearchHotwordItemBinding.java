/*
 * Wraps the jrpass_search_hotword_item layout, a single KTextView root with no bound children;
 * inflate builds the view and bind casts it into the binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class JrpassSearchHotwordItemBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  public JrpassSearchHotwordItemBinding(@NonNull KTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JrpassSearchHotwordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JrpassSearchHotwordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jrpass_search_hotword_item, parent, false);
    // Attaching is done here rather than by the inflater so the returned view is the KTextView and
    // not the parent; with attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JrpassSearchHotwordItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a KTextView throws ClassCastException.
    return new JrpassSearchHotwordItemBinding((KTextView) rootView);
  }
}
