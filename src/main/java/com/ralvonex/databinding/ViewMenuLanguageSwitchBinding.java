/*
 * Wraps the view_menu_language_switch layout, a LinearLayout root with one TextView, in typed
 * fields. The inflate overloads build the view tree and funnel into bind, which is also the entry
 * point for a tree inflated elsewhere. bind either returns a binding holding the root and its
 * child or throws a NullPointerException naming the missing id.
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

public final class ViewMenuLanguageSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView switchLanguageTv;

  public ViewMenuLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchLanguageTv) {
    this.rootView = rootView;
    this.switchLanguageTv = switchLanguageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_language_switch, parent, false);
    // Passing attachToParent as true needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuLanguageSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.switch_language_tv;
      TextView switchLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageTv == null) {
        break missingId;
      }

      // The binding keeps the same view objects passed in, so changes made through
      // switchLanguageTv show in the inflated tree.
      return new ViewMenuLanguageSwitchBinding((LinearLayout) rootView, switchLanguageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
