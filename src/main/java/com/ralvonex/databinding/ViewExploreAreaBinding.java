/*
 * Holds typed references to the views of the view_explore_area layout: a LinearLayout root, one
 * ConstraintLayout, four LinearLayouts, a RecyclerView and seven TextViews. Callers can inflate
 * the layout through either inflate overload, both of which end in bind, or call bind on a view
 * tree they already have. bind looks up each child by id in a fixed order and builds the binding
 * only when all thirteen are found. Otherwise it throws with the name of the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewExploreAreaBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it receives to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLocalWeather;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llSwitched;

  @NonNull
  public final LinearLayout llTimeZone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrentTimeZone;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvLocalWeather;

  @NonNull
  public final TextView tvTimeZone;

  /**
   * Stores each argument as given, with no lookup or null check. bind is the path that confirms
   * every view exists before calling this.
   */
  public ViewExploreAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLocalWeather, @NonNull LinearLayout llArea,
      @NonNull LinearLayout llCurrency, @NonNull LinearLayout llSwitched,
      @NonNull LinearLayout llTimeZone, @NonNull RecyclerView recyclerView, @NonNull TextView tvC,
      @NonNull TextView tvCurrency, @NonNull TextView tvCurrentTimeZone,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvF, @NonNull TextView tvLocalWeather,
      @NonNull TextView tvTimeZone) {
    this.rootView = rootView;
    this.clLocalWeather = clLocalWeather;
    this.llArea = llArea;
    this.llCurrency = llCurrency;
    this.llSwitched = llSwitched;
    this.llTimeZone = llTimeZone;
    this.recyclerView = recyclerView;
    this.tvC = tvC;
    this.tvCurrency = tvCurrency;
    this.tvCurrentTimeZone = tvCurrentTimeZone;
    this.tvExchangeRate = tvExchangeRate;
    this.tvF = tvF;
    this.tvLocalWeather = tvLocalWeather;
    this.tvTimeZone = tvTimeZone;
  }

  /**
   * Returns the LinearLayout passed as rootView, which is the inflated layout root when the
   * binding comes from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ViewExploreAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params, and then adds the root by hand if asked. If attachToParent is true and parent
   * is null, addView throws NullPointerException.
   */
  @NonNull
  public static ViewExploreAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_explore_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreAreaBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that was not found. For
    // example, if llCurrency is absent, id equals R.id.llCurrency when the block exits.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.clLocalWeather;
      // The cast throws ClassCastException if a view with this id exists but is of another type.
      ConstraintLayout clLocalWeather = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLocalWeather == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.llCurrency;
      LinearLayout llCurrency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.llSwitched;
      LinearLayout llSwitched = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSwitched == null) {
        break missingId;
      }

      id = R.id.llTimeZone;
      LinearLayout llTimeZone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeZone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvC;
      TextView tvC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrentTimeZone;
      TextView tvCurrentTimeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimeZone == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      TextView tvExchangeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvF;
      TextView tvF = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tvLocalWeather;
      TextView tvLocalWeather = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalWeather == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast to LinearLayout is checked
      // only here.
      return new ViewExploreAreaBinding((LinearLayout) rootView, clLocalWeather, llArea,
          llCurrency, llSwitched, llTimeZone, recyclerView, tvC, tvCurrency, tvCurrentTimeZone,
          tvExchangeRate, tvF, tvLocalWeather, tvTimeZone);
    }
    // Converts the failing numeric id into its resource name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching that type see this
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
