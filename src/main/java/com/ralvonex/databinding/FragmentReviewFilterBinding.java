/*
 * Binds the review filter layout into a FrameLayout root plus six typed children: a card, two
 * FlowLayouts, a title view, a text view and a load indicator. inflate creates the tree from
 * R.layout.fragment_review_filter, and bind checks each child id in turn, failing with a
 * NullPointerException that names the first absent one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class FragmentReviewFilterBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final FlowLayout flLanguage;

  /**
   * flLanguage and flRating share the FlowLayout type, so only their distinct ids keep them apart;
   * swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final FlowLayout flRating;

  @NonNull
  public final DravoroTitleView ktvTitle;

  /**
   * Typed as the platform TextView. If the layout changes load_result_view to another view class,
   * bind throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final TextView loadResultView;

  @NonNull
  public final LoadIndicatorView lvLoading;

  public FragmentReviewFilterBinding(@NonNull FrameLayout rootView, @NonNull CardView flBottom,
      @NonNull FlowLayout flLanguage, @NonNull FlowLayout flRating,
      @NonNull DravoroTitleView ktvTitle, @NonNull TextView loadResultView,
      @NonNull LoadIndicatorView lvLoading) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flLanguage = flLanguage;
    this.flRating = flRating;
    this.ktvTitle = ktvTitle;
    this.loadResultView = loadResultView;
    this.lvLoading = lvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout parameters matching that container even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_review_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.fl_bottom is also bound on the pick-up screen, but this lookup only searches under
      // this rootView, so it never reaches another screen's tree.
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_language;
      FlowLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }

      id = R.id.fl_rating;
      FlowLayout flRating = ViewBindings.findChildViewById(rootView, id);
      if (flRating == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      TextView loadResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadResultView == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadIndicatorView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      return new FragmentReviewFilterBinding((FrameLayout) rootView, flBottom, flLanguage, flRating,
          ktvTitle, loadResultView, lvLoading);
    }
    // The break leaves id at the failed lookup's value, so the exception names that view rather
    // than the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
