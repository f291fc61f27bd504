/*
 * Holds references to the ten required child views of the model_fnb_event_details_best_dishes
 * layout. They include a nested ConstraintLayout, a RelativeLayout, a CarouselNoSnap, several text
 * views and divider views. Both inflate overloads create the tree and pass it to bind, and bind
 * can also wrap a root inflated elsewhere. bind looks up every child before constructing, so a
 * binding exists only when every field is non-null. A missing child ends in a NullPointerException
 * that names its resource.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.CarouselNoSnap;

public final class ModelFnbEventDetailsBestDishesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View criticReviewFillView;

  @NonNull
  public final TextView criticReviewTitleTv;

  @NonNull
  public final ConstraintLayout dishLayout;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout mustEatDishes;

  @NonNull
  public final TextView otherDishesTitleTv;

  @NonNull
  public final TextView otherDishesTv;

  /**
   * The lookup result is assigned to this type, so the view carrying the picCarousel id must be a
   * CarouselNoSnap or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CarouselNoSnap picCarousel;

  @NonNull
  public final TextView viewAllTv;

  @NonNull
  public final View viewLine;

  public ModelFnbEventDetailsBestDishesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View criticReviewFillView, @NonNull TextView criticReviewTitleTv,
      @NonNull ConstraintLayout dishLayout, @NonNull View line,
      @NonNull RelativeLayout mustEatDishes, @NonNull TextView otherDishesTitleTv,
      @NonNull TextView otherDishesTv, @NonNull CarouselNoSnap picCarousel,
      @NonNull TextView viewAllTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.criticReviewFillView = criticReviewFillView;
    this.criticReviewTitleTv = criticReviewTitleTv;
    this.dishLayout = dishLayout;
    this.line = line;
    this.mustEatDishes = mustEatDishes;
    this.otherDishesTitleTv = otherDishesTitleTv;
    this.otherDishesTv = otherDishesTv;
    this.picCarousel = picCarousel;
    this.viewAllTv = viewAllTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsBestDishesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsBestDishesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so parent only shapes layout params; the
    // explicit addView below throws a NullPointerException when attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.model_fnb_event_details_best_dishes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsBestDishesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // The ids mix forms such as critic_review_fill_view and dishLayout, and the message shows
    // whichever form the layout uses.
    missingId: {
      id = R.id.critic_review_fill_view;
      View criticReviewFillView = ViewBindings.findChildViewById(rootView, id);
      if (criticReviewFillView == null) {
        break missingId;
      }

      id = R.id.critic_review_title_tv;
      TextView criticReviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (criticReviewTitleTv == null) {
        break missingId;
      }

      id = R.id.dishLayout;
      ConstraintLayout dishLayout = ViewBindings.findChildViewById(rootView, id);
      if (dishLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.must_eat_dishes;
      RelativeLayout mustEatDishes = ViewBindings.findChildViewById(rootView, id);
      if (mustEatDishes == null) {
        break missingId;
      }

      id = R.id.otherDishesTitleTv;
      TextView otherDishesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (otherDishesTitleTv == null) {
        break missingId;
      }

      id = R.id.otherDishesTv;
      TextView otherDishesTv = ViewBindings.findChildViewById(rootView, id);
      if (otherDishesTv == null) {
        break missingId;
      }

      id = R.id.picCarousel;
      CarouselNoSnap picCarousel = ViewBindings.findChildViewById(rootView, id);
      if (picCarousel == null) {
        break missingId;
      }

      id = R.id.viewAllTv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException even
      // though every child was found.
      return new ModelFnbEventDetailsBestDishesBinding((ConstraintLayout) rootView,
          criticReviewFillView, criticReviewTitleTv, dishLayout, line, mustEatDishes,
          otherDishesTitleTv, otherDishesTv, picCarousel, viewAllTv, viewLine);
    }
    // If only view_line is absent, the nine earlier lookups pass, id equals R.id.view_line, and
    // the message ends with a name of the form package:id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
