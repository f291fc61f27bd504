/*
 * Binds the R.layout.login_tips_window resource to a LinearLayout root and its children.
 * tipsWindow is the root itself, so only three of the four child fields need an id lookup. The
 * inflate overloads create the tree and call bind. bind builds an instance only when ll_content,
 * triangleCusp and tvTipsWindow are all found, and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public final class LoginTipsWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Refers to the same LinearLayout object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout tipsWindow;

  @NonNull
  public final ImageView triangleCusp;

  @NonNull
  public final KTextView tvTipsWindow;

  private LoginTipsWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout tipsWindow, @NonNull ImageView triangleCusp,
      @NonNull KTextView tvTipsWindow) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tipsWindow = tipsWindow;
    this.triangleCusp = triangleCusp;
    this.tvTipsWindow = tvTipsWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTipsWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes give no layout params until
    // it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTipsWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_tips_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTipsWindowBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken directly from the root by a cast, not by a lookup, so it can never be the reason
      // bind reports a missing view, and id is left unchanged here.
      LinearLayout tipsWindow = (LinearLayout) rootView;

      id = R.id.triangleCusp;
      ImageView triangleCusp = ViewBindings.findChildViewById(rootView, id);
      if (triangleCusp == null) {
        break missingId;
      }

      id = R.id.tvTipsWindow;
      // The view under R.id.tvTipsWindow must be a KTextView from com.dravoro.base_library.views;
      // any other class fails this assignment with a ClassCastException.
      KTextView tvTipsWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsWindow == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as tipsWindow, so both
      // fields hold the same view.
      return new LoginTipsWindowBinding((LinearLayout) rootView, llContent, tipsWindow, triangleCusp,
          tvTipsWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
