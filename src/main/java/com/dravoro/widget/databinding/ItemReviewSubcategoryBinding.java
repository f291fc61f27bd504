/*
 * View binding for the review subcategory row layout: inflate builds the layout and bind looks up
 * its star bar and two text views, returning them as typed fields alongside the root
 * ConstraintLayout. Both inflate overloads end in bind, so a layout lacking any of the three ids
 * fails when the binding is created rather than on later field use.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.widget.R;

public final class ItemReviewSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final TextView tvRatingTip;

  @NonNull
  public final TextView tvSubname;

  private ItemReviewSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRatingBar rating, @NonNull TextView tvRatingTip, @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.rating = rating;
    this.tvRatingTip = tvRatingTip;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView attaches only when asked, so a null
    // parent with attachToParent false yields a detached root.
    View root = inflater.inflate(R.layout.item_review_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSubcategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id tried, so after a break it names the first view not found, and that
    // name goes into the exception message.
    missingId: {
      id = R.id.rating;
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tv_rating_tip;
      TextView tvRatingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTip == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemReviewSubcategoryBinding((ConstraintLayout) rootView, rating, tvRatingTip,
          tvSubname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
