/*
 * Wraps the view_ticket_model_title layout, whose root is itself a TextView with no child lookups,
 * so the binding holds only that root.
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

public final class ViewTicketModelTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ViewTicketModelTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketModelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketModelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_ticket_model_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketModelTitleBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null root is rejected here directly, and a root that is not a
    // TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTicketModelTitleBinding((TextView) rootView);
  }
}
