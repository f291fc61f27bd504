/*
 * Wraps the view_model_title layout, a LinearLayout root holding one KTextView from
 * com.dravoro.base_library.views, in typed fields. inflate builds the tree, optionally adds it to
 * the parent, and passes it to bind. bind finds model_title_tv or throws an exception with its
 * resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewModelTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView modelTitleTv;

  public ViewModelTitleBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView modelTitleTv) {
    this.rootView = rootView;
    this.modelTitleTv = modelTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_model_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModelTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.model_title_tv;
      // The lookup returns whatever view has this id. If that view is not a KTextView, the
      // assignment fails with a ClassCastException rather than yielding null.
      KTextView modelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTitleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ViewModelTitleBinding((LinearLayout) rootView, modelTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
