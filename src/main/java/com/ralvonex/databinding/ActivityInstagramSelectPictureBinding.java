/*
 * Gives typed access to a RelativeLayout screen holding a RecyclerView, a TextView, a load
 * indicator and a title view. Views come either from the inflate overloads, which hand the fresh
 * layout to bind, or from bind alone on an existing tree. bind searches the tree for the four ids.
 * It either returns an instance holding all of them or throws for the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityInstagramSelectPictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final TextView noContentTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DravoroTitleView titleView;

  /**
   * Stores the views as given without any lookup or check; bind is the path that guarantees each
   * one was found.
   */
  public ActivityInstagramSelectPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadIndicatorView loadIndicatorView, @NonNull TextView noContentTv,
      @NonNull RecyclerView recyclerView, @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.loadIndicatorView = loadIndicatorView;
    this.noContentTv = noContentTv;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that inflate returns the layout root rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_instagram_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramSelectPictureBinding bind(@NonNull View rootView) {
    // The first required child that is missing stops the lookup and is reported by its resource name.
    int id;
    // Order matters for the message. With loadIndicatorView and noContentTv present but
    // recyclerView absent, id holds R.id.recyclerView when the break fires, so any later missing
    // views go unreported.
    missingId: {
      id = R.id.loadIndicatorView;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.noContentTv;
      TextView noContentTv = ViewBindings.findChildViewById(rootView, id);
      if (noContentTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityInstagramSelectPictureBinding((RelativeLayout) rootView, loadIndicatorView,
          noContentTv, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
