/*
 * Binds the dialog_customized_top layout. inflate builds the view tree and hands its root to bind,
 * which looks up the single text view mCustomizedTop and wraps it with the root cast to
 * LinearLayout. A missing view ends in a NullPointerException naming its resource.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class DialogCustomizedTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCustomizedTop;

  private DialogCustomizedTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mCustomizedTop) {
    this.rootView = rootView;
    this.mCustomizedTop = mCustomizedTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizedTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_customized_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizedTopBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is checked, so a break here always reports mCustomizedTop.
    missingId: {
      id = R.id.mCustomizedTop;
      TextView mCustomizedTop = ViewBindings.findChildViewById(rootView, id);
      if (mCustomizedTop == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCustomizedTopBinding((LinearLayout) rootView, mCustomizedTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
