/*
 * Binds a layout whose only view is a `TextView` at the root. `inflate` builds
 * `R.layout.bubble_day_bg`, and `bind` exposes that root under two fields without any child
 * lookup.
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

public final class BubbleDayBgBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textview;

  public BubbleDayBgBinding(@NonNull TextView rootView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleDayBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleDayBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_day_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleDayBgBinding bind(@NonNull View rootView) {
    // Rejects a null argument up front. Casting null would succeed, so without this check a
    // binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so `textview` and `rootView` end up as the same object. A
    // root of any other type fails here with `ClassCastException`.
    TextView textview = (TextView) rootView;

    return new BubbleDayBgBinding((TextView) rootView, textview);
  }
}
