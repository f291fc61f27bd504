/*
 * Holds typed references to the views of the activity_fnb_deals_discount_layout layout so that
 * callers can use them without looking them up again. Either inflate overload loads the layout and
 * passes the new root to bind. bind looks up twenty-one child views by id in a fixed order and
 * hands them, with the root, to the constructor. If any lookup finds nothing, bind stops and
 * throws a NullPointerException that names the missing id, so every field of a binding built by
 * bind is non-null. The class has no state beyond these final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.view.CarouselNoSnap;
import com.melnykov.fab.FloatingActionButton;

public final class ActivityFnbDealsDiscountLayoutBinding implements ViewBinding {
  /**
   * The layout's root, cast to CoordinatorLayout in bind; getRoot returns this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EpoxyRecyclerView cardRV;

  @NonNull
  public final KImageView cityBannerIv;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final CarouselNoSnap dailyDealsCarousel;

  /**
   * Two different TextView classes appear here: this field is the com.dravoro.ui.textview type,
   * unlike cityNameTv, and the layout tag must match it.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView dailyDealsDateTv;

  @NonNull
  public final ConstraintLayout dailyDealsLayout;

  @NonNull
  public final com.dravoro.ui.textview.TextView dailyDealsSubTitleTv;

  @NonNull
  public final KImageView dailyDealsThemeIv;

  @NonNull
  public final FlexboxLayout dailyDealsTitleLayout;

  @NonNull
  public final TextView discountTitleTv;

  @NonNull
  public final EpoxyRecyclerView filterRV;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DravoroTitleViewWithShoppingCart dravoroTitleView;

  @NonNull
  public final View line;

  @NonNull
  public final LoadIndicatorView loadIndicator;

  @NonNull
  public final KImageView logoIcon;

  @NonNull
  public final FloatingActionButton pageShareBt;

  @NonNull
  public final View scrollEndView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views it is given and checks nothing, so a caller that builds a binding
   * directly skips the lookups and null checks that bind performs.
   */
  public ActivityFnbDealsDiscountLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EpoxyRecyclerView cardRV,
      @NonNull KImageView cityBannerIv, @NonNull TextView cityNameTv,
      @NonNull CarouselNoSnap dailyDealsCarousel,
      @NonNull com.dravoro.ui.textview.TextView dailyDealsDateTv,
      @NonNull ConstraintLayout dailyDealsLayout,
      @NonNull com.dravoro.ui.textview.TextView dailyDealsSubTitleTv,
      @NonNull KImageView dailyDealsThemeIv, @NonNull FlexboxLayout dailyDealsTitleLayout,
      @NonNull TextView discountTitleTv, @NonNull EpoxyRecyclerView filterRV,
      @NonNull Guideline guideline, @NonNull DravoroTitleViewWithShoppingCart dravoroTitleView,
      @NonNull View line, @NonNull LoadIndicatorView loadIndicator, @NonNull KImageView logoIcon,
      @NonNull FloatingActionButton pageShareBt, @NonNull View scrollEndView,
      @NonNull ImageView sortIv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardRV = cardRV;
    this.cityBannerIv = cityBannerIv;
    this.cityNameTv = cityNameTv;
    this.dailyDealsCarousel = dailyDealsCarousel;
    this.dailyDealsDateTv = dailyDealsDateTv;
    this.dailyDealsLayout = dailyDealsLayout;
    this.dailyDealsSubTitleTv = dailyDealsSubTitleTv;
    this.dailyDealsThemeIv = dailyDealsThemeIv;
    this.dailyDealsTitleLayout = dailyDealsTitleLayout;
    this.discountTitleTv = discountTitleTv;
    this.filterRV = filterRV;
    this.guideline = guideline;
    this.dravoroTitleView = dravoroTitleView;
    this.line = line;
    this.loadIndicator = loadIndicator;
    this.logoIcon = logoIcon;
    this.pageShareBt = pageShareBt;
    this.scrollEndView = scrollEndView;
    this.sortIv = sortIv;
    this.toolbar = toolbar;
  }

  /**
   * Implements ViewBinding, narrowing the return type from View to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root element
   * are not resolved against any parent.
   */
  @NonNull
  public static ActivityFnbDealsDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbDealsDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attachment
    // is done separately below, so inflate returns the layout's own root rather than the parent,
    // and bind's cast to CoordinatorLayout depends on that.
    View root = inflater.inflate(R.layout.activity_fnb_deals_discount_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a root that has already been inflated, requiring each of the 21 ids to
   * be found under it.
   */
  @NonNull
  public static ActivityFnbDealsDiscountLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break signals a failed lookup.
    missingId: {
      // Lookups run in this order, so only the first missing view in the sequence is reported; for
      // example, with both cardRV and toolbar absent, the message names cardRV.
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the root would not be found here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardRV;
      EpoxyRecyclerView cardRV = ViewBindings.findChildViewById(rootView, id);
      if (cardRV == null) {
        break missingId;
      }

      id = R.id.cityBannerIv;
      KImageView cityBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (cityBannerIv == null) {
        break missingId;
      }

      id = R.id.cityNameTv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.dailyDealsCarousel;
      CarouselNoSnap dailyDealsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsCarousel == null) {
        break missingId;
      }

      id = R.id.dailyDealsDateTv;
      // The generic result is cast to the declared type at this assignment, so a view of a
      // different class under this id throws ClassCastException instead of yielding null.
      com.dravoro.ui.textview.TextView dailyDealsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsDateTv == null) {
        break missingId;
      }

      id = R.id.dailyDealsLayout;
      ConstraintLayout dailyDealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsLayout == null) {
        break missingId;
      }

      id = R.id.dailyDealsSubTitleTv;
      com.dravoro.ui.textview.TextView dailyDealsSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsSubTitleTv == null) {
        break missingId;
      }

      id = R.id.dailyDealsThemeIv;
      KImageView dailyDealsThemeIv = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsThemeIv == null) {
        break missingId;
      }

      id = R.id.dailyDealsTitleLayout;
      FlexboxLayout dailyDealsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsTitleLayout == null) {
        break missingId;
      }

      id = R.id.discountTitleTv;
      TextView discountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleTv == null) {
        break missingId;
      }

      id = R.id.filterRV;
      EpoxyRecyclerView filterRV = ViewBindings.findChildViewById(rootView, id);
      if (filterRV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleViewWithShoppingCart dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadIndicator;
      LoadIndicatorView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      // The layout id is logo_icon while the field is logoIcon, so searching the layout for the
      // field name will not find it.
      id = R.id.logo_icon;
      KImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.pageShareBt;
      FloatingActionButton pageShareBt = ViewBindings.findChildViewById(rootView, id);
      if (pageShareBt == null) {
        break missingId;
      }

      id = R.id.scrollEndView;
      View scrollEndView = ViewBindings.findChildViewById(rootView, id);
      if (scrollEndView == null) {
        break missingId;
      }

      id = R.id.sortIv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a CoordinatorLayout fails with
      // ClassCastException after all 21 lookups have succeeded.
      return new ActivityFnbDealsDiscountLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          cardRV, cityBannerIv, cityNameTv, dailyDealsCarousel, dailyDealsDateTv, dailyDealsLayout,
          dailyDealsSubTitleTv, dailyDealsThemeIv, dailyDealsTitleLayout, discountTitleTv, filterRV,
          guideline, dravoroTitleView, line, loadIndicator, logoIcon, pageShareBt, scrollEndView,
          sortIv, toolbar);
    }
    // At this point id still holds the id whose lookup returned null, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
