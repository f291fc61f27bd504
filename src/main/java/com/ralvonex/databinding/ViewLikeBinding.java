/*
 * Binds the view_like layout, inflated into a caller-supplied parent that then serves as the root,
 * to its two TextViews. bind looks both up by id and throws a NullPointerException naming
 * whichever is absent first.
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

public final class ViewLikeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView helpfulDescTv;

  @NonNull
  public final TextView likeClick;

  public ViewLikeBinding(@NonNull View rootView, @NonNull TextView helpfulDescTv,
      @NonNull TextView likeClick) {
    this.rootView = rootView;
    this.helpfulDescTv = helpfulDescTv;
    this.likeClick = likeClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, so the parent, not the inflater's result, is what bind
    // searches.
    inflater.inflate(R.layout.view_like, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLikeBinding bind(@NonNull View rootView) {
    int id;
    // helpfulDescTv is checked first, so when both views are missing the message names
    // helpful_desc_tv.
    missingId: {
      id = R.id.helpful_desc_tv;
      TextView helpfulDescTv = ViewBindings.findChildViewById(rootView, id);
      if (helpfulDescTv == null) {
        break missingId;
      }
      id = R.id.like_click;
      TextView likeClick = ViewBindings.findChildViewById(rootView, id);
      if (likeClick == null) {
        break missingId;
      }

      return new ViewLikeBinding(rootView, helpfulDescTv, likeClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
