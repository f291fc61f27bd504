/*
 * Holds typed references to the views of the view_ttd_srv_info layout, so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up four required children by id and stops at the first one missing, throwing with that id's
 * resource name. Otherwise it wraps the root, cast to ConstraintLayout, with the children in a new
 * instance whose final fields never change afterwards.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewTtdSrvInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView expandControlTv;

  @NonNull
  public final LinearLayout srcInfoContentLl;

  @NonNull
  public final ImageView srvInfoIv;

  @NonNull
  public final com.dravoro.ui.textview.TextView srvTitleTv;

  public ViewTtdSrvInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expandControlTv, @NonNull LinearLayout srcInfoContentLl,
      @NonNull ImageView srvInfoIv, @NonNull com.dravoro.ui.textview.TextView srvTitleTv) {
    this.rootView = rootView;
    this.expandControlTv = expandControlTv;
    this.srcInfoContentLl = srcInfoContentLl;
    this.srvInfoIv = srvInfoIv;
    this.srvTitleTv = srvTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTtdSrvInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTtdSrvInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and the
    // inflated root, not the parent, is returned. Attaching happens below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ttd_srv_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTtdSrvInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.expandControlTv;
      TextView expandControlTv = ViewBindings.findChildViewById(rootView, id);
      if (expandControlTv == null) {
        break missingId;
      }

      id = R.id.srcInfoContentLl;
      LinearLayout srcInfoContentLl = ViewBindings.findChildViewById(rootView, id);
      if (srcInfoContentLl == null) {
        break missingId;
      }

      id = R.id.srvInfoIv;
      ImageView srvInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (srvInfoIv == null) {
        break missingId;
      }

      id = R.id.srvTitleTv;
      com.dravoro.ui.textview.TextView srvTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (srvTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type fails
      // here with a ClassCastException.
      return new ViewTtdSrvInfoBinding((ConstraintLayout) rootView, expandControlTv,
          srcInfoContentLl, srvInfoIv, srvTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
