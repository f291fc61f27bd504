/*
 * Builds a typed holder for the cashier screen's layout. The two inflate methods create the view
 * tree from the layout resource and hand its root to bind. bind finds twenty-one descendant views
 * by id, casts each to its declared type, and passes them with the root into the private
 * constructor. Every field is final and set once there, so a built holder always has all its
 * views. If any lookup finds nothing, bind stops and throws a NullPointerException naming the
 * first missing id, so a partly filled holder is never returned.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetCouponView;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetCultureView;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetVoucherView;
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView;
import com.dravoro.cashier_implementation.ui.widget.CasherHeaderView;
import com.dravoro.ui.button.Button;

/**
 * Instances come only from bind, since the constructor is private; callers reach views through the
 * public fields and the top view through getRoot.
 */
public final class ActivityCashierBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameRootLayout;

  @NonNull
  public final ImageButton ibtnGooglePay;

  @NonNull
  public final AppCompatImageView ivCashierBg;

  @NonNull
  public final LinearLayout llPayLayout;

  @NonNull
  public final Button loadingFailedBtn;

  @NonNull
  public final ConstraintLayout loadingFailedLayout;

  @NonNull
  public final TextView loadingFailedTv;

  @NonNull
  public final CasherAssetCouponView mAssetCouponView;

  @NonNull
  public final CasherAssetCultureView mAssetCultureCoinView;

  @NonNull
  public final CasherAssetVoucherView mAssetVoucherView;

  @NonNull
  public final CasherGlobalTipsTopView mGlobalTipTopView;

  @NonNull
  public final CasherHeaderView mHeaderView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NestedScrollView nsvCashier;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Holds the very same object as rootView: bind casts the root instead of searching for it, so
   * both refer to the top of the tree.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvPaytype;

  @NonNull
  public final SpecialTermsView specialTermsView;

  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final TextView tvOtherTip;

  @NonNull
  public final TextView tvPayNow;

  @NonNull
  public final TextView tvTermsTip;

  /**
   * Takes views that bind has already found and checked; it does no checks of its own, so the
   * non-null promise of every field rests on bind.
   */
  private ActivityCashierBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameRootLayout, @NonNull ImageButton ibtnGooglePay,
      @NonNull AppCompatImageView ivCashierBg, @NonNull LinearLayout llPayLayout,
      @NonNull Button loadingFailedBtn, @NonNull ConstraintLayout loadingFailedLayout,
      @NonNull TextView loadingFailedTv, @NonNull CasherAssetCouponView mAssetCouponView,
      @NonNull CasherAssetCultureView mAssetCultureCoinView,
      @NonNull CasherAssetVoucherView mAssetVoucherView,
      @NonNull CasherGlobalTipsTopView mGlobalTipTopView, @NonNull CasherHeaderView mHeaderView,
      @NonNull FragmentContainerView navHostFragment, @NonNull NestedScrollView nsvCashier,
      @NonNull FrameLayout progressLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvPaytype, @NonNull SpecialTermsView specialTermsView,
      @NonNull Toolbar toolbarTitle, @NonNull TextView tvOtherTip, @NonNull TextView tvPayNow,
      @NonNull TextView tvTermsTip) {
    this.rootView = rootView;
    this.frameRootLayout = frameRootLayout;
    this.ibtnGooglePay = ibtnGooglePay;
    this.ivCashierBg = ivCashierBg;
    this.llPayLayout = llPayLayout;
    this.loadingFailedBtn = loadingFailedBtn;
    this.loadingFailedLayout = loadingFailedLayout;
    this.loadingFailedTv = loadingFailedTv;
    this.mAssetCouponView = mAssetCouponView;
    this.mAssetCultureCoinView = mAssetCultureCoinView;
    this.mAssetVoucherView = mAssetVoucherView;
    this.mGlobalTipTopView = mGlobalTipTopView;
    this.mHeaderView = mHeaderView;
    this.navHostFragment = navHostFragment;
    this.nsvCashier = nsvCashier;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.rvPaytype = rvPaytype;
    this.specialTermsView = specialTermsView;
    this.toolbarTitle = toolbarTitle;
    this.tvOtherTip = tvOtherTip;
    this.tvPayNow = tvPayNow;
    this.tvTermsTip = tvTermsTip;
  }

  /**
   * Returns the top view, which the caller must place on screen itself when inflate did not attach
   * it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must add getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout parameters are built from it;
   * attach is always false there, so the inflater returns the layout's own root rather than the
   * parent, and bind can search that root.
   */
  @NonNull
  public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cashier, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root of this layout, fresh or already in place. ViewBindings.findChildViewById
   * searches the root's descendants, not the root itself. Each result lands in a variable of the
   * field's type, so a view with the right id but the wrong class fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ActivityCashierBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block is a forward jump: a failed lookup breaks out to the code after it,
    // skipping the constructor, while success returns from inside. Because id is written before
    // each lookup, at the break it holds the id not found. For example, if frame_root_layout and
    // ibtn_google_pay are found but iv_cashier_bg is not, the message names iv_cashier_bg and no
    // later view is searched.
    missingId: {
      id = R.id.frame_root_layout;
      FrameLayout frameRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameRootLayout == null) {
        break missingId;
      }

      id = R.id.ibtn_google_pay;
      ImageButton ibtnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (ibtnGooglePay == null) {
        break missingId;
      }

      id = R.id.iv_cashier_bg;
      AppCompatImageView ivCashierBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCashierBg == null) {
        break missingId;
      }

      id = R.id.ll_pay_layout;
      LinearLayout llPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPayLayout == null) {
        break missingId;
      }

      id = R.id.loading_failed_btn;
      Button loadingFailedBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedBtn == null) {
        break missingId;
      }

      id = R.id.loading_failed_layout;
      ConstraintLayout loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayout == null) {
        break missingId;
      }

      id = R.id.loading_failed_tv;
      TextView loadingFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedTv == null) {
        break missingId;
      }

      id = R.id.mAssetCouponView;
      CasherAssetCouponView mAssetCouponView = ViewBindings.findChildViewById(rootView, id);
      if (mAssetCouponView == null) {
        break missingId;
      }

      id = R.id.mAssetCultureCoinView;
      CasherAssetCultureView mAssetCultureCoinView = ViewBindings.findChildViewById(rootView, id);
      if (mAssetCultureCoinView == null) {
        break missingId;
      }

      id = R.id.mAssetVoucherView;
      CasherAssetVoucherView mAssetVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (mAssetVoucherView == null) {
        break missingId;
      }

      id = R.id.mGlobalTipTopView;
      CasherGlobalTipsTopView mGlobalTipTopView = ViewBindings.findChildViewById(rootView, id);
      if (mGlobalTipTopView == null) {
        break missingId;
      }

      id = R.id.mHeaderView;
      CasherHeaderView mHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nsv_cashier;
      NestedScrollView nsvCashier = ViewBindings.findChildViewById(rootView, id);
      if (nsvCashier == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is not searched by id but cast directly, which throws ClassCastException if the
      // view passed in is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_paytype;
      RecyclerView rvPaytype = ViewBindings.findChildViewById(rootView, id);
      if (rvPaytype == null) {
        break missingId;
      }

      id = R.id.specialTermsView;
      SpecialTermsView specialTermsView = ViewBindings.findChildViewById(rootView, id);
      if (specialTermsView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      Toolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_tip;
      TextView tvOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tv_terms_tip;
      TextView tvTermsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTip == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // root field, so that field and rootLayout hold the same object.
      return new ActivityCashierBinding((RelativeLayout) rootView, frameRootLayout, ibtnGooglePay,
          ivCashierBg, llPayLayout, loadingFailedBtn, loadingFailedLayout, loadingFailedTv,
          mAssetCouponView, mAssetCultureCoinView, mAssetVoucherView, mGlobalTipTopView,
          mHeaderView, navHostFragment, nsvCashier, progressLayout, rootLayout, rvPaytype,
          specialTermsView, toolbarTitle, tvOtherTip, tvPayNow, tvTermsTip);
    }
    // getResourceName turns the integer id into its full resource name with package, type and
    // entry, so the message is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException that is not caught here, so
    // the caller's inflate or bind call fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
