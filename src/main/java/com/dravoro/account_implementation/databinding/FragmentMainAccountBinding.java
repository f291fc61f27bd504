/*
 * Binds the fragment_main_account layout, whose root is a SwipeRefreshLayout, to seventeen public
 * view fields. inflate creates the tree and passes its root to bind. bind finds sixteen children
 * by id in a fixed order and takes the root itself as swipeRefreshLayout. It returns an instance
 * only when every one of those children is found. As a result, rootView and swipeRefreshLayout
 * hold the same object, and getRoot returns it typed as SwipeRefreshLayout.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

/**
 * Callers go through bind or inflate, because the constructor is private, and get every view
 * through the public final fields.
 */
public final class FragmentMainAccountBinding implements ViewBinding {
  /**
   * This is the root passed to bind. bind casts that root to SwipeRefreshLayout twice, once for
   * swipeRefreshLayout and once for this field, so both fields point at one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView myReviewRedHot;

  /**
   * This is not a separate child. bind fills it with the root view itself, so anything set through
   * it, such as the refresh state, acts on the view getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final ImageView tvInviteImg;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvUserFragmentCodeLanding;

  @NonNull
  public final KTextView userAboutTv;

  @NonNull
  public final TextView userCreditCardTv;

  @NonNull
  public final KTextView userHelpTv;

  /**
   * This is a ConstraintLayout rather than a text view, so callers get the whole container and not
   * a label inside it.
   */
  @NonNull
  public final ConstraintLayout userInviteBtn;

  @NonNull
  public final TextView userLanguageCurrencyTv;

  @NonNull
  public final TextView userLoginMethodTv;

  @NonNull
  public final TextView userManagePassengerTv;

  @NonNull
  public final TextView userMyYsimTv;

  @NonNull
  public final TextView userReviewTv;

  /**
   * Found as a child of the root, unlike swipeRefreshLayout. The view under user_scrollview must
   * be a NestedScrollView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView userScrollview;

  @NonNull
  public final TextView userWishlistTv;

  /**
   * Takes the root and swipeRefreshLayout as separate parameters, even though bind passes the same
   * view for both.
   */
  private FragmentMainAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView myReviewRedHot, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvInviteDesc, @NonNull ImageView tvInviteImg,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvUserFragmentCodeLanding,
      @NonNull KTextView userAboutTv, @NonNull TextView userCreditCardTv,
      @NonNull KTextView userHelpTv, @NonNull ConstraintLayout userInviteBtn,
      @NonNull TextView userLanguageCurrencyTv, @NonNull TextView userLoginMethodTv,
      @NonNull TextView userManagePassengerTv, @NonNull TextView userMyYsimTv,
      @NonNull TextView userReviewTv, @NonNull NestedScrollView userScrollview,
      @NonNull TextView userWishlistTv) {
    this.rootView = rootView;
    this.myReviewRedHot = myReviewRedHot;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteImg = tvInviteImg;
    this.tvInviteTitle = tvInviteTitle;
    this.tvUserFragmentCodeLanding = tvUserFragmentCodeLanding;
    this.userAboutTv = userAboutTv;
    this.userCreditCardTv = userCreditCardTv;
    this.userHelpTv = userHelpTv;
    this.userInviteBtn = userInviteBtn;
    this.userLanguageCurrencyTv = userLanguageCurrencyTv;
    this.userLoginMethodTv = userLoginMethodTv;
    this.userManagePassengerTv = userManagePassengerTv;
    this.userMyYsimTv = userMyYsimTv;
    this.userReviewTv = userReviewTv;
    this.userScrollview = userScrollview;
    this.userWishlistTv = userWishlistTv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attach. The caller then
    // places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root, which bind needs, instead of
    // the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_main_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is added before bind runs,
      // so an exception from bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAccountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // All sixteen lookups share this block. Any null result jumps past the constructor call to the
    // error code below.
    missingId: {
      id = R.id.my_review_red_hot;
      // This check runs first, before the root cast. If the layout lacks this view, the message
      // names my_review_red_hot even when the root also has the wrong type.
      TextView myReviewRedHot = ViewBindings.findChildViewById(rootView, id);
      if (myReviewRedHot == null) {
        break missingId;
      }

      // The root is used directly rather than searched for by id, because findChildViewById looks
      // only among the root's descendants. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here, after my_review_red_hot has been found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_img;
      ImageView tvInviteImg = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteImg == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_fragment_code_landing;
      TextView tvUserFragmentCodeLanding = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFragmentCodeLanding == null) {
        break missingId;
      }

      id = R.id.user_about_tv;
      KTextView userAboutTv = ViewBindings.findChildViewById(rootView, id);
      if (userAboutTv == null) {
        break missingId;
      }

      id = R.id.user_credit_card_tv;
      TextView userCreditCardTv = ViewBindings.findChildViewById(rootView, id);
      if (userCreditCardTv == null) {
        break missingId;
      }

      id = R.id.user_help_tv;
      KTextView userHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (userHelpTv == null) {
        break missingId;
      }

      id = R.id.user_invite_btn;
      ConstraintLayout userInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInviteBtn == null) {
        break missingId;
      }

      id = R.id.user_language_currency_tv;
      TextView userLanguageCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (userLanguageCurrencyTv == null) {
        break missingId;
      }

      id = R.id.user_login_method_tv;
      TextView userLoginMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (userLoginMethodTv == null) {
        break missingId;
      }

      id = R.id.user_manage_passenger_tv;
      TextView userManagePassengerTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagePassengerTv == null) {
        break missingId;
      }

      id = R.id.user_my_ysim_tv;
      TextView userMyYsimTv = ViewBindings.findChildViewById(rootView, id);
      if (userMyYsimTv == null) {
        break missingId;
      }

      id = R.id.user_review_tv;
      TextView userReviewTv = ViewBindings.findChildViewById(rootView, id);
      if (userReviewTv == null) {
        break missingId;
      }

      id = R.id.user_scrollview;
      // The scroll view sits under the SwipeRefreshLayout root and is found by id like the fifteen
      // other children.
      NestedScrollView userScrollview = ViewBindings.findChildViewById(rootView, id);
      if (userScrollview == null) {
        break missingId;
      }

      id = R.id.user_wishlist_tv;
      TextView userWishlistTv = ViewBindings.findChildViewById(rootView, id);
      if (userWishlistTv == null) {
        break missingId;
      }

      return new FragmentMainAccountBinding((SwipeRefreshLayout) rootView, myReviewRedHot,
          swipeRefreshLayout, tvInviteDesc, tvInviteImg, tvInviteTitle, tvUserFragmentCodeLanding,
          userAboutTv, userCreditCardTv, userHelpTv, userInviteBtn, userLanguageCurrencyTv,
          userLoginMethodTv, userManagePassengerTv, userMyYsimTv, userReviewTv, userScrollview,
          userWishlistTv);
    }
    // With sixteen lookups, a layout that lacks only user_wishlist_tv passes the first fifteen
    // checks. It reaches this point with id set to R.id.user_wishlist_tv, so that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message points at one exact
    // id. The error is raised as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
