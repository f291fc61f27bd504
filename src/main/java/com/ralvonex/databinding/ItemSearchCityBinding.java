/*
 * Holds direct references to the search-result city row: a LinearLayout root with an inner content
 * LinearLayout, two KTextViews for the city and country names, and a logo ImageView. Both inflate
 * overloads end in bind, which resolves the four children in order. bind returns a fully populated
 * binding or throws a NullPointerException naming the first absent id. The fields are final and
 * set once in the constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSearchCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemSearchCityLlContent;

  @NonNull
  public final KTextView itemSearchCityTvCityName;

  @NonNull
  public final KTextView itemSearchCityTvCountryName;

  @NonNull
  public final ImageView logoIv;

  public ItemSearchCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchCityLlContent,
      @NonNull KTextView itemSearchCityTvCityName,
      @NonNull KTextView itemSearchCityTvCountryName, @NonNull ImageView logoIv) {
    this.rootView = rootView;
    this.itemSearchCityLlContent = itemSearchCityLlContent;
    this.itemSearchCityTvCityName = itemSearchCityTvCityName;
    this.itemSearchCityTvCountryName = itemSearchCityTvCountryName;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so it returns the row's own root; parent,
    // when non-null, still determines the layout params. The addView below performs any attaching.
    View root = inflater.inflate(R.layout.item_search_city, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCityBinding bind(@NonNull View rootView) {
    int id;
    // On each break, id holds the id whose lookup just failed, because the id is assigned right
    // before each search. For example, if both KTextViews are found but logoIv is not, the message
    // names logoIv.
    missingId: {
      id = R.id.item_search_city_ll_content;
      LinearLayout itemSearchCityLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCityLlContent == null) {
        break missingId;
      }

      id = R.id.item_search_city_tv_city_name;
      // The found views are returned as the requested KTextView type, so the layout has to declare
      // these two ids with that class.
      KTextView itemSearchCityTvCityName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCityTvCityName == null) {
        break missingId;
      }

      id = R.id.item_search_city_tv_country_name;
      KTextView itemSearchCityTvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCityTvCountryName == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchCityBinding((LinearLayout) rootView, itemSearchCityLlContent,
          itemSearchCityTvCityName, itemSearchCityTvCountryName, logoIv);
    }
    // The missing id is converted to its resource name so that the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
