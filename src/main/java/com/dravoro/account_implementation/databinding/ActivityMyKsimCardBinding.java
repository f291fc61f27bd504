/*
 * Binds the activity_my_ksim_card layout's eight required child views to typed fields on a
 * ConstraintLayout root. inflate builds the tree from the layout and passes it to bind. bind looks
 * each child up by id, stops at the first absent one, and only then calls the private constructor.
 * The fields are typed as a title view, a SwipeRefreshLayout, a RecyclerView, a ProgressBar, a
 * LoadIndicatorView, a LinearLayout, an ImageView and a TextView. The class only exposes these
 * views and sets none of their state.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

/**
 * Holds references only, with no listeners, text or visibility set by this class.
 */
public final class ActivityMyKsimCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id activity_ll_load_failed. Each field name is the camelCase form of its
   * snake_case id, which helps when matching a field to the layout XML.
   */
  @NonNull
  public final LinearLayout activityLlLoadFailed;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final ImageView loadIcon;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The assignment in bind casts the found view to RecyclerView, so a view of another type under
   * recycler_view fails there with a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvLoadIndicatorFailed;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityMyKsimCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityLlLoadFailed, @NonNull DravoroTitleView dravoroTitleView,
      @NonNull ImageView loadIcon, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvLoadIndicatorFailed) {
    this.rootView = rootView;
    this.activityLlLoadFailed = activityLlLoadFailed;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIcon = loadIcon;
    this.loadIndicatorView = loadIndicatorView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvLoadIndicatorFailed = tvLoadIndicatorFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyKsimCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyKsimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_ attributes. Attach stays false
    // here, and attaching happens through addView below only when requested.
    View root = inflater.inflate(R.layout.activity_my_ksim_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call fail, so a container must be given
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyKsimCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If, say, load_icon and progress_bar are both absent, the break
    // at load_icon fires first and only load_icon is named in the error.
    missingId: {
      id = R.id.activity_ll_load_failed;
      LinearLayout activityLlLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (activityLlLoadFailed == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.load_icon;
      ImageView loadIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadIcon == null) {
        break missingId;
      }

      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_load_indicator_failed;
      TextView tvLoadIndicatorFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadIndicatorFailed == null) {
        break missingId;
      }

      // Only reached with all eight views found, and a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityMyKsimCardBinding((ConstraintLayout) rootView, activityLlLoadFailed,
          dravoroTitleView, loadIcon, loadIndicatorView, progressBar, recyclerView, swipeRefreshLayout,
          tvLoadIndicatorFailed);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/recycler_view, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
