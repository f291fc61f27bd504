/*
 * Wraps the view_jrpass_suggest_cities layout, which is a single KTextView with no looked-up
 * children, so the binding holds only that root. Both inflate overloads hand the inflated view to
 * bind, which rejects null and casts it.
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

public final class ViewJrpassSuggestCitiesBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  public ViewJrpassSuggestCitiesBinding(@NonNull KTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassSuggestCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassSuggestCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent serves only for layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_jrpass_suggest_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassSuggestCitiesBinding bind(@NonNull View rootView) {
    // With no id lookups here, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is anything other than a KTextView.
    return new ViewJrpassSuggestCitiesBinding((KTextView) rootView);
  }
}
