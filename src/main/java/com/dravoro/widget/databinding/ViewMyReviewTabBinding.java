/*
 * Binds a tab label view and a plain unread marker view found inside the parent that a tab layout
 * is inflated into. inflate attaches the views and binds the parent as root. bind finds the label
 * first, then the marker, and throws naming the first id that is missing.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;

public final class ViewMyReviewTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tabNameTv;

  /**
   * The marker is typed as a plain View, so any view class at view_unread satisfies the lookup;
   * only its presence is required.
   */
  @NonNull
  public final View viewUnread;

  private ViewMyReviewTabBinding(@NonNull View rootView, @NonNull TextView tabNameTv,
      @NonNull View viewUnread) {
    this.rootView = rootView;
    this.tabNameTv = tabNameTv;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyReviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the views are inflated into it and it is then stored as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_my_review_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyReviewTabBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.tab_name_tv;
      TextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      return new ViewMyReviewTabBinding(rootView, tabNameTv, viewUnread);
    }
    // If tab_name_tv is missing, the message names it and view_unread is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
