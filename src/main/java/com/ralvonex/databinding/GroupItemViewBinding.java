/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding root. The only inflate variant requires that parent. bind then finds
 * the two ViewStub children below it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class GroupItemViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewStub groupItemCity;

  @NonNull
  public final ViewStub groupItemNewActivity;

  public GroupItemViewBinding(@NonNull View rootView, @NonNull ViewStub groupItemCity,
      @NonNull ViewStub groupItemNewActivity) {
    this.rootView = rootView;
    this.groupItemCity = groupItemCity;
    this.groupItemNewActivity = groupItemNewActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null parent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views into parent, so getRoot later returns
    // the parent and not a new view.
    inflater.inflate(R.layout.group_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_item_city;
      // The fields reference the ViewStubs themselves; once a stub is inflated it is replaced in
      // the hierarchy, so a later bind on the same parent would not find it.
      ViewStub groupItemCity = ViewBindings.findChildViewById(rootView, id);
      if (groupItemCity == null) {
        break missingId;
      }

      id = R.id.group_item_new_activity;
      ViewStub groupItemNewActivity = ViewBindings.findChildViewById(rootView, id);
      if (groupItemNewActivity == null) {
        break missingId;
      }

      return new GroupItemViewBinding(rootView, groupItemCity, groupItemNewActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
