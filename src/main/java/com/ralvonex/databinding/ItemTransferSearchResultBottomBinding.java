/*
 * Holds typed references to the two TextViews of the item_transfer_search_result_bottom layout,
 * whose root is a ConstraintLayout. Both inflate methods funnel into bind. bind finds prompt and
 * then tv_advance_search by id, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemTransferSearchResultBottomBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView tvAdvanceSearch;

  public ItemTransferSearchResultBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView prompt, @NonNull TextView tvAdvanceSearch) {
    this.rootView = rootView;
    this.prompt = prompt;
    this.tvAdvanceSearch = tvAdvanceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferSearchResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferSearchResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_search_result_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferSearchResultBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found. If prompt exists but tv_advance_search does not, the message reports
    // tv_advance_search.
    missingId: {
      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.tv_advance_search;
      TextView tvAdvanceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSearch == null) {
        break missingId;
      }

      return new ItemTransferSearchResultBottomBinding((ConstraintLayout) rootView, prompt,
          tvAdvanceSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
