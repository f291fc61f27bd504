/*
 * Binds model_package_detail_shimmer: a LinearLayout root holding two LinearLayouts, a TextView
 * and the shimmer library's ShimmerFrameLayout. It follows a two-step path: inflate the layout,
 * then call bind, which finds the four children in order and throws on the first one missing. The
 * binding holds no state beyond these final references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralvonex.R;

public final class ModelPackageDetailShimmerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * reloadClick is declared as a TextView, so the view with id reload_click must be a TextView or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final TextView reloadClick;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  public ModelPackageDetailShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView reloadClick,
      @NonNull LinearLayout reloadLayout, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.reloadClick = reloadClick;
    this.reloadLayout = reloadLayout;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPackageDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPackageDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added to it below only when
    // attachToParent is true. A null parent with attachToParent set to true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.model_package_detail_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPackageDetailShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The order is empty_layout, reload_click, reload_layout, shimmer_view_container. For example,
    // if reload_click and shimmer_view_container are both absent, the message names reload_click,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.reload_click;
      TextView reloadClick = ViewBindings.findChildViewById(rootView, id);
      if (reloadClick == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new ModelPackageDetailShimmerBinding((LinearLayout) rootView, emptyLayout, reloadClick,
          reloadLayout, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
