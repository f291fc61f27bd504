/*
 * Wraps the view_jrpass_suggest_jr_passes layout, whose whole content is one KTextView, so the
 * binding's only field is that root. The inflate overloads pass the inflated view to bind, which
 * checks it for null and casts it.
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

public final class ViewJrpassSuggestJrPassesBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  public ViewJrpassSuggestJrPassesBinding(@NonNull KTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassSuggestJrPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassSuggestJrPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below decides that, and it needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.view_jrpass_suggest_jr_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassSuggestJrPassesBinding bind(@NonNull View rootView) {
    // No child lookups follow that could fail on null, so the root is checked here directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ViewJrpassSuggestJrPassesBinding((KTextView) rootView);
  }
}
