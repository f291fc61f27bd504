/*
 * Wraps the views of the model_vouncher_header layout so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate overloads read the layout and pass the new root
 * to bind. Bind looks up each required child by id in a fixed order and builds the instance only
 * when all five are found. The first id that comes back null is turned into its resource name and
 * thrown inside a NullPointerException, so a layout that drops or renames a child fails at bind
 * time. Instances hold no other state, and the fields never change after construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Every field is set once in the constructor and points into the same view tree rooted at
 * rootView.
 */
public final class ModelVouncherHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout divideLayout;

  @NonNull
  public final ImageView vouncherImvHeadIcon;

  @NonNull
  public final LinearLayout vouncherLlHead;

  @NonNull
  public final TextView vouncherTvHeadRedeemed;

  /**
   * Callers normally reach this through bind, which has already checked that each view is
   * non-null; calling the constructor directly skips that check.
   */
  public ModelVouncherHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout divideLayout,
      @NonNull ImageView vouncherImvHeadIcon, @NonNull LinearLayout vouncherLlHead,
      @NonNull TextView vouncherTvHeadRedeemed) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divideLayout = divideLayout;
    this.vouncherImvHeadIcon = vouncherImvHeadIcon;
    this.vouncherLlHead = vouncherLlHead;
    this.vouncherTvHeadRedeemed = vouncherTvHeadRedeemed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent is false
    // because there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while the add waits for the next step; parent must be non-null when attachToParent is
    // true, or addView is called on null.
    View root = inflater.inflate(R.layout.model_vouncher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on null, so the code after the block runs only for a
    // missing view; for example, if content_layout is found but divide_layout is not, id still
    // holds R.id.divide_layout and that name goes into the message.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divide_layout;
      LinearLayout divideLayout = ViewBindings.findChildViewById(rootView, id);
      if (divideLayout == null) {
        break missingId;
      }

      id = R.id.vouncher_imv_head_icon;
      ImageView vouncherImvHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (vouncherImvHeadIcon == null) {
        break missingId;
      }

      id = R.id.vouncher_ll_head;
      LinearLayout vouncherLlHead = ViewBindings.findChildViewById(rootView, id);
      if (vouncherLlHead == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_head_redeemed;
      TextView vouncherTvHeadRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvHeadRedeemed == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ModelVouncherHeaderBinding((LinearLayout) rootView, contentLayout, divideLayout,
          vouncherImvHeadIcon, vouncherLlHead, vouncherTvHeadRedeemed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
