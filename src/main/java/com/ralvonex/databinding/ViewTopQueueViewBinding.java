/*
 * Binds the view_top_queue_view layout, whose root is itself a TextView, and exposes that one view
 * under two fields. inflate creates the view and bind wraps it after a null check.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewTopQueueViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView mQueueStatusTv;

  public ViewTopQueueViewBinding(@NonNull TextView rootView, @NonNull TextView mQueueStatusTv) {
    this.rootView = rootView;
    this.mQueueStatusTv = mQueueStatusTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopQueueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopQueueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top_queue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopQueueViewBinding bind(@NonNull View rootView) {
    // Throws with the message rootView on a null argument; otherwise a root that is not a TextView
    // fails at the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place: mQueueStatusTv is the same object as the root, so changes made
    // through either field affect one TextView.
    TextView mQueueStatusTv = (TextView) rootView;

    return new ViewTopQueueViewBinding((TextView) rootView, mQueueStatusTv);
  }
}
