/*
 * Ties each view of the booking price detail layout to a typed final field, so callers reach them
 * without repeated lookups. Callers either go through inflate, which creates the layout and passes
 * its root to bind, or hand an already inflated root straight to bind. bind resolves ten child ids
 * in a fixed order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming an id. The root must be a LinearLayout, because bind casts it.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelBookingPriceDetailBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, held under its cast type; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout buttonAreaLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final PriceView totalPriceView;

  @NonNull
  public final TextView viewELevyClick;

  @NonNull
  public final LinearLayout viewELevyLayout;

  @NonNull
  public final TextView viewReciptClick;

  @NonNull
  public final TextView viewReciptHintTv;

  @NonNull
  public final LinearLayout viewReciptLayout;

  public ModelBookingPriceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout buttonAreaLayout, @NonNull View lineView,
      @NonNull LinearLayout priceContainer, @NonNull TextView totalPriceTitle,
      @NonNull PriceView totalPriceView, @NonNull TextView viewELevyClick,
      @NonNull LinearLayout viewELevyLayout, @NonNull TextView viewReciptClick,
      @NonNull TextView viewReciptHintTv, @NonNull LinearLayout viewReciptLayout) {
    // Only stores the references and checks nothing, so code that calls this directly instead of
    // bind must supply matching views itself.
    this.rootView = rootView;
    this.buttonAreaLayout = buttonAreaLayout;
    this.lineView = lineView;
    this.priceContainer = priceContainer;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceView = totalPriceView;
    this.viewELevyClick = viewELevyClick;
    this.viewELevyLayout = viewELevyLayout;
    this.viewReciptClick = viewReciptClick;
    this.viewReciptHintTv = viewReciptHintTv;
    this.viewReciptLayout = viewReciptLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // makes the call return the layout root instead of parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.model_booking_price_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingPriceDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.button_area_layout;
      // The generic lookup casts its result to the declared type on assignment, so a view with
      // this id but another class fails with ClassCastException instead of reaching the null
      // check.
      FlexboxLayout buttonAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonAreaLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      id = R.id.total_price_view;
      PriceView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.view_e_levy_click;
      TextView viewELevyClick = ViewBindings.findChildViewById(rootView, id);
      if (viewELevyClick == null) {
        break missingId;
      }

      id = R.id.view_e_levy_layout;
      LinearLayout viewELevyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewELevyLayout == null) {
        break missingId;
      }

      id = R.id.view_recipt_click;
      TextView viewReciptClick = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptClick == null) {
        break missingId;
      }

      id = R.id.view_recipt_hint_tv;
      TextView viewReciptHintTv = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptHintTv == null) {
        break missingId;
      }

      // With several views missing, the earliest lookup wins: if both line_view and
      // view_recipt_layout are absent, id holds the id of line_view at the break.
      id = R.id.view_recipt_layout;
      LinearLayout viewReciptLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptLayout == null) {
        break missingId;
      }

      return new ModelBookingPriceDetailBinding((LinearLayout) rootView, buttonAreaLayout, lineView,
          priceContainer, totalPriceTitle, totalPriceView, viewELevyClick, viewELevyLayout,
          viewReciptClick, viewReciptHintTv, viewReciptLayout);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with something
    // like <package>:id/line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
