/*
 * Binds the activity_kmapview_demo_init layout to typed fields: a ConstraintLayout root with six
 * EditText inputs, six KTextView labels and one button. The inflate overloads create the tree from
 * the layout resource and pass the root to bind, which looks up the 13 children by ID, in the same
 * order as the constructor parameters, and throws on the first one it cannot find. Because the
 * holder is only built after every lookup succeeds, code that gets an instance from inflate or
 * bind can use any field without a null check.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ActivityKmapviewDemoInitBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value of getRoot; it is the view handed to bind, not a
   * child located by ID.
   */
  public final ConstraintLayout rootView;

  /**
   * The field and its resource ID are both spelled KTextView2, with a leading capital, and must
   * keep matching the ID used in bind.
   */
  @NonNull
  public final KTextView KTextView2;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final EditText edMapType;

  @NonNull
  public final EditText edMarkers;

  @NonNull
  public final EditText edMaxZoomLeve;

  @NonNull
  public final EditText edMinZoomLeve;

  @NonNull
  public final EditText edPadding;

  @NonNull
  public final EditText edUserLocation;

  @NonNull
  public final KTextView tvMapType;

  @NonNull
  public final KTextView tvPadding;

  @NonNull
  public final KTextView tvTitle;

  @NonNull
  public final KTextView tvUserLocation;

  @NonNull
  public final KTextView tvZoomLeve;

  /**
   * Copies the references without checking them; only bind verifies that each view exists before
   * calling this.
   */
  public ActivityKmapviewDemoInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull KTextView KTextView2, @NonNull Button btnOpen, @NonNull EditText edMapType,
      @NonNull EditText edMarkers, @NonNull EditText edMaxZoomLeve, @NonNull EditText edMinZoomLeve,
      @NonNull EditText edPadding, @NonNull EditText edUserLocation, @NonNull KTextView tvMapType,
      @NonNull KTextView tvPadding, @NonNull KTextView tvTitle, @NonNull KTextView tvUserLocation,
      @NonNull KTextView tvZoomLeve) {
    this.rootView = rootView;
    this.KTextView2 = KTextView2;
    this.btnOpen = btnOpen;
    this.edMapType = edMapType;
    this.edMarkers = edMarkers;
    this.edMaxZoomLeve = edMaxZoomLeve;
    this.edMinZoomLeve = edMinZoomLeve;
    this.edPadding = edPadding;
    this.edUserLocation = edUserLocation;
    this.tvMapType = tvMapType;
    this.tvPadding = tvPadding;
    this.tvTitle = tvTitle;
    this.tvUserLocation = tvUserLocation;
    this.tvZoomLeve = tvZoomLeve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKmapviewDemoInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKmapviewDemoInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is false here; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kmapview_demo_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKmapviewDemoInitBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the ID that failed is still available after a break,
    // where it is turned into a readable resource name.
    int id;
    // A null lookup breaks out of this block past the constructor; later lookups are skipped, so
    // with both edPadding and tvTitle absent the message names only edPadding.
    missingId: {
      id = R.id.KTextView2;
      // findChildViewById searches the root's descendants rather than the root itself, returning
      // null when no view below the root carries this ID.
      KTextView KTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (KTextView2 == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.edMapType;
      EditText edMapType = ViewBindings.findChildViewById(rootView, id);
      if (edMapType == null) {
        break missingId;
      }

      id = R.id.edMarkers;
      EditText edMarkers = ViewBindings.findChildViewById(rootView, id);
      if (edMarkers == null) {
        break missingId;
      }

      id = R.id.edMaxZoomLeve;
      EditText edMaxZoomLeve = ViewBindings.findChildViewById(rootView, id);
      if (edMaxZoomLeve == null) {
        break missingId;
      }

      id = R.id.edMinZoomLeve;
      EditText edMinZoomLeve = ViewBindings.findChildViewById(rootView, id);
      if (edMinZoomLeve == null) {
        break missingId;
      }

      id = R.id.edPadding;
      EditText edPadding = ViewBindings.findChildViewById(rootView, id);
      if (edPadding == null) {
        break missingId;
      }

      id = R.id.edUserLocation;
      EditText edUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (edUserLocation == null) {
        break missingId;
      }

      id = R.id.tvMapType;
      KTextView tvMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvMapType == null) {
        break missingId;
      }

      id = R.id.tvPadding;
      KTextView tvPadding = ViewBindings.findChildViewById(rootView, id);
      if (tvPadding == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      KTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserLocation;
      KTextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      id = R.id.tvZoomLeve;
      KTextView tvZoomLeve = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomLeve == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a ConstraintLayout fails with a
      // ClassCastException at this point, after all lookups have passed.
      return new ActivityKmapviewDemoInitBinding((ConstraintLayout) rootView, KTextView2, btnOpen,
          edMapType, edMarkers, edMaxZoomLeve, edMinZoomLeve, edPadding, edUserLocation, tvMapType,
          tvPadding, tvTitle, tvUserLocation, tvZoomLeve);
    }
    // getResourceName renders the failing ID in package:type/entry form, which keeps the exception
    // text readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
