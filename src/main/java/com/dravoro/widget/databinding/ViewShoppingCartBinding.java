/*
 * Holds typed references to the two children of view_shopping_cart, a KImageView and a TextView.
 * bind finds both by id under a root view, and inflate attaches the layout to a parent and binds
 * that parent. When a child is absent, bind throws a NullPointerException that carries that
 * child's resource name.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;
import com.dravoro.widget.image.KImageView;

public final class ViewShoppingCartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final KImageView shopcIbtnGoShopc;

  @NonNull
  public final TextView shopcTvShopcCount;

  private ViewShoppingCartBinding(@NonNull View rootView, @NonNull KImageView shopcIbtnGoShopc,
      @NonNull TextView shopcTvShopcCount) {
    this.rootView = rootView;
    this.shopcIbtnGoShopc = shopcIbtnGoShopc;
    this.shopcTvShopcCount = shopcTvShopcCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingCartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id is reported in the exception.
    int id;
    // The shopc_ibtn_go_shopc lookup comes first; if it fails, shopc_tv_shopc_count is never
    // searched and id keeps R.id.shopc_ibtn_go_shopc for the message.
    missingId: {
      id = R.id.shopc_ibtn_go_shopc;
      KImageView shopcIbtnGoShopc = ViewBindings.findChildViewById(rootView, id);
      if (shopcIbtnGoShopc == null) {
        break missingId;
      }

      id = R.id.shopc_tv_shopc_count;
      TextView shopcTvShopcCount = ViewBindings.findChildViewById(rootView, id);
      if (shopcTvShopcCount == null) {
        break missingId;
      }

      return new ViewShoppingCartBinding(rootView, shopcIbtnGoShopc, shopcTvShopcCount);
    }
    // Reached only by a break, so id names the one child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime, so this explicit check is what
    // produces the "parent" error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; afterwards parent is both the search root for bind
    // and the view that getRoot returns.
    inflater.inflate(R.layout.view_shopping_cart, parent);
    return ViewShoppingCartBinding.bind(parent);
  }
}
