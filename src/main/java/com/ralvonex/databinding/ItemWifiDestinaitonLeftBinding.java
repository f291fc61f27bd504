/*
 * Binds the item_wifi_destinaiton_left layout, which is a single TextView that serves both as the
 * root and as text1.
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

public final class ItemWifiDestinaitonLeftBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public ItemWifiDestinaitonLeftBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiDestinaitonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiDestinaitonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself, which bind needs because it
    // casts the root directly.
    View root = inflater.inflate(R.layout.item_wifi_destinaiton_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiDestinaitonLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookup is done: text1 is the root cast to TextView, so both fields refer to one view, and
    // a root that is not a TextView throws ClassCastException.
    TextView text1 = (TextView) rootView;
    return new ItemWifiDestinaitonLeftBinding((TextView) rootView, text1);
  }
}
