/*
 * Binds the about_activity layout to typed fields so callers reach its eighteen child views
 * without doing their own lookups. inflate builds the view tree from the layout and hands it to
 * bind, which looks up each required child by id in a fixed order and fails on the first one not
 * found. The constructor only stores the views it is given. The root passed to bind must be a
 * ConstraintLayout because bind casts it, and since every field is final the binding holds the
 * same views for its whole life.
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

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.ui.button.Button;
import com.ralvonex.R;

/**
 * Each field is one child of the layout, named after its id, and all of them are non-null once
 * bind returns.
 */
public final class AboutActivityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutIvtitle;

  @NonNull
  public final LinearLayout aboutLlContentRecommendation;

  @NonNull
  public final LinearLayout aboutLlFeedback;

  @NonNull
  public final LinearLayout aboutLlFrlattentio;

  @NonNull
  public final LinearLayout aboutLlPolicy;

  @NonNull
  public final LinearLayout aboutLlRlinterview;

  @NonNull
  public final DravoroTitleView aboutTitleview;

  @NonNull
  public final TextView aboutTvDeviceid;

  @NonNull
  public final KTextView aboutTvtitle1;

  @NonNull
  public final KTextView aboutTvtitle2;

  @NonNull
  public final Button appUpdate;

  @NonNull
  public final ConstraintLayout appUpdateContainer;

  /**
   * Typed as the library's own TextView class rather than android.widget.TextView, so the view
   * under this id must be of that class or the assignment in bind fails.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView cnIcpIndicator;

  @NonNull
  public final LinearLayout contentRecommendationContainer;

  /**
   * Like aboutTvDeviceid, this is a platform TextView.
   */
  @NonNull
  public final TextView copyDeviceId;

  @NonNull
  public final LinearLayout license;

  @NonNull
  public final LinearLayout licenseContainer;

  @NonNull
  public final TextView tvpay;

  /**
   * Takes views that were already found and checks nothing, so any caller other than bind must
   * pass the matching views itself.
   */
  public AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutIvtitle,
      @NonNull LinearLayout aboutLlContentRecommendation, @NonNull LinearLayout aboutLlFeedback,
      @NonNull LinearLayout aboutLlFrlattentio, @NonNull LinearLayout aboutLlPolicy,
      @NonNull LinearLayout aboutLlRlinterview, @NonNull DravoroTitleView aboutTitleview,
      @NonNull TextView aboutTvDeviceid, @NonNull KTextView aboutTvtitle1,
      @NonNull KTextView aboutTvtitle2, @NonNull Button appUpdate,
      @NonNull ConstraintLayout appUpdateContainer,
      @NonNull com.dravoro.ui.textview.TextView cnIcpIndicator,
      @NonNull LinearLayout contentRecommendationContainer, @NonNull TextView copyDeviceId,
      @NonNull LinearLayout license, @NonNull LinearLayout licenseContainer,
      @NonNull TextView tvpay) {
    this.rootView = rootView;
    this.aboutIvtitle = aboutIvtitle;
    this.aboutLlContentRecommendation = aboutLlContentRecommendation;
    this.aboutLlFeedback = aboutLlFeedback;
    this.aboutLlFrlattentio = aboutLlFrlattentio;
    this.aboutLlPolicy = aboutLlPolicy;
    this.aboutLlRlinterview = aboutLlRlinterview;
    this.aboutTitleview = aboutTitleview;
    this.aboutTvDeviceid = aboutTvDeviceid;
    this.aboutTvtitle1 = aboutTvtitle1;
    this.aboutTvtitle2 = aboutTvtitle2;
    this.appUpdate = appUpdate;
    this.appUpdateContainer = appUpdateContainer;
    this.cnIcpIndicator = cnIcpIndicator;
    this.contentRecommendationContainer = contentRecommendationContainer;
    this.copyDeviceId = copyDeviceId;
    this.license = license;
    this.licenseContainer = licenseContainer;
    this.tvpay = tvpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built with no parent and is not attached.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only for layout params. Attaching is done here by
   * addView after inflating, so a true attachToParent needs a non-null parent, or parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the layout's own top view rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id with ViewBindings.findChildViewById, which searches the views under
   * rootView. Ids are checked in declaration order, so when several are missing only the first one
   * is reported.
   */
  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.about_ivtitle;
      ImageView aboutIvtitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutIvtitle == null) {
        break missingId;
      }

      id = R.id.about_ll_content_recommendation;
      LinearLayout aboutLlContentRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (aboutLlContentRecommendation == null) {
        break missingId;
      }

      id = R.id.about_ll_feedback;
      LinearLayout aboutLlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aboutLlFeedback == null) {
        break missingId;
      }

      id = R.id.about_ll_frlattentio;
      LinearLayout aboutLlFrlattentio = ViewBindings.findChildViewById(rootView, id);
      if (aboutLlFrlattentio == null) {
        break missingId;
      }

      id = R.id.about_ll_policy;
      LinearLayout aboutLlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutLlPolicy == null) {
        break missingId;
      }

      id = R.id.about_ll_rlinterview;
      LinearLayout aboutLlRlinterview = ViewBindings.findChildViewById(rootView, id);
      if (aboutLlRlinterview == null) {
        break missingId;
      }

      id = R.id.about_titleview;
      DravoroTitleView aboutTitleview = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleview == null) {
        break missingId;
      }

      id = R.id.about_tv_deviceid;
      TextView aboutTvDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvDeviceid == null) {
        break missingId;
      }

      id = R.id.about_tvtitle1;
      KTextView aboutTvtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvtitle1 == null) {
        break missingId;
      }

      id = R.id.about_tvtitle2;
      KTextView aboutTvtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvtitle2 == null) {
        break missingId;
      }

      id = R.id.app_update;
      Button appUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.app_update_container;
      ConstraintLayout appUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateContainer == null) {
        break missingId;
      }

      id = R.id.cn_icp_indicator;
      com.dravoro.ui.textview.TextView cnIcpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cnIcpIndicator == null) {
        break missingId;
      }

      id = R.id.content_recommendation_container;
      LinearLayout contentRecommendationContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendationContainer == null) {
        break missingId;
      }

      id = R.id.copyDeviceId;
      TextView copyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (copyDeviceId == null) {
        break missingId;
      }

      id = R.id.license;
      LinearLayout license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.license_container;
      LinearLayout licenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseContainer == null) {
        break missingId;
      }

      id = R.id.tvpay;
      TextView tvpay = ViewBindings.findChildViewById(rootView, id);
      if (tvpay == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; a root of any type other than
      // ConstraintLayout throws ClassCastException here.
      return new AboutActivityBinding((ConstraintLayout) rootView, aboutIvtitle,
          aboutLlContentRecommendation, aboutLlFeedback, aboutLlFrlattentio, aboutLlPolicy,
          aboutLlRlinterview, aboutTitleview, aboutTvDeviceid, aboutTvtitle1, aboutTvtitle2,
          appUpdate, appUpdateContainer, cnIcpIndicator, contentRecommendationContainer,
          copyDeviceId, license, licenseContainer, tvpay);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into its full
    // resource name, for example one ending in id/about_ll_policy if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no fallback for a missing view; building the binding stops with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
