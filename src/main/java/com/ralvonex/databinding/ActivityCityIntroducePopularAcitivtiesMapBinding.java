/*
 * Typed view binding for the activity_city_introduce_popular_acitivties_map layout, holding its
 * list, two image buttons, bottom bar, KMapView and two text views in final fields. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind checks seven child ids in
 * declaration order and constructs the binding only if all are present. Any missing view raises a
 * NullPointerException carrying that view's resource name, and no partial binding is returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.view.KMapView;
import com.ralvonex.R;

public final class ActivityCityIntroducePopularAcitivtiesMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed as a RecyclerView, which is what the lookup in bind
   * expects.
   */
  @NonNull
  public final RecyclerView activityViewPager;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final ImageView locateIv;

  @NonNull
  public final TextView noRestaurantTv;

  @NonNull
  public final TextView viewRestaurantsDetailsTv;

  public ActivityCityIntroducePopularAcitivtiesMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityViewPager, @NonNull ImageView backIv,
      @NonNull RelativeLayout bottomRl, @NonNull KMapView kMapView, @NonNull ImageView locateIv,
      @NonNull TextView noRestaurantTv, @NonNull TextView viewRestaurantsDetailsTv) {
    this.rootView = rootView;
    this.activityViewPager = activityViewPager;
    this.backIv = backIv;
    this.bottomRl = bottomRl;
    this.kMapView = kMapView;
    this.locateIv = locateIv;
    this.noRestaurantTv = noRestaurantTv;
    this.viewRestaurantsDetailsTv = viewRestaurantsDetailsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityIntroducePopularAcitivtiesMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root comes back without a container, and no
    // addView call is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityIntroducePopularAcitivtiesMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the root itself; the manual addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_city_introduce_popular_acitivties_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityIntroducePopularAcitivtiesMapBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, skipping the return and landing on the error
    // path with id left at the failing view.
    missingId: {
      // Lookups run in a fixed order, so only the first absent view is reported; if both backIv
      // and locateIv were missing, the message would name backIv.
      id = R.id.activityViewPager;
      RecyclerView activityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityViewPager == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomRl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.kMapView;
      // The generic lookup infers KMapView from the variable type, so a view with this id but a
      // different class fails with a ClassCastException rather than being treated as missing.
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.locateIv;
      ImageView locateIv = ViewBindings.findChildViewById(rootView, id);
      if (locateIv == null) {
        break missingId;
      }

      id = R.id.noRestaurantTv;
      TextView noRestaurantTv = ViewBindings.findChildViewById(rootView, id);
      if (noRestaurantTv == null) {
        break missingId;
      }

      id = R.id.viewRestaurantsDetailsTv;
      TextView viewRestaurantsDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRestaurantsDetailsTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type passes
      // every lookup and then fails here with ClassCastException.
      return new ActivityCityIntroducePopularAcitivtiesMapBinding((ConstraintLayout) rootView,
          activityViewPager, backIv, bottomRl, kMapView, locateIv, noRestaurantTv,
          viewRestaurantsDetailsTv);
    }
    // The failing id is turned back into its resource name so the exception message identifies the
    // missing view, e.g. "<package>:id/kMapView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
