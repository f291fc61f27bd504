/*
 * Wraps the view_view_logistics layout in typed final fields: a FrameLayout root holding a list, a
 * close button, a loading indicator and text views. inflate creates the tree and passes it to
 * bind. bind looks up six children by id in order and throws a NullPointerException naming the
 * first one absent. The root is exposed twice, as rootView and as rootLayout, and both point at
 * the same FrameLayout object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;
import com.ralvonex.view.SmallLoadIndicatorView;

public final class ViewViewLogisticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods.
   */
  @NonNull
  public final View lineSection;

  @NonNull
  public final ImageButton listClose;

  @NonNull
  public final SmallLoadIndicatorView loadingView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  public ViewViewLogisticsBinding(@NonNull FrameLayout rootView, @NonNull TextView descTv,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull View lineSection,
      @NonNull ImageButton listClose, @NonNull SmallLoadIndicatorView loadingView,
      @NonNull FrameLayout rootLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.lineSection = lineSection;
    this.listClose = listClose;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViewLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViewLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching is done separately, so bind
    // receives the root, not the parent.
    View root = inflater.inflate(R.layout.view_view_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViewLogisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.line_section;
      View lineSection = ViewBindings.findChildViewById(rootView, id);
      if (lineSection == null) {
        break missingId;
      }

      id = R.id.list_close;
      ImageButton listClose = ViewBindings.findChildViewById(rootView, id);
      if (listClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SmallLoadIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is cast instead of looked up, since the lookup
      // helper searches the root's children. The cast fails with a ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so changes made through either field show
      // on both.
      return new ViewViewLogisticsBinding((FrameLayout) rootView, descTv, epoxyRecyclerView,
          lineSection, listClose, loadingView, rootLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
