/*
 * Binds the voucher description card: a CardView root holding an icon, a title, a subtitle and a
 * view-more text. The inflate overloads feed bind, which casts the root, looks up the four
 * children by ID in order, and throws naming the first one missing. The root appears in two
 * fields, rootView and cardView, as the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsVoucherDescriptionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same CardView as rootView; bind takes it from the root cast rather than from a child lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final KImageView icon;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewMoreTv;

  public ModelFnbEventDetailsVoucherDescriptionBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull KImageView icon, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull TextView viewMoreTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.viewMoreTv = viewMoreTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsVoucherDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsVoucherDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent is used here only for layout params; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_event_details_voucher_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsVoucherDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-ID message.
      CardView cardView = (CardView) rootView;

      id = R.id.icon;
      KImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewMoreTv;
      TextView viewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTv == null) {
        break missingId;
      }

      return new ModelFnbEventDetailsVoucherDescriptionBinding((CardView) rootView, cardView, icon,
          subTitleTv, titleTv, viewMoreTv);
    }
    // id holds the last ID tried, which is the one whose lookup returned null, for example
    // R.id.titleTv when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
