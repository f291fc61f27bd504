/*
 * Gives typed access to the views of the activity_kmapview_demo layout, whose FrameLayout root
 * holds a map view, a card group view, a sliding drawer, a scroll view and a set of buttons and
 * text fields. Callers obtain an instance through inflate, which creates the tree from the layout
 * resource and hands the root to bind; bind resolves all 23 child views by resource ID, in the
 * same order as the constructor parameters, before constructing the holder. A single missing view
 * aborts the whole binding with a NullPointerException naming that view, so no partially filled
 * instance is ever returned. The fields are final and set once, so the holder stays tied to the
 * tree it was built from.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView;
import com.ralvonex.R;

public final class ActivityKmapviewDemoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the object given to bind, not a child
   * found by ID.
   */
  public final FrameLayout rootView;

  @NonNull
  public final Button addMapLayer;

  @NonNull
  public final Button addMarkers;

  @NonNull
  public final MapCardGroupView cardGroup;

  @NonNull
  public final Button cleanMarkers;

  @NonNull
  public final Button clickMarker;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final Button currentLatLngBoundsInfo;

  @NonNull
  public final CardView cvTransferLocation;

  @NonNull
  public final EditText edLatLng;

  @NonNull
  public final EditText edLayerId;

  @NonNull
  public final EditText edLayerJson;

  @NonNull
  public final EditText edMapkersJson;

  @NonNull
  public final EditText edZoomLeve;

  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final Button includeMarkers;

  @NonNull
  public final ImageView ivTransferLocation;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final Button moveToCenter;

  @NonNull
  public final Button parcelLayer;

  @NonNull
  public final Button removeLayer;

  @NonNull
  public final Button setMarkers;

  @NonNull
  public final SlidingDrawer slidingDrawer;

  @NonNull
  public final Button zoomLeveUpdate;

  /**
   * Stores the root and 23 child views exactly as given, without lookups or null checks; callers
   * that build an instance directly rather than through bind are responsible for passing views
   * from the same tree.
   */
  public ActivityKmapviewDemoBinding(@NonNull FrameLayout rootView, @NonNull Button addMapLayer,
      @NonNull Button addMarkers, @NonNull MapCardGroupView cardGroup,
      @NonNull Button cleanMarkers, @NonNull Button clickMarker, @NonNull ScrollView contentView,
      @NonNull Button currentLatLngBoundsInfo, @NonNull CardView cvTransferLocation,
      @NonNull EditText edLatLng, @NonNull EditText edLayerId, @NonNull EditText edLayerJson,
      @NonNull EditText edMapkersJson, @NonNull EditText edZoomLeve,
      @NonNull LinearLayout headView, @NonNull Button includeMarkers,
      @NonNull ImageView ivTransferLocation, @NonNull KMapView kMapView,
      @NonNull Button moveToCenter, @NonNull Button parcelLayer, @NonNull Button removeLayer,
      @NonNull Button setMarkers, @NonNull SlidingDrawer slidingDrawer,
      @NonNull Button zoomLeveUpdate) {
    this.rootView = rootView;
    this.addMapLayer = addMapLayer;
    this.addMarkers = addMarkers;
    this.cardGroup = cardGroup;
    this.cleanMarkers = cleanMarkers;
    this.clickMarker = clickMarker;
    this.contentView = contentView;
    this.currentLatLngBoundsInfo = currentLatLngBoundsInfo;
    this.cvTransferLocation = cvTransferLocation;
    this.edLatLng = edLatLng;
    this.edLayerId = edLayerId;
    this.edLayerJson = edLayerJson;
    this.edMapkersJson = edMapkersJson;
    this.edZoomLeve = edZoomLeve;
    this.headView = headView;
    this.includeMarkers = includeMarkers;
    this.ivTransferLocation = ivTransferLocation;
    this.kMapView = kMapView;
    this.moveToCenter = moveToCenter;
    this.parcelLayer = parcelLayer;
    this.removeLayer = removeLayer;
    this.setMarkers = setMarkers;
    this.slidingDrawer = slidingDrawer;
    this.zoomLeveUpdate = zoomLeveUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKmapviewDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKmapviewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params of the parent's type while
    // attach stays false; attaching is done by addView below, which therefore needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kmapview_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKmapviewDemoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is declared outside the labeled block,
    // its value after a break identifies exactly which view was missing.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the error path; lookups after the failing one are never made, so only the first
    // missing view in this order is reported, for example edLatLng rather than slidingDrawer if
    // both are absent.
    missingId: {
      id = R.id.addMapLayer;
      // findChildViewById walks the root's descendants, so views nested inside the ScrollView,
      // CardView or SlidingDrawer are still found; if two descendants share an ID, the first one
      // reached in child order is returned.
      Button addMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (addMapLayer == null) {
        break missingId;
      }

      id = R.id.addMarkers;
      Button addMarkers = ViewBindings.findChildViewById(rootView, id);
      if (addMarkers == null) {
        break missingId;
      }

      id = R.id.cardGroup;
      MapCardGroupView cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.cleanMarkers;
      Button cleanMarkers = ViewBindings.findChildViewById(rootView, id);
      if (cleanMarkers == null) {
        break missingId;
      }

      id = R.id.clickMarker;
      Button clickMarker = ViewBindings.findChildViewById(rootView, id);
      if (clickMarker == null) {
        break missingId;
      }

      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currentLatLngBoundsInfo;
      Button currentLatLngBoundsInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentLatLngBoundsInfo == null) {
        break missingId;
      }

      // Each lookup walks the tree again from the root, so the cost of bind grows with both the
      // number of bound views and the size of the layout.
      id = R.id.cvTransferLocation;
      CardView cvTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferLocation == null) {
        break missingId;
      }

      id = R.id.edLatLng;
      EditText edLatLng = ViewBindings.findChildViewById(rootView, id);
      if (edLatLng == null) {
        break missingId;
      }

      id = R.id.edLayerId;
      EditText edLayerId = ViewBindings.findChildViewById(rootView, id);
      if (edLayerId == null) {
        break missingId;
      }

      id = R.id.edLayerJson;
      EditText edLayerJson = ViewBindings.findChildViewById(rootView, id);
      if (edLayerJson == null) {
        break missingId;
      }

      id = R.id.edMapkersJson;
      EditText edMapkersJson = ViewBindings.findChildViewById(rootView, id);
      if (edMapkersJson == null) {
        break missingId;
      }

      id = R.id.edZoomLeve;
      EditText edZoomLeve = ViewBindings.findChildViewById(rootView, id);
      if (edZoomLeve == null) {
        break missingId;
      }

      id = R.id.headView;
      LinearLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.includeMarkers;
      Button includeMarkers = ViewBindings.findChildViewById(rootView, id);
      if (includeMarkers == null) {
        break missingId;
      }

      id = R.id.ivTransferLocation;
      ImageView ivTransferLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferLocation == null) {
        break missingId;
      }

      // The map view is bound like any other child; bind only stores the reference and does
      // nothing to start or configure it.
      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      // This lookup uses the ID move_to_center while the field is named moveToCenter, so an error
      // for this view shows move_to_center in its message.
      id = R.id.move_to_center;
      Button moveToCenter = ViewBindings.findChildViewById(rootView, id);
      if (moveToCenter == null) {
        break missingId;
      }

      id = R.id.parcelLayer;
      Button parcelLayer = ViewBindings.findChildViewById(rootView, id);
      if (parcelLayer == null) {
        break missingId;
      }

      id = R.id.removeLayer;
      Button removeLayer = ViewBindings.findChildViewById(rootView, id);
      if (removeLayer == null) {
        break missingId;
      }

      id = R.id.setMarkers;
      Button setMarkers = ViewBindings.findChildViewById(rootView, id);
      if (setMarkers == null) {
        break missingId;
      }

      id = R.id.slidingDrawer;
      SlidingDrawer slidingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (slidingDrawer == null) {
        break missingId;
      }

      id = R.id.zoomLeveUpdate;
      Button zoomLeveUpdate = ViewBindings.findChildViewById(rootView, id);
      if (zoomLeveUpdate == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast means a layout whose top view is not
      // a FrameLayout fails here with a ClassCastException instead of the missing-view message.
      return new ActivityKmapviewDemoBinding((FrameLayout) rootView, addMapLayer, addMarkers,
          cardGroup, cleanMarkers, clickMarker, contentView, currentLatLngBoundsInfo,
          cvTransferLocation, edLatLng, edLayerId, edLayerJson, edMapkersJson, edZoomLeve,
          headView, includeMarkers, ivTransferLocation, kMapView, moveToCenter, parcelLayer,
          removeLayer, setMarkers, slidingDrawer, zoomLeveUpdate);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry form, so if the
    // zoomLeveUpdate view were absent the exception text would end with that entry name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
