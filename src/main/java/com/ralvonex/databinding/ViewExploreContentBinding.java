/*
 * Holds typed references to the view_explore_content layout, whose root is a ScrollView containing
 * an ExploreAreaView, an ExploreGuideView, a LinearLayout, a RecyclerView and two TextViews. Both
 * inflate overloads end in bind, which finds each child by id and throws with the name of the
 * first one absent. The root is exposed twice, as rootView and as handle, and both fields refer to
 * the same ScrollView object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.platform.plan.view.ExploreAreaView;
import com.ralvonex.platform.plan.view.ExploreGuideView;

public final class ViewExploreContentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ExploreAreaView areaView;

  @NonNull
  public final ExploreGuideView guideView;

  /**
   * This is not a separate child view. bind fills it with the root cast to ScrollView, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ScrollView handle;

  @NonNull
  public final LinearLayout llOrderListView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvMoreAboutCity;

  /**
   * Stores the arguments unchanged. bind passes the same ScrollView for both rootView and handle.
   */
  public ViewExploreContentBinding(@NonNull ScrollView rootView, @NonNull ExploreAreaView areaView,
      @NonNull ExploreGuideView guideView, @NonNull ScrollView handle,
      @NonNull LinearLayout llOrderListView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvMoreAboutCity) {
    this.rootView = rootView;
    this.areaView = areaView;
    this.guideView = guideView;
    this.handle = handle;
    this.llOrderListView = llOrderListView;
    this.recyclerView = recyclerView;
    this.tvBookingTitle = tvBookingTitle;
    this.tvMoreAboutCity = tvMoreAboutCity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent only lends layout params. If attachToParent is true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static ViewExploreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_explore_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.areaView;
      // ExploreAreaView and ExploreGuideView are project view classes. These casts fail with
      // ClassCastException if the layout puts another type under these ids.
      ExploreAreaView areaView = (ExploreAreaView) ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.guideView;
      ExploreGuideView guideView = (ExploreGuideView) ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // Takes the root directly with no lookup and leaves id unchanged, because this step cannot
      // yield null. A root that is not a ScrollView throws ClassCastException here.
      ScrollView handle = (ScrollView) rootView;

      id = R.id.llOrderListView;
      LinearLayout llOrderListView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrderListView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBookingTitle;
      TextView tvBookingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreAboutCity;
      TextView tvMoreAboutCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAboutCity == null) {
        break missingId;
      }

      // handle is passed twice, once as the root and once for the handle field.
      return new ViewExploreContentBinding(handle, areaView, guideView, handle,
          llOrderListView, recyclerView, tvBookingTitle, tvMoreAboutCity);
    }
    // At this point id holds the lookup that returned null, for example R.id.recyclerView if only
    // the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
