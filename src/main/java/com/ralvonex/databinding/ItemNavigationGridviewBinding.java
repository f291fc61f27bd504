/*
 * Binds layout item_navigation_gridview. bind finds a KImageView and a TextView by id and takes
 * itemLayout from the ConstraintLayout root itself. The inflate overloads create the tree and
 * defer to bind, which throws naming the first absent id.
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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ItemNavigationGridviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView iconIv;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView navigationTv;

  public ItemNavigationGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView iconIv, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView navigationTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemLayout = itemLayout;
    this.navigationTv = navigationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the return value is the row itself; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_iv;
      KImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // itemLayout needs no lookup or null check because it is the root; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_tv;
      TextView navigationTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationTv == null) {
        break missingId;
      }

      return new ItemNavigationGridviewBinding((ConstraintLayout) rootView, iconIv, itemLayout,
          navigationTv);
    }
    // If icon_iv is found but navigation_tv is not, id is R.id.navigation_tv here and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
