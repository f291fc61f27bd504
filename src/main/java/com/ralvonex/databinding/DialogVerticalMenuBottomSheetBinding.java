/*
 * Gives typed access to the views of R.layout.dialog_vertical_menu_bottom_sheet, whose root is a
 * NestedScrollView. inflate builds the tree and passes the root to bind. bind takes the root
 * itself as the nested scrolling layout and looks up the top_line view and the RecyclerView by id
 * before calling the constructor. Because rootView and nestedScrollingLayout come from the same
 * object, both fields reach the same view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogVerticalMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Always the same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final NestedScrollView nestedScrollingLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final RecyclerView verticalMenulRlv;

  public DialogVerticalMenuBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollingLayout, @NonNull View topLine,
      @NonNull RecyclerView verticalMenulRlv) {
    this.rootView = rootView;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.topLine = topLine;
    this.verticalMenulRlv = verticalMenulRlv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerticalMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerticalMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vertical_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerticalMenuBottomSheetBinding bind(@NonNull View rootView) {
    // The root itself is the nested scrolling layout; the other children are looked up,
    // and the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root cannot be found by id
      // and is cast directly instead. A root that is not a NestedScrollView throws
      // ClassCastException here, before any child lookup.
      NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reported on failure only when top_line was found.
      id = R.id.vertical_menul_rlv;
      RecyclerView verticalMenulRlv = ViewBindings.findChildViewById(rootView, id);
      if (verticalMenulRlv == null) {
        break missingId;
      }

      return new DialogVerticalMenuBottomSheetBinding((NestedScrollView) rootView,
          nestedScrollingLayout, topLine, verticalMenulRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
