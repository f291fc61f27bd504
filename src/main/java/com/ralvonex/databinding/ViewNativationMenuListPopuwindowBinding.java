/*
 * Binds the view_nativation_menu_list_popuwindow layout, which inflates into a caller-supplied
 * ViewGroup and holds a plain View, a KImageView and a RecyclerView. inflate attaches the children
 * to parent and binds parent, so getRoot is the parent. bind checks popuWindowView,
 * view_menu_expand_iv and view_menu_rv in that order and throws on the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewNativationMenuListPopuwindowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View popuWindowView;

  @NonNull
  public final KImageView viewMenuExpandIv;

  @NonNull
  public final RecyclerView viewMenuRv;

  public ViewNativationMenuListPopuwindowBinding(@NonNull View rootView,
      @NonNull View popuWindowView, @NonNull KImageView viewMenuExpandIv,
      @NonNull RecyclerView viewMenuRv) {
    this.rootView = rootView;
    this.popuWindowView = popuWindowView;
    this.viewMenuExpandIv = viewMenuExpandIv;
    this.viewMenuRv = viewMenuRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativationMenuListPopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_nativation_menu_list_popuwindow, parent);
    // Binding parent rather than the inflated result works because inflate with a root returns
    // that root, which is the container now holding the new children.
    return bind(parent);
  }

  @NonNull
  public static ViewNativationMenuListPopuwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.popuWindowView;
      View popuWindowView = ViewBindings.findChildViewById(rootView, id);
      if (popuWindowView == null) {
        break missingId;
      }

      id = R.id.view_menu_expand_iv;
      KImageView viewMenuExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuExpandIv == null) {
        break missingId;
      }

      id = R.id.view_menu_rv;
      RecyclerView viewMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuRv == null) {
        break missingId;
      }

      return new ViewNativationMenuListPopuwindowBinding(rootView, popuWindowView, viewMenuExpandIv, viewMenuRv);
    }
    // For example, if the first two lookups succeed but the RecyclerView is absent, id is
    // R.id.view_menu_rv and the message ends with com.ralvonex:id/view_menu_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
