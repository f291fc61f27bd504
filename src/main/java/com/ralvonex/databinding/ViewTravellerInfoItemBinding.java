/*
 * Binds a two-text-view item layout by inflating it directly into a required parent and treating
 * that parent as the root. Calling inflate again on the same parent adds a second copy of the
 * views, and bind then returns the first content_tv and subtitle_tv that the child search reaches.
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

public final class ViewTravellerInfoItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView subtitleTv;

  public ViewTravellerInfoItemBinding(@NonNull View rootView, @NonNull TextView contentTv,
      @NonNull TextView subtitleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.subtitleTv = subtitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is checked explicitly because it is both the inflation target and the root that bind
   * receives.
   */
  @NonNull
  public static ViewTravellerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_traveller_info_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTravellerInfoItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      return new ViewTravellerInfoItemBinding(rootView, contentTv, subtitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
