/*
 * Binds the view_middle_loadindicator layout, whose contents are inflated straight into a caller's
 * ViewGroup instead of under a root of their own. inflate adds the children to parent and then
 * binds parent itself, so getRoot returns that parent and the two TextViews are found beneath it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewMiddleLoadindicatorBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because the root is whatever container the children were
   * added to.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView promptDescTv;

  @NonNull
  public final TextView reloadTv;

  public ViewMiddleLoadindicatorBinding(@NonNull View rootView, @NonNull TextView promptDescTv,
      @NonNull TextView reloadTv) {
    this.rootView = rootView;
    this.promptDescTv = promptDescTv;
    this.reloadTv = reloadTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiddleLoadindicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children are already in place when bind
    // searches parent for promptDescTv and reloadTv.
    inflater.inflate(R.layout.view_middle_loadindicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiddleLoadindicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.promptDescTv;
      TextView promptDescTv = ViewBindings.findChildViewById(rootView, id);
      if (promptDescTv == null) {
        break missingId;
      }

      id = R.id.reloadTv;
      TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTv == null) {
        break missingId;
      }

      return new ViewMiddleLoadindicatorBinding(rootView, promptDescTv, reloadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
