/*
 * Binds a single-`TextView` layout. `inflate` builds `R.layout.bubble_filter_bg`, and `bind`
 * treats the root view itself as the text view, with no child lookup and no per-id error path.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class BubbleFilterBgBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textview;

  public BubbleFilterBgBinding(@NonNull TextView rootView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFilterBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleFilterBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_filter_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFilterBgBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null argument from producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search beneath the root: the cast makes `textview` the same instance as `rootView`, and a
    // non-`TextView` root throws `ClassCastException`.
    TextView textview = (TextView) rootView;

    return new BubbleFilterBgBinding((TextView) rootView, textview);
  }
}
