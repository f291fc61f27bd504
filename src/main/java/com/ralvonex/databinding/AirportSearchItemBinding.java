/*
 * Binds one airport search row. `inflate` builds `R.layout.airport_search_item` and hands the root
 * to `bind`, which finds the city-name and airport-name text views and pairs them with the
 * `LinearLayout` root. A missing text view makes `bind` throw with that view's resource name, so a
 * returned binding always has both fields set.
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

public final class AirportSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAirportCityName;

  @NonNull
  public final TextView tvAirportName;

  public AirportSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAirportCityName, @NonNull TextView tvAirportName) {
    this.rootView = rootView;
    this.tvAirportCityName = tvAirportCityName;
    this.tvAirportName = tvAirportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false here so the returned view is the row itself; when `attachToParent`
    // is true it is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.airport_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportSearchItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up before `tv_airport_name`, so when both are absent this one is the id reported.
      id = R.id.tv_airport_city_name;
      TextView tvAirportCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportCityName == null) {
        break missingId;
      }

      id = R.id.tv_airport_name;
      TextView tvAirportName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportName == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast fails with `ClassCastException` unless the
      // row's root is a `LinearLayout`.
      return new AirportSearchItemBinding((LinearLayout) rootView, tvAirportCityName,
          tvAirportName);
    }
    // `id` here is the one that broke out of the block; its resource name makes the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
