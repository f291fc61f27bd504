/*
 * Wraps the room-type card item layout, a ConstraintLayout with eleven required children: three
 * LinearLayouts, six TextViews, one ImageView and one plain View. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order, then either builds the
 * holder with all of them or throws a NullPointerException naming the first one absent. Every
 * field is final and set once in the constructor, so a holder returned by bind or inflate holds no
 * null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelHotelEventDetailsRoomTypeInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardContentAreaLl;

  @NonNull
  public final TextView cardContentAreaTv;

  @NonNull
  public final LinearLayout cardContentBPeopleLl;

  @NonNull
  public final TextView cardContentBPeopleTv;

  @NonNull
  public final LinearLayout cardContentBedLl;

  @NonNull
  public final TextView cardContentBedTv;

  @NonNull
  public final ImageView cardPhotoIv;

  @NonNull
  public final TextView cardPhotoTv;

  @NonNull
  public final TextView cardShowMoreTv;

  @NonNull
  public final TextView cardTitleTv;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the views as given without checking them; bind is the path that confirms each one was
   * found before calling this.
   */
  public ModelHotelEventDetailsRoomTypeInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardContentAreaLl, @NonNull TextView cardContentAreaTv,
      @NonNull LinearLayout cardContentBPeopleLl, @NonNull TextView cardContentBPeopleTv,
      @NonNull LinearLayout cardContentBedLl, @NonNull TextView cardContentBedTv,
      @NonNull ImageView cardPhotoIv, @NonNull TextView cardPhotoTv,
      @NonNull TextView cardShowMoreTv, @NonNull TextView cardTitleTv, @NonNull View divider) {
    this.rootView = rootView;
    this.cardContentAreaLl = cardContentAreaLl;
    this.cardContentAreaTv = cardContentAreaTv;
    this.cardContentBPeopleLl = cardContentBPeopleLl;
    this.cardContentBPeopleTv = cardContentBPeopleTv;
    this.cardContentBedLl = cardContentBedLl;
    this.cardContentBedTv = cardContentBedTv;
    this.cardPhotoIv = cardPhotoIv;
    this.cardPhotoTv = cardPhotoTv;
    this.cardShowMoreTv = cardShowMoreTv;
    this.cardTitleTv = cardTitleTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attach stays false. addView joins
    // the root to parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_event_details_room_type_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its search, so on a break id names the view that failed. With
    // card_photo_iv absent, the six lookups before it succeed and the block exits there. The four
    // lookups after it never run, and no holder is built.
    missingId: {
      id = R.id.card_content_area_ll;
      // findChildViewById returns null when nothing under rootView has the id. Its generic result
      // is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here instead.
      LinearLayout cardContentAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (cardContentAreaLl == null) {
        break missingId;
      }

      id = R.id.card_content_area_tv;
      TextView cardContentAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (cardContentAreaTv == null) {
        break missingId;
      }

      id = R.id.card_content_b_people_ll;
      LinearLayout cardContentBPeopleLl = ViewBindings.findChildViewById(rootView, id);
      if (cardContentBPeopleLl == null) {
        break missingId;
      }

      id = R.id.card_content_b_people_tv;
      TextView cardContentBPeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardContentBPeopleTv == null) {
        break missingId;
      }

      id = R.id.card_content_bed_ll;
      LinearLayout cardContentBedLl = ViewBindings.findChildViewById(rootView, id);
      if (cardContentBedLl == null) {
        break missingId;
      }

      id = R.id.card_content_bed_tv;
      TextView cardContentBedTv = ViewBindings.findChildViewById(rootView, id);
      if (cardContentBedTv == null) {
        break missingId;
      }

      id = R.id.card_photo_iv;
      ImageView cardPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoIv == null) {
        break missingId;
      }

      id = R.id.card_photo_tv;
      TextView cardPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoTv == null) {
        break missingId;
      }

      id = R.id.card_show_more_tv;
      TextView cardShowMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (cardShowMoreTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups. A root of
      // another type therefore throws ClassCastException even when every child was found.
      return new ModelHotelEventDetailsRoomTypeInfoItemBinding((ConstraintLayout) rootView,
          cardContentAreaLl, cardContentAreaTv, cardContentBPeopleLl, cardContentBPeopleTv,
          cardContentBedLl, cardContentBedTv, cardPhotoIv, cardPhotoTv, cardShowMoreTv,
          cardTitleTv, divider);
    }
    // getResourceName gives the full name of the id that was left at the break; for divider, the
    // message ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
