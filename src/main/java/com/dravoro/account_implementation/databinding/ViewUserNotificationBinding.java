/*
 * Binds the view_user_notification layout, a RelativeLayout root with three required children,
 * contentLly, ivClose and tvSettingNow, looked up in that order. The holder also exposes the root
 * a second time as viewStubNotification, so getRoot() and that field return the same object. Both
 * inflate overloads end in bind, which throws naming the first missing child.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ViewUserNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLly;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSettingNow;

  /**
   * Not a separate child: bind fills it with the root itself, so changing its layout or visibility
   * changes the whole inflated view.
   */
  @NonNull
  public final RelativeLayout viewStubNotification;

  private ViewUserNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLly, @NonNull ImageView ivClose, @NonNull TextView tvSettingNow,
      @NonNull RelativeLayout viewStubNotification) {
    this.rootView = rootView;
    this.contentLly = contentLly;
    this.ivClose = ivClose;
    this.tvSettingNow = tvSettingNow;
    this.viewStubNotification = viewStubNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_user_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content_lly;
      LinearLayout contentLly = ViewBindings.findChildViewById(rootView, id);
      if (contentLly == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_setting_now;
      TextView tvSettingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNow == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because this view is the root and not one of its
      // descendants; both casts yield the same RelativeLayout.
      RelativeLayout viewStubNotification = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout throws ClassCastException at the cast above, and only
      // after all three children were found.
      return new ViewUserNotificationBinding((RelativeLayout) rootView, contentLly, ivClose,
          tvSettingNow, viewStubNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
