/*
 * Binds the view_main_account_header layout, a ConstraintLayout root, to a holder with eighteen
 * required child views. These are image and text views, LinearLayout and RelativeLayout
 * containers, and custom KImageView, CircularImage and AutofitTextView widgets. Both inflate
 * overloads end in bind, which looks up every child in a fixed order and stops at the first one
 * absent. A holder is built only when all eighteen references are non-null, so callers can use any
 * field without a null check.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.circle_image.CircularImage;
import com.dravoro.widget.image.KImageView;

import me.grantland.widget.AutofitTextView;

public final class ViewMainAccountHeaderBinding implements ViewBinding {
  /**
   * The same ConstraintLayout object that bind received; getRoot returns it typed as
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgUserIv;

  @NonNull
  public final LinearLayout llCreditPormoLayout;

  @NonNull
  public final RelativeLayout llUserInfo;

  @NonNull
  public final ImageView rlCenterIv;

  @NonNull
  public final TextView tipsSettingView;

  @NonNull
  public final LinearLayout userCreditsLl;

  @NonNull
  public final TextView userCreditsTv;

  @NonNull
  public final TextView userFragmentName;

  @NonNull
  public final TextView userFragmentProfile;

  @NonNull
  public final KImageView userFragmentSetting;

  @NonNull
  public final CircularImage userFragmentUserIcon;

  /**
   * Typed as plain View, so any widget class carrying user_gift_card_line_view in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View userGiftCardLineView;

  @NonNull
  public final LinearLayout userGiftCardLl;

  /**
   * Typed as AutofitTextView from me.grantland.widget, so the layout must declare that class for
   * user_gift_card_tv. A plain TextView there would throw ClassCastException when bind assigns it.
   */
  @NonNull
  public final AutofitTextView userGiftCardTv;

  @NonNull
  public final KImageView userMessageIv;

  @NonNull
  public final TextView userMessageNumTv;

  @NonNull
  public final LinearLayout userPromoCodeLl;

  @NonNull
  public final TextView userPromoCodeTv;

  /**
   * The constructor is private, so a holder can only be obtained through bind, directly or via
   * inflate. It stores the references without further checks because bind has already verified
   * each one.
   */
  private ViewMainAccountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgUserIv, @NonNull LinearLayout llCreditPormoLayout,
      @NonNull RelativeLayout llUserInfo, @NonNull ImageView rlCenterIv,
      @NonNull TextView tipsSettingView, @NonNull LinearLayout userCreditsLl,
      @NonNull TextView userCreditsTv, @NonNull TextView userFragmentName,
      @NonNull TextView userFragmentProfile, @NonNull KImageView userFragmentSetting,
      @NonNull CircularImage userFragmentUserIcon, @NonNull View userGiftCardLineView,
      @NonNull LinearLayout userGiftCardLl, @NonNull AutofitTextView userGiftCardTv,
      @NonNull KImageView userMessageIv, @NonNull TextView userMessageNumTv,
      @NonNull LinearLayout userPromoCodeLl, @NonNull TextView userPromoCodeTv) {
    this.rootView = rootView;
    this.bgUserIv = bgUserIv;
    this.llCreditPormoLayout = llCreditPormoLayout;
    this.llUserInfo = llUserInfo;
    this.rlCenterIv = rlCenterIv;
    this.tipsSettingView = tipsSettingView;
    this.userCreditsLl = userCreditsLl;
    this.userCreditsTv = userCreditsTv;
    this.userFragmentName = userFragmentName;
    this.userFragmentProfile = userFragmentProfile;
    this.userFragmentSetting = userFragmentSetting;
    this.userFragmentUserIcon = userFragmentUserIcon;
    this.userGiftCardLineView = userGiftCardLineView;
    this.userGiftCardLl = userGiftCardLl;
    this.userGiftCardTv = userGiftCardTv;
    this.userMessageIv = userMessageIv;
    this.userMessageNumTv = userMessageNumTv;
    this.userPromoCodeLl = userPromoCodeLl;
    this.userPromoCodeTv = userPromoCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root, which bind
    // needs. When attachToParent is true, addView attaches the view afterwards, and a null parent
    // makes that call throw.
    View root = inflater.inflate(R.layout.view_main_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainAccountHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the next id in id before the lookup, so on break id is exactly the first
    // view not found, and later views are never looked up. For example, if both user_credits_tv
    // and user_promo_code_tv are absent, the message names user_credits_tv, the seventh lookup.
    missingId: {
      id = R.id.bg_user_iv;
      ImageView bgUserIv = ViewBindings.findChildViewById(rootView, id);
      if (bgUserIv == null) {
        break missingId;
      }

      id = R.id.ll_credit_pormo_layout;
      LinearLayout llCreditPormoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCreditPormoLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      RelativeLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_center_iv;
      ImageView rlCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterIv == null) {
        break missingId;
      }

      id = R.id.tipsSettingView;
      TextView tipsSettingView = ViewBindings.findChildViewById(rootView, id);
      if (tipsSettingView == null) {
        break missingId;
      }

      id = R.id.user_credits_ll;
      LinearLayout userCreditsLl = ViewBindings.findChildViewById(rootView, id);
      if (userCreditsLl == null) {
        break missingId;
      }

      id = R.id.user_credits_tv;
      TextView userCreditsTv = ViewBindings.findChildViewById(rootView, id);
      if (userCreditsTv == null) {
        break missingId;
      }

      id = R.id.user_fragment_name;
      TextView userFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (userFragmentName == null) {
        break missingId;
      }

      id = R.id.user_fragment_profile;
      TextView userFragmentProfile = ViewBindings.findChildViewById(rootView, id);
      if (userFragmentProfile == null) {
        break missingId;
      }

      id = R.id.user_fragment_setting;
      KImageView userFragmentSetting = ViewBindings.findChildViewById(rootView, id);
      if (userFragmentSetting == null) {
        break missingId;
      }

      id = R.id.user_fragment_user_icon;
      // As with every lookup here, a widget of the wrong class in the layout shows up as a
      // ClassCastException at this assignment, not as a missing-view error.
      CircularImage userFragmentUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFragmentUserIcon == null) {
        break missingId;
      }

      id = R.id.user_gift_card_line_view;
      View userGiftCardLineView = ViewBindings.findChildViewById(rootView, id);
      if (userGiftCardLineView == null) {
        break missingId;
      }

      id = R.id.user_gift_card_ll;
      LinearLayout userGiftCardLl = ViewBindings.findChildViewById(rootView, id);
      if (userGiftCardLl == null) {
        break missingId;
      }

      id = R.id.user_gift_card_tv;
      AutofitTextView userGiftCardTv = ViewBindings.findChildViewById(rootView, id);
      if (userGiftCardTv == null) {
        break missingId;
      }

      id = R.id.user_message_iv;
      KImageView userMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (userMessageIv == null) {
        break missingId;
      }

      id = R.id.user_message_num_tv;
      TextView userMessageNumTv = ViewBindings.findChildViewById(rootView, id);
      if (userMessageNumTv == null) {
        break missingId;
      }

      id = R.id.user_promo_code_ll;
      LinearLayout userPromoCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (userPromoCodeLl == null) {
        break missingId;
      }

      id = R.id.user_promo_code_tv;
      TextView userPromoCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (userPromoCodeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all eighteen lookups succeed, so a missing child is reported before a wrong root
      // type.
      return new ViewMainAccountHeaderBinding((ConstraintLayout) rootView, bgUserIv,
          llCreditPormoLayout, llUserInfo, rlCenterIv, tipsSettingView, userCreditsLl,
          userCreditsTv, userFragmentName, userFragmentProfile, userFragmentSetting,
          userFragmentUserIcon, userGiftCardLineView, userGiftCardLl, userGiftCardTv,
          userMessageIv, userMessageNumTv, userPromoCodeLl, userPromoCodeTv);
    }
    // getResourceName expands the int id into its full resource name, which gives a readable
    // message for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
