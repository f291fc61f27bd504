/*
 * Wraps the jrpass_map_citys_radio_button layout, whose root is a lone RadioButton with no bound
 * children. The inflate overloads inflate it and hand the root to bind, which only null-checks and
 * casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class JrpassMapCitysRadioButtonBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public JrpassMapCitysRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static JrpassMapCitysRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JrpassMapCitysRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout params
    // while the call still returns the RadioButton itself. addView then attaches it only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.jrpass_map_citys_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JrpassMapCitysRadioButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JrpassMapCitysRadioButtonBinding((RadioButton) rootView);
  }
}
