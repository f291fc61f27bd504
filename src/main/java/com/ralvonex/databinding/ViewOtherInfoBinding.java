/*
 * Binds a merge-style layout whose single required view is a RecyclerView. inflate adds the
 * layout's views straight into the caller's parent and then binds that parent, so the binding's
 * root is the parent itself. bind can also be called directly on any view that already holds this
 * layout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOtherInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView otherInfoRv;

  public ViewOtherInfoBinding(@NonNull View rootView, @NonNull RecyclerView otherInfoRv) {
    this.rootView = rootView;
    this.otherInfoRv = otherInfoRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.other_info_rv;
      RecyclerView otherInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoRv == null) {
        break missingId;
      }

      return new ViewOtherInfoBinding(rootView, otherInfoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_other_info, parent);
    return bind(parent);
  }
}
