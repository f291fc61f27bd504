/*
 * Builds a typed holder for the experience_map_point_card layout, which is inflated straight into
 * a caller-supplied parent. That parent then serves as the holder's root. Unlike the other holders
 * here, there is no inflate overload without a parent, and the root is kept as a plain View. bind
 * looks up five required children, a FrameLayout, a LinearLayout, a FlowLayout and two dravoro
 * TextViews, and throws with the name of the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ExperienceMapPointCardBinding implements ViewBinding {
  /**
   * Typed as View because the root is the caller's parent rather than a view created by this
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout cardFlNavigator;

  @NonNull
  public final LinearLayout cardLlCopy;

  @NonNull
  public final FlowLayout cardTagsFlowLayout;

  @NonNull
  public final TextView cardTvLocation;

  @NonNull
  public final TextView cardTvName;

  public ExperienceMapPointCardBinding(@NonNull View rootView,
      @NonNull FrameLayout cardFlNavigator, @NonNull LinearLayout cardLlCopy,
      @NonNull FlowLayout cardTagsFlowLayout, @NonNull TextView cardTvLocation,
      @NonNull TextView cardTvName) {
    this.rootView = rootView;
    this.cardFlNavigator = cardFlNavigator;
    this.cardLlCopy = cardLlCopy;
    this.cardTagsFlowLayout = cardTagsFlowLayout;
    this.cardTvLocation = cardTvLocation;
    this.cardTvName = cardTvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent, because the layout's views are added directly to it, and that parent
   * becomes the holder's root.
   */
  @NonNull
  public static ExperienceMapPointCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with an exception labelled "parent", before inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent, so
    // no addView is needed.
    inflater.inflate(R.layout.experience_map_point_card, parent);
    // Binding against parent means the lookups below search every child of parent, not only the
    // views this inflate call added.
    return bind(parent);
  }

  @NonNull
  public static ExperienceMapPointCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The lookups go in order: cardFlNavigator, cardLlCopy, cardTagsFlowLayout, cardTvLocation,
    // cardTvName. Each sets id before searching, so the message names the first gap.
    missingId: {
      id = R.id.cardFlNavigator;
      FrameLayout cardFlNavigator = ViewBindings.findChildViewById(rootView, id);
      if (cardFlNavigator == null) {
        break missingId;
      }

      id = R.id.cardLlCopy;
      LinearLayout cardLlCopy = ViewBindings.findChildViewById(rootView, id);
      if (cardLlCopy == null) {
        break missingId;
      }

      id = R.id.cardTagsFlowLayout;
      FlowLayout cardTagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.cardTvLocation;
      TextView cardTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardTvLocation == null) {
        break missingId;
      }

      id = R.id.cardTvName;
      TextView cardTvName = ViewBindings.findChildViewById(rootView, id);
      if (cardTvName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new ExperienceMapPointCardBinding(rootView, cardFlNavigator, cardLlCopy,
          cardTagsFlowLayout, cardTvLocation, cardTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
