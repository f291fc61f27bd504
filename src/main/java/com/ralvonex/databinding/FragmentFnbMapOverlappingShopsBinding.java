/*
 * Binds the fragment_fnb_map_overlapping_shops layout to typed fields: a root `RelativeLayout`, an
 * `ImageView`, a `RecyclerView`, a `TextView` and a nested `RelativeLayout`. `inflate` creates the
 * tree and hands its root to `bind`. `bind` finds the four children by id in a fixed order, throws
 * `NullPointerException` naming the first one that is absent, and otherwise builds the binding
 * from the root and those views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class FragmentFnbMapOverlappingShopsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Despite its name, this field holds a `RecyclerView`, because that is the class the lookup in
   * `bind` assigns it to.
   */
  @NonNull
  public final RecyclerView overlapShopsViewPager;

  @NonNull
  public final TextView overlappingShopNumTv;

  /**
   * This is a child `RelativeLayout` found by id, separate from `rootView`, which is the layout
   * root itself.
   */
  @NonNull
  public final RelativeLayout topRL;

  public FragmentFnbMapOverlappingShopsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView overlapShopsViewPager,
      @NonNull TextView overlappingShopNumTv, @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.overlapShopsViewPager = overlapShopsViewPager;
    this.overlappingShopNumTv = overlappingShopNumTv;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFnbMapOverlappingShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFnbMapOverlappingShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root only when attach is false. With true it would
    // return `parent`, and `bind` would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_fnb_map_overlapping_shops, parent, false);
    // Choosing true requires a non-null `parent`, because `addView` is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFnbMapOverlappingShopsBinding bind(@NonNull View rootView) {
    int id;
    // Each `id` is set before its lookup, so the first null result breaks out with `id` still
    // naming the missing view. For example, if overlappingShopNumTv is absent, the third check
    // breaks and topRL is never looked up.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.overlapShopsViewPager;
      RecyclerView overlapShopsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (overlapShopsViewPager == null) {
        break missingId;
      }

      id = R.id.overlappingShopNumTv;
      TextView overlappingShopNumTv = ViewBindings.findChildViewById(rootView, id);
      if (overlappingShopNumTv == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      // `rootView` must be a `RelativeLayout`, or this cast throws `ClassCastException`.
      return new FragmentFnbMapOverlappingShopsBinding((RelativeLayout) rootView, closeIv,
          overlapShopsViewPager, overlappingShopNumTv, topRL);
    }
    // The message reports the full resource name of the stored id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
