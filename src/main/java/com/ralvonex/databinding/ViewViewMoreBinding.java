/*
 * Binds the view_view_more layout, a LinearLayout root with one required Button, so callers reach
 * the button through a typed field. Each inflate overload ends in bind, which throws a
 * NullPointerException naming the button's id when the button is not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewViewMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button payresultBtnExploreMore;

  public ViewViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button payresultBtnExploreMore) {
    this.rootView = rootView;
    this.payresultBtnExploreMore = payresultBtnExploreMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_view_more, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced only on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViewMoreBinding bind(@NonNull View rootView) {
    // id holds the looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.payresult_btn_explore_more;
      Button payresultBtnExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (payresultBtnExploreMore == null) {
        break missingId;
      }

      // With a single lookup, the labelled block only separates success from the failure path
      // below. The cast requires a LinearLayout root.
      return new ViewViewMoreBinding((LinearLayout) rootView, payresultBtnExploreMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
