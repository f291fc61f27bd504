/*
 * Binds redeem_config_item_model: a LinearLayout root with three required text views, categoryTv,
 * descTv and titleTv. inflate builds the tree and passes it to bind, which looks up the three
 * children in that order. It returns a binding only when all three exist; the first missing one
 * decides the exception message.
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

public final class RedeemConfigItemModelBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  public RedeemConfigItemModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTv, @NonNull TextView descTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemConfigItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemConfigItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params; attachToParent then
    // adds the view, and a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.redeem_config_item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemConfigItemModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run category_tv, then desc_tv, then title_tv. If both desc_tv and title_tv were
    // missing, the message would name desc_tv, because the break happens at the first failure and
    // title_tv is never searched.
    missingId: {
      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Constructor arguments follow the field order categoryTv, descTv, titleTv; the root is cast
      // to LinearLayout and throws ClassCastException if it is another type.
      return new RedeemConfigItemModelBinding((LinearLayout) rootView, categoryTv, descTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
