/*
 * Binds layout item_log_file. bind finds two plain Views and two TextViews by id, and takes
 * itemContainer from the LinearLayout root itself rather than by lookup. The inflate overloads
 * build the tree and defer to bind, which throws naming the first absent id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemLogFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * checkIndicator and divider are held only as View, so a view of any class with these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View checkIndicator;

  @NonNull
  public final View divider;

  /**
   * Holds the same object as rootView, because bind sets both from the root.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  public ItemLogFileBinding(@NonNull LinearLayout rootView, @NonNull View checkIndicator,
      @NonNull View divider, @NonNull LinearLayout itemContainer, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.checkIndicator = checkIndicator;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkIndicator;
      View checkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // There is no lookup or null check here: itemContainer is the root cast to LinearLayout, so
      // it can never be the missing view reported below. id still holds R.id.divider at this point
      // but is reassigned before the next lookup.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ItemLogFileBinding((LinearLayout) rootView, checkIndicator, divider,
          itemContainer, tvFileName, tvFileSize);
    }
    // id names the last lookup tried, for example R.id.tvFileSize when everything else was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
