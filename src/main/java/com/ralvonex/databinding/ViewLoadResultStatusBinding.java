/*
 * Binds the view_load_result_status layout, a FrameLayout root holding a ProgressBar and three
 * KTextViews, to typed fields. Both inflate overloads finish in bind. bind looks up the four
 * children in order and builds the binding only if all are found; otherwise the first absent id is
 * named in a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewLoadResultStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final KTextView tvNullData;

  @NonNull
  public final KTextView tvReload;

  @NonNull
  public final KTextView tvShowTotal;

  public ViewLoadResultStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull KTextView tvNullData, @NonNull KTextView tvReload,
      @NonNull KTextView tvShowTotal) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvNullData = tvNullData;
    this.tvReload = tvReload;
    this.tvShowTotal = tvShowTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadResultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so parent here only shapes layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_load_result_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadResultStatusBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if pb_loading and tv_reload are both absent, the message
    // names pb_loading.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.tv_null_data;
      KTextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }
      id = R.id.tv_reload;
      KTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }
      id = R.id.tv_show_total;
      KTextView tvShowTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTotal == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type shows up only after all four
      // children were found.
      return new ViewLoadResultStatusBinding((FrameLayout) rootView, pbLoading, tvNullData, tvReload,
          tvShowTotal);
    }
    // Converts the saved id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
