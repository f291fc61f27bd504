/*
 * Binds the layout_fnb_no_more_results tree: a ConstraintLayout root holding two TextViews, a
 * Guideline and an ImageView. Both inflate overloads build the root without attaching it,
 * optionally add it to a parent, and then hand it to bind. bind can also be used on a root that is
 * already inflated; it requires all four children and throws a NullPointerException naming the
 * first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbNoMoreResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clearFiltersTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView;

  public LayoutFnbNoMoreResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearFiltersTv, @NonNull TextView content, @NonNull Guideline guideline5,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.clearFiltersTv = clearFiltersTv;
    this.content = content;
    this.guideline5 = guideline5;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbNoMoreResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbNoMoreResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent only supplies layout params. Attaching is done
    // by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fnb_no_more_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbNoMoreResultsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the missing view.
    int id;
    missingId: {
      // Checks run in the order clearFiltersTv, content, guideline5, imageView. If two are
      // missing, the earlier one in this order is the one reported.
      id = R.id.clearFiltersTv;
      TextView clearFiltersTv = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersTv == null) {
        break missingId;
      }

      id = R.id.content;
      // R.id.content is also used by the filter-and-sort binding for a ConstraintLayout; here the
      // view must be a TextView, or the typed assignment throws ClassCastException.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutFnbNoMoreResultsBinding((ConstraintLayout) rootView, clearFiltersTv, content,
          guideline5, imageView);
    }
    // getResourceName converts the integer ID into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
