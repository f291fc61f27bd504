/*
 * Binds the top tip bar: a LinearLayout root with one required text view. inflate creates the
 * views and passes the root to bind, which finds the text view by id and returns the holder, or
 * throws naming the id when it is absent.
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

public final class ViewGlobalTipsTopBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the bound view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mGlobalTipTopTv;

  private ViewGlobalTipsTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mGlobalTipTopTv) {
    this.rootView = rootView;
    this.mGlobalTipTopTv = mGlobalTipTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so no container layout params and no attachment.
   */
  @NonNull
  public static ViewGlobalTipsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalTipsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.view_global_tips_top, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalTipsTopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A missing text view breaks to the error path with id still set.
    missingId: {
      id = R.id.mGlobalTipTopTv;
      TextView mGlobalTipTopTv = ViewBindings.findChildViewById(rootView, id);
      if (mGlobalTipTopTv == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException.
      return new ViewGlobalTipsTopBinding((LinearLayout) rootView, mGlobalTipTopTv);
    }
    // Resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
