/*
 * Binds R.layout.cloumn_menu_layout, a RelativeLayout root that holds one RecyclerView. The
 * inflate overloads inflate the layout, attach it to the parent if asked, and call bind. bind
 * finds the list by the id column_menu_rv and builds the binding; getRoot returns the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * ViewBinding class for R.layout.cloumn_menu_layout
 */
public final class CloumnMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id column_menu_rv, which differs in spelling from the field name; after a
   * rename, bind reports the id, not the field.
   */
  @NonNull
  public final RecyclerView columnMenuRv;

  public CloumnMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView columnMenuRv) {
    this.rootView = rootView;
    this.columnMenuRv = columnMenuRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloumnMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloumnMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root but is not attached to here; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cloumn_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloumnMenuLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.column_menu_rv;
      RecyclerView columnMenuRv = ViewBindings.findChildViewById(rootView, id);
      // With the single lookup failing, control skips the return and goes to the throw below.
      if (columnMenuRv == null) {
        break missingId;
      }

      // The cast fixes the root type; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CloumnMenuLayoutBinding((RelativeLayout) rootView, columnMenuRv);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
