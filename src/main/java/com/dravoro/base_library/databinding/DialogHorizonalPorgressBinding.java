/*
 * Binds the dialog_horizonal_porgress layout, a LinearLayout root holding one ProgressBar. bind
 * looks that bar up under the platform ID and returns the pair, or throws if the bar is absent.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;

public final class DialogHorizonalPorgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private DialogHorizonalPorgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorizonalPorgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorizonalPorgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_horizonal_porgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorizonalPorgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID comes from android.R, not the library's R, so the layout must use the platform
      // progress ID; when it is absent the message ends with android:id/progress.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the bar is found.
      return new DialogHorizonalPorgressBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
