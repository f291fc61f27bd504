/*
 * Binds a layout whose root LinearLayout also serves as the content container, so rootView and
 * contentLayout refer to the same object. Views added through contentLayout therefore go straight
 * into getRoot().
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewOrderListOperationBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public ViewOrderListOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderListOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_list_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderListOperationBinding bind(@NonNull View rootView) {
    // This check is needed because @NonNull is not enforced at run time. Without it, a binding
    // with null fields would be created, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done here: the root itself is used as contentLayout, and the cast throws
    // ClassCastException for a view that is not a LinearLayout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ViewOrderListOperationBinding((LinearLayout) rootView, contentLayout);
  }
}
