/*
 * Binds the activity_klchat_smoochlogin layout to fields: a ConstraintLayout root holding an
 * image, a nested ConstraintLayout with a text view, a FrameLayout and a title view. The inflate
 * overloads produce the view tree and delegate to bind, which finds each child under the root by
 * ID in a fixed order and either builds the holder or throws. The constructor does no checks of
 * its own, so the non-null guarantee on the fields comes from going through bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ActivityKlchatSmoochloginBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object bind received, not a
   * looked-up child.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView klchatFailIv;

  @NonNull
  public final ConstraintLayout klchatFailedLayout;

  @NonNull
  public final TextView klchatFailedTv;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final DravoroTitleView titleView;

  public ActivityKlchatSmoochloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView klchatFailIv, @NonNull ConstraintLayout klchatFailedLayout,
      @NonNull TextView klchatFailedTv, @NonNull FrameLayout progressLayout,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.klchatFailIv = klchatFailIv;
    this.klchatFailedLayout = klchatFailedLayout;
    this.klchatFailedTv = klchatFailedTv;
    this.progressLayout = progressLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlchatSmoochloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlchatSmoochloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false in the inflater call and done separately by addView, so
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_klchat_smoochlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKlchatSmoochloginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a resource name for the error message.
    int id;
    missingId: {
      id = R.id.klchat_fail_iv;
      // findChildViewById searches the root's descendants rather than the root itself, so a view
      // nested inside klchatFailedLayout is still found; a null result means no view with this ID
      // exists below the root.
      ImageView klchatFailIv = ViewBindings.findChildViewById(rootView, id);
      if (klchatFailIv == null) {
        break missingId;
      }

      id = R.id.klchat_failed_layout;
      ConstraintLayout klchatFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (klchatFailedLayout == null) {
        break missingId;
      }

      id = R.id.klchat_failed_tv;
      TextView klchatFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (klchatFailedTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast of rootView requires the
      // layout's top view to be a ConstraintLayout.
      return new ActivityKlchatSmoochloginBinding((ConstraintLayout) rootView, klchatFailIv,
          klchatFailedLayout, klchatFailedTv, progressLayout, titleView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so if progress_layout
    // were absent the exception text would end with that resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
