/*
 * Wraps view_kbanner_see_more, a ConstraintLayout root with one TextView, and exposes that text
 * view as bannerSeeMoreTv. Inflation by either overload ends in bind, which looks the child up
 * once below the root and throws, naming the resource, if it is absent.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;

public final class ViewKbannerSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerSeeMoreTv;

  private ViewKbannerSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerSeeMoreTv) {
    this.rootView = rootView;
    this.bannerSeeMoreTv = bannerSeeMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKbannerSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKbannerSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params against it without attaching.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_kbanner_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKbannerSeeMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_see_more_tv;
      TextView bannerSeeMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerSeeMoreTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ViewKbannerSeeMoreBinding((ConstraintLayout) rootView, bannerSeeMoreTv);
    }
    // Only the break reaches this line; getResourceName converts the int id into its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
