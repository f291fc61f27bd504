/*
 * Holds typed references to the views of the model_hotel_view_price_list layout, whose root is a
 * ConstraintLayout. Callers get an instance from either inflate method, both of which end in bind,
 * or by calling bind on a view tree they already hold. bind looks up eight child views by id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. It
 * builds the instance only when all eight are found, and every field is final and set only in the
 * constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelHotelViewPriceListBinding implements ViewBinding {
  /**
   * The layout's root, also what getRoot returns; bind obtains it by casting the view passed in,
   * not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView imgExploreTips;

  @NonNull
  public final LinearLayout llayoutDesc;

  @NonNull
  public final LinearLayout llayoutList;

  /**
   * Per the import this is com.dravoro.ui.textview.TextView, not android.widget.TextView, and bind
   * casts each text lookup to that class.
   */
  @NonNull
  public final TextView txtExpandMore;

  @NonNull
  public final TextView txtExploreDesc;

  @NonNull
  public final TextView txtExploreTitle;

  @NonNull
  public final TextView txtVisitHotel;

  public ModelHotelViewPriceListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView imgExploreTips, @NonNull LinearLayout llayoutDesc,
      @NonNull LinearLayout llayoutList, @NonNull TextView txtExpandMore,
      @NonNull TextView txtExploreDesc, @NonNull TextView txtExploreTitle,
      @NonNull TextView txtVisitHotel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imgExploreTips = imgExploreTips;
    this.llayoutDesc = llayoutDesc;
    this.llayoutList = llayoutList;
    this.txtExpandMore = txtExpandMore;
    this.txtExploreDesc = txtExploreDesc;
    this.txtExploreTitle = txtExploreTitle;
    this.txtVisitHotel = txtVisitHotel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelViewPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params from a container
    // and the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelViewPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which bind needs. Attaching is then done by hand and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_hotel_view_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelViewPriceListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the error path below, with id still set to
    // the view that was not found. Later views are not searched, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views below rootView, and the result is cast to the
      // declared type at this assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.img_explore_tips;
      AppCompatImageView imgExploreTips = ViewBindings.findChildViewById(rootView, id);
      if (imgExploreTips == null) {
        break missingId;
      }

      id = R.id.llayout_desc;
      LinearLayout llayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDesc == null) {
        break missingId;
      }

      id = R.id.llayout_list;
      LinearLayout llayoutList = ViewBindings.findChildViewById(rootView, id);
      if (llayoutList == null) {
        break missingId;
      }

      id = R.id.txt_expand_more;
      TextView txtExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (txtExpandMore == null) {
        break missingId;
      }

      id = R.id.txt_explore_desc;
      TextView txtExploreDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtExploreDesc == null) {
        break missingId;
      }

      id = R.id.txt_explore_title;
      TextView txtExploreTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExploreTitle == null) {
        break missingId;
      }

      id = R.id.txt_visit_hotel;
      TextView txtVisitHotel = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitHotel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a tree with a different
      // root type throws ClassCastException here.
      return new ModelHotelViewPriceListBinding((ConstraintLayout) rootView, barrier,
          imgExploreTips, llayoutDesc, llayoutList, txtExpandMore, txtExploreDesc, txtExploreTitle,
          txtVisitHotel);
    }
    // Reached only through a break, since the success path returns inside the block. For example,
    // if img_explore_tips is absent, the first lookup passes, the second breaks, and
    // getResourceName turns its int id into the full package:id/img_explore_tips name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
