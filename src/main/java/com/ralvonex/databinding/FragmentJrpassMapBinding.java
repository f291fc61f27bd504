/*
 * Holds references to the RelativeLayout root and ten required child views of the
 * fragment_jrpass_map layout, including an SvgMapView, a PhotoView, a RadioGroup, a
 * HorizontalScrollView and a RecyclerView. It follows the same path as the reservation binding
 * above: inflate loads the layout, bind looks up each child by ID, and only a complete set of
 * views yields an instance whose final fields never change.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.photoview.PhotoView;
import com.ralvonex.view.svgmapview.SvgMapView;

public final class FragmentJrpassMapBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, so the layout's root element must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoadingLayout;

  @NonNull
  public final FrameLayout flMapImageLayout;

  @NonNull
  public final ImageView ivCloseBack;

  @NonNull
  public final PhotoView ivPreview;

  @NonNull
  public final LoadIndicatorView jrpassLoadindicator;

  @NonNull
  public final HorizontalScrollView nsvCityListLayout;

  @NonNull
  public final RadioGroup rgCityList;

  @NonNull
  public final RecyclerView rvJrpassActivitys;

  @NonNull
  public final ProgressBar searchPbSuggestion;

  @NonNull
  public final SvgMapView svgMapView;

  /**
   * Assigns references without null checks; bind supplies only views it has already found.
   */
  public FragmentJrpassMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLoadingLayout, @NonNull FrameLayout flMapImageLayout,
      @NonNull ImageView ivCloseBack, @NonNull PhotoView ivPreview,
      @NonNull LoadIndicatorView jrpassLoadindicator, @NonNull HorizontalScrollView nsvCityListLayout,
      @NonNull RadioGroup rgCityList, @NonNull RecyclerView rvJrpassActivitys,
      @NonNull ProgressBar searchPbSuggestion, @NonNull SvgMapView svgMapView) {
    this.rootView = rootView;
    this.flLoadingLayout = flLoadingLayout;
    this.flMapImageLayout = flMapImageLayout;
    this.ivCloseBack = ivCloseBack;
    this.ivPreview = ivPreview;
    this.jrpassLoadindicator = jrpassLoadindicator;
    this.nsvCityListLayout = nsvCityListLayout;
    this.rgCityList = rgCityList;
    this.rvJrpassActivitys = rvJrpassActivitys;
    this.searchPbSuggestion = searchPbSuggestion;
    this.svgMapView = svgMapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes do not become layout params.
   */
  @NonNull
  public static FragmentJrpassMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJrpassMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the inflated root rather than the parent; the manual
    // addView below performs any attachment.
    View root = inflater.inflate(R.layout.fragment_jrpass_map, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so with several views missing, the first in that order is the one
   * reported. A child of an incompatible class under a listed ID throws ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentJrpassMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Any failed lookup breaks out with id set to the ID just tried, skipping the constructor.
    missingId: {
      id = R.id.fl_loading_layout;
      FrameLayout flLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingLayout == null) {
        break missingId;
      }

      id = R.id.fl_map_image_layout;
      FrameLayout flMapImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMapImageLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_back;
      ImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.jrpass_loadindicator;
      LoadIndicatorView jrpassLoadindicator = ViewBindings.findChildViewById(rootView, id);
      if (jrpassLoadindicator == null) {
        break missingId;
      }

      id = R.id.nsv_city_list_layout;
      HorizontalScrollView nsvCityListLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsvCityListLayout == null) {
        break missingId;
      }

      id = R.id.rg_city_list;
      RadioGroup rgCityList = ViewBindings.findChildViewById(rootView, id);
      if (rgCityList == null) {
        break missingId;
      }

      id = R.id.rv_jrpass_activitys;
      RecyclerView rvJrpassActivitys = ViewBindings.findChildViewById(rootView, id);
      if (rvJrpassActivitys == null) {
        break missingId;
      }

      id = R.id.search_pb_suggestion;
      ProgressBar searchPbSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchPbSuggestion == null) {
        break missingId;
      }

      id = R.id.svg_map_view;
      SvgMapView svgMapView = ViewBindings.findChildViewById(rootView, id);
      if (svgMapView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new FragmentJrpassMapBinding((RelativeLayout) rootView, flLoadingLayout,
          flMapImageLayout, ivCloseBack, ivPreview, jrpassLoadindicator, nsvCityListLayout,
          rgCityList, rvJrpassActivitys, searchPbSuggestion, svgMapView);
    }
    // Resolves the failing ID to its package:id/name string so the message names the view, such as
    // one ending in id/svg_map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
