/*
 * Binds the model_hk_e_levy layout, a LinearLayout root with one required TextView child,
 * elevyDescTv. Both inflate overloads inflate the layout and pass its root to bind, which looks
 * the child up by id and throws if it is absent, so a returned binding never holds a null child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelHkELevyBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView elevyDescTv;

  public ModelHkELevyBinding(@NonNull LinearLayout rootView, @NonNull TextView elevyDescTv) {
    this.rootView = rootView;
    this.elevyDescTv = elevyDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHkELevyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHkELevyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, when asked, happens
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.model_hk_e_levy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHkELevyBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.elevy_desc_tv;
      TextView elevyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (elevyDescTv == null) {
        break missingId;
      }

      return new ModelHkELevyBinding((LinearLayout) rootView, elevyDescTv);
    }
    // Reached only when the single lookup failed, so the message always names elevy_desc_tv,
    // ending in id/elevy_desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
