/*
 * Binds the view_more_text_view layout, which is inflated into a caller-supplied ViewGroup and has
 * no root of its own; it pairs a LineNotifyTextView with a TextView. inflate adds the children to
 * parent and binds parent, so the binding's root is the parent. bind can also be called on a
 * container that already holds these children.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.LineNotifyTextView;

public final class ViewMoreTextViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LineNotifyTextView activitySpecTv;

  @NonNull
  public final TextView viewMoreTv;

  public ViewMoreTextViewBinding(@NonNull View rootView,
      @NonNull LineNotifyTextView activitySpecTv, @NonNull TextView viewMoreTv) {
    this.rootView = rootView;
    this.activitySpecTv = activitySpecTv;
    this.viewMoreTv = viewMoreTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because without a container there is nothing to inflate into, so a null
    // parent is rejected with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_more_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMoreTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.activity_spec_tv;
      LineNotifyTextView activitySpecTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySpecTv == null) {
        break missingId;
      }

      id = R.id.view_more_tv;
      TextView viewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTv == null) {
        break missingId;
      }

      // There is no cast here, so any View that contains both ids becomes the root.
      return new ViewMoreTextViewBinding(rootView, activitySpecTv, viewMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
