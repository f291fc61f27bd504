/*
 * Gives typed access to the four child views of view_checkout_detail_events under a LinearLayout
 * root: two TextViews, a PriceView and a LinearLayout. inflate creates the view, attaches it when
 * asked and passes it to bind. bind searches for the children in order and throws a
 * NullPointerException naming the first ID it cannot find.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewCheckoutDetailEventsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView eventOtherInfo;

  @NonNull
  public final PriceView eventPrice;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout otherAdd;

  public ViewCheckoutDetailEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventOtherInfo, @NonNull PriceView eventPrice, @NonNull TextView eventTitle,
      @NonNull LinearLayout otherAdd) {
    this.rootView = rootView;
    this.eventOtherInfo = eventOtherInfo;
    this.eventPrice = eventPrice;
    this.eventTitle = eventTitle;
    this.otherAdd = otherAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutDetailEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutDetailEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching happens below. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checkout_detail_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutDetailEventsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the failing ID. For example, a
    // missing eventPrice with eventOtherInfo present reports the eventPrice name, and eventTitle
    // and otherAdd are never searched.
    missingId: {
      id = R.id.eventOtherInfo;
      TextView eventOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventOtherInfo == null) {
        break missingId;
      }

      id = R.id.eventPrice;
      PriceView eventPrice = ViewBindings.findChildViewById(rootView, id);
      if (eventPrice == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.otherAdd;
      LinearLayout otherAdd = ViewBindings.findChildViewById(rootView, id);
      if (otherAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and any other root type throws ClassCastException.
      return new ViewCheckoutDetailEventsBinding((LinearLayout) rootView, eventOtherInfo,
          eventPrice, eventTitle, otherAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
