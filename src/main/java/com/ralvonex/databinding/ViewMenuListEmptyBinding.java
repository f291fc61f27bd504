/*
 * Wraps the view_menu_list_empty layout, exposing its RelativeLayout root and one TextView child.
 * Both inflate overloads inflate the layout and hand it to bind. bind looks up the
 * back_home_page_click child and, if it is absent, throws an exception naming its ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewMenuListEmptyBinding implements ViewBinding {
  public final RelativeLayout root;

  @NonNull
  public final TextView backHomePageClick;

  public ViewMenuListEmptyBinding(RelativeLayout root, TextView backHomePageClick) {
    this.root = root;
    this.backHomePageClick = backHomePageClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMenuListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attaching is left to
    // the check below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_menu_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing child breaks out of the labeled block, so control reaches the exception with id
      // still set to this lookup's ID.
      id = R.id.back_home_page_click;
      TextView backHomePageClick = ViewBindings.findChildViewById(rootView, id);
      if (backHomePageClick == null) {
        break missingId;
      }

      return new ViewMenuListEmptyBinding((RelativeLayout) rootView, backHomePageClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
