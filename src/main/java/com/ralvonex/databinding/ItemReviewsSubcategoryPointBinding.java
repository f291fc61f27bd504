/*
 * Holds direct references to the review subcategory point row: a LinearLayout root with an inner
 * LinearLayout, two PointProgressBar views and four TextViews, each bar and text view coming as a
 * plain and a "2" variant. Both inflate overloads end in bind, which resolves all seven children
 * by id in a fixed order. bind returns a binding only when every child is present and otherwise
 * throws, naming the first id it could not find. The fields are final, so a binding always points
 * at one inflated row.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.PointProgressBar;

public final class ItemReviewsSubcategoryPointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCategoryRight;

  @NonNull
  public final PointProgressBar pointProgressBar;

  @NonNull
  public final PointProgressBar pointProgressBar2;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvSubname;

  @NonNull
  public final TextView tvSubname2;

  public ItemReviewsSubcategoryPointBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategoryRight, @NonNull PointProgressBar pointProgressBar,
      @NonNull PointProgressBar pointProgressBar2, @NonNull TextView tvPoint,
      @NonNull TextView tvPoint2, @NonNull TextView tvSubname, @NonNull TextView tvSubname2) {
    this.rootView = rootView;
    this.llCategoryRight = llCategoryRight;
    this.pointProgressBar = pointProgressBar;
    this.pointProgressBar2 = pointProgressBar2;
    this.tvPoint = tvPoint;
    this.tvPoint2 = tvPoint2;
    this.tvSubname = tvSubname;
    this.tvSubname2 = tvSubname2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsSubcategoryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsSubcategoryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's LinearLayout itself, and parent, when
    // given, still supplies the layout params. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_reviews_subcategory_point, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsSubcategoryPointBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and each one sets id first, so a break reports the
    // first missing view. For example, if pointProgressBar_2 is absent, the four TextView lookups
    // after it are skipped and the exception names pointProgressBar_2.
    missingId: {
      id = R.id.ll_category_right;
      LinearLayout llCategoryRight = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryRight == null) {
        break missingId;
      }

      id = R.id.pointProgressBar;
      // findChildViewById returns the found view as the requested PointProgressBar type. Both bars
      // must be declared with that class in the layout for the binding to hold them.
      PointProgressBar pointProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressBar == null) {
        break missingId;
      }

      id = R.id.pointProgressBar_2;
      PointProgressBar pointProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (pointProgressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname == null) {
        break missingId;
      }

      id = R.id.tv_subname_2;
      TextView tvSubname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname2 == null) {
        break missingId;
      }

      // The cast to LinearLayout ties the binding to a LinearLayout root; any other root throws
      // ClassCastException.
      return new ItemReviewsSubcategoryPointBinding((LinearLayout) rootView, llCategoryRight,
          pointProgressBar, pointProgressBar2, tvPoint, tvPoint2, tvSubname, tvSubname2);
    }
    // The resource name of the failing id, in package:type/entry form, is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
