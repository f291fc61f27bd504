/*
 * Binds a layout whose root LinearLayout is the only view the binding holds, with no child fields.
 * Both inflate overloads inflate without attaching, add the root to the parent only if asked, and
 * call bind. bind rejects a null view and casts any other view to LinearLayout.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ModelYsimTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModelYsimTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelYsimTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelYsimTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_ysim_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelYsimTipsBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps the stored root non-null, as
    // getRoot's annotation promises.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelYsimTipsBinding((LinearLayout) rootView);
  }
}
