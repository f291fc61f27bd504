/*
 * Binds a reviews section laid out in a LinearLayout: a title, two dividers, a spacer, a read-more
 * text, and two included review blocks. Each review block gets its own
 * ItemSpecificActivityEachReviewBinding. Both inflate overloads go through bind, which finds the
 * children by ID in declaration order, wraps the two includes, and throws naming the first ID it
 * cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsSelectedReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final KTextView readMore;

  /**
   * Child binding for the included view with ID review, built by that class's own bind from the
   * included root.
   */
  @NonNull
  public final ItemSpecificActivityEachReviewBinding review;

  @NonNull
  public final ItemSpecificActivityEachReviewBinding reviewAnother;

  @NonNull
  public final View reviewLine;

  @NonNull
  public final KTextView reviewsTitleKtv;

  @NonNull
  public final View spaceSection;

  public ModelFnbEventDetailsSelectedReviewBinding(@NonNull LinearLayout rootView,
      @NonNull View line, @NonNull KTextView readMore,
      @NonNull ItemSpecificActivityEachReviewBinding review,
      @NonNull ItemSpecificActivityEachReviewBinding reviewAnother, @NonNull View reviewLine,
      @NonNull KTextView reviewsTitleKtv, @NonNull View spaceSection) {
    this.rootView = rootView;
    this.line = line;
    this.readMore = readMore;
    this.review = review;
    this.reviewAnother = reviewAnother;
    this.reviewLine = reviewLine;
    this.reviewsTitleKtv = reviewsTitleKtv;
    this.spaceSection = spaceSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsSelectedReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsSelectedReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false to the inflater only shapes the layout params.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.model_fnb_event_details_selected_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsSelectedReviewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the throw after the labeled block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.read_more;
      KTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.review;
      // Looked up as a plain View because it is handed whole to the nested binding created next,
      // which exposes its typed children.
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind is never given null. It
      // runs before review_another and the later IDs are looked up.
      ItemSpecificActivityEachReviewBinding reviewBinding = ItemSpecificActivityEachReviewBinding.bind(review);

      id = R.id.review_another;
      View reviewAnother = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnother == null) {
        break missingId;
      }
      ItemSpecificActivityEachReviewBinding reviewAnotherBinding = ItemSpecificActivityEachReviewBinding.bind(reviewAnother);

      id = R.id.review_line;
      View reviewLine = ViewBindings.findChildViewById(rootView, id);
      if (reviewLine == null) {
        break missingId;
      }

      id = R.id.reviewsTitleKtv;
      KTextView reviewsTitleKtv = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitleKtv == null) {
        break missingId;
      }

      id = R.id.space_section;
      View spaceSection = ViewBindings.findChildViewById(rootView, id);
      if (spaceSection == null) {
        break missingId;
      }

      return new ModelFnbEventDetailsSelectedReviewBinding((LinearLayout) rootView, line, readMore,
          reviewBinding, reviewAnotherBinding, reviewLine, reviewsTitleKtv, spaceSection);
    }
    // If, say, review_another is missing, id still holds R.id.review_another here, and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
