/*
 * Binds the invalid-entrance layout, whose root is a LinearLayout holding one TextView, and
 * exposes that view as a final field. inflate builds the tree and passes its root to bind, which
 * finds the TextView by id or throws naming the missing id.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class ViewInvalidEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidClick;

  private ViewInvalidEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidClick) {
    this.rootView = rootView;
    this.invalidClick = invalidClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvalidEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvalidEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the add is done separately so that bind receives the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.view_invalid_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvalidEntranceBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.invalid_click;
      TextView invalidClick = ViewBindings.findChildViewById(rootView, id);
      if (invalidClick == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a root of any other
      // type.
      return new ViewInvalidEntranceBinding((LinearLayout) rootView, invalidClick);
    }
    // With one lookup, id is always invalid_click at this point, so that is the name the error
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
