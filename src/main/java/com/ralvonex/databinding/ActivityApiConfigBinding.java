/*
 * Binds the activity_api_config layout: a LinearLayout root plus ten children found by id, among
 * them a Toolbar, an EditText and a RecyclerView. Both inflate methods build the view tree and
 * pass its root to bind, which looks the children up in a fixed order and builds the binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException naming the first id not
 * found, and nothing after that id is looked up.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityApiConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final TextView btnCustom;

  @NonNull
  public final TextView btnFat;

  @NonNull
  public final TextView btnHttp;

  @NonNull
  public final TextView btnHttps;

  @NonNull
  public final TextView btnUat;

  @NonNull
  public final EditText inputEndpoint;

  @NonNull
  public final RecyclerView recyclerEndpoints;

  /**
   * Same object as rootView: bind fills it by casting the root, since the root view cannot be
   * found by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEndpointCount;

  public ActivityApiConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull TextView btnCustom, @NonNull TextView btnFat, @NonNull TextView btnHttp,
      @NonNull TextView btnHttps, @NonNull TextView btnUat, @NonNull EditText inputEndpoint,
      @NonNull RecyclerView recyclerEndpoints, @NonNull LinearLayout rootLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvEndpointCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCustom = btnCustom;
    this.btnFat = btnFat;
    this.btnHttp = btnHttp;
    this.btnHttps = btnHttps;
    this.btnUat = btnUat;
    this.inputEndpoint = inputEndpoint;
    this.recyclerEndpoints = recyclerEndpoints;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvEndpointCount = tvEndpointCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout root; attaching, when asked, happens
    // through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_api_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null rather than throwing; each null leaves id set for the message below.
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      TextView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnFat;
      TextView btnFat = ViewBindings.findChildViewById(rootView, id);
      if (btnFat == null) {
        break missingId;
      }

      id = R.id.btnHttp;
      TextView btnHttp = ViewBindings.findChildViewById(rootView, id);
      if (btnHttp == null) {
        break missingId;
      }

      id = R.id.btnHttps;
      TextView btnHttps = ViewBindings.findChildViewById(rootView, id);
      if (btnHttps == null) {
        break missingId;
      }

      id = R.id.btnUat;
      TextView btnUat = ViewBindings.findChildViewById(rootView, id);
      if (btnUat == null) {
        break missingId;
      }

      id = R.id.inputEndpoint;
      EditText inputEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (inputEndpoint == null) {
        break missingId;
      }

      id = R.id.recyclerEndpoints;
      RecyclerView recyclerEndpoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEndpoints == null) {
        break missingId;
      }

      // Filled by a cast instead of a lookup, so it never takes the break path; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEndpointCount;
      TextView tvEndpointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEndpointCount == null) {
        break missingId;
      }

      // Example: if btnUat is absent, the five lookups before it succeed, id stays R.id.btnUat,
      // and inputEndpoint through tvEndpointCount are never searched.
      return new ActivityApiConfigBinding((LinearLayout) rootView, btnAdd, btnCustom, btnFat,
          btnHttp, btnHttps, btnUat, inputEndpoint, recyclerEndpoints, rootLayout, toolbar,
          tvEndpointCount);
    }
    // getResourceName gives the package:type/entry form of id; an id not present in the resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
