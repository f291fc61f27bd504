/*
 * Runs the checkout page for one order. It reads the order number from the start parameters, asks
 * CasherViewModel for a checkout, and draws the header, the asset coupon, voucher and culture-coin
 * views, the global tips and the payment-method list from the checkout LiveData. A pay click goes
 * through checkInfo and then a submit, and the submit result is handed to PayChannelController,
 * which reports back through the CashierStatusListener methods such as paySuccess, payFailure,
 * checkOrder, loadWebUrl and postExecute. Each request is observed with
 * CashierObserverWithIndicator, which drives the progress overlay and, on first entry or
 * auto-submit, swaps in the load-failed layout. Many actions end by calling postCheckout again, so
 * the page is redrawn from the latest checkout response. initView creates the view model, adapter
 * and view references that initData and initEvent use, so it has to run before them.
 */
package com.dravoro.cashier_implementation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.dravoro.account_external.bean.LoginActionStatus;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.AbsBusinessActivity;
import com.dravoro.base.business.widget.terms_view.SpecialTermsCache;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.banner.KBannerUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cashier_implementation.BuildConfig;
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.common.biz.CashierBiz;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz;
import com.dravoro.cashier_implementation.common.biz.CashierDataCache;
import com.dravoro.cashier_implementation.common.biz.CashierGTMBiz;
import com.dravoro.cashier_implementation.common.biz.ErrorCodeBizKt;
import com.dravoro.cashier_implementation.common.biz.PageJumpBizKt;
import com.dravoro.cashier_implementation.common.constant.ApiName;
import com.dravoro.cashier_implementation.common.constant.AssetVoucher;
import com.dravoro.cashier_implementation.common.constant.GlobalTipsType;
import com.dravoro.cashier_implementation.common.constant.InvoiceStatus;
import com.dravoro.cashier_implementation.common.constant.MethodKey;
import com.dravoro.cashier_implementation.common.constant.TagOriginBusiness;
import com.dravoro.cashier_implementation.common.event.JumpThridPlatformPayingEvent;
import com.dravoro.cashier_implementation.common.interceptor.CashierPageInterceptor;
import com.dravoro.cashier_implementation.common.utils.PaymentLogWrapperKt;
import com.dravoro.cashier_implementation.common.utils.PaymentSentryWrapperKt;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.CheckPaymentResultBean;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.JsResponseResult;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.bean.QueryResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.model.bean.TossCacheInfo;
import com.dravoro.cashier_implementation.model.bean.TwRedirectDataResultBean;
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity;
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity;
import com.dravoro.cashier_implementation.pay.CashierStatusListener;
import com.dravoro.cashier_implementation.pay.PayChannelController;
import com.dravoro.cashier_implementation.pay.gateway.QRCodePay;
import com.dravoro.cashier_implementation.ui.adapter.PaymentMethodAdapter;
import com.dravoro.cashier_implementation.ui.adapter.PaymentMethodAdapterCallBack;
import com.dravoro.cashier_implementation.ui.fragment.AddCreditCardFragment;
import com.dravoro.cashier_implementation.ui.fragment.CreditCardAddLianlianFragment;
import com.dravoro.cashier_implementation.ui.fragment.CreditCardManagerFragment;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetCouponView;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetCultureView;
import com.dravoro.cashier_implementation.ui.widget.CasherAssetVoucherView;
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView;
import com.dravoro.cashier_implementation.ui.widget.CasherHeaderView;
import com.dravoro.cashier_implementation.ui.widget.DialogManagerKt;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.dravoro.cashier_implementation.ui.widget.SmsVerifyCodeDialog;
import com.dravoro.cashier_implementation.ui.widget.SmsVerifyDialogEvent;
import com.dravoro.cashier_implementation.ui.widget.ToastUtilsKt;
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel;
import com.dravoro.cashier_implementation.viewmodel.ViewModelBizKt;
import com.dravoro.galileo.click_tracker.ClickEventRegistry;
import com.dravoro.galileo.core.data.session.GalileoSessionManager;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry;
import com.dravoro.galileo.schema.event_data.OrderData;
import com.dravoro.in_house_tracking.external.SessionManager;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.ui.button.Button;
import com.dravoro.widget.recyclerview.helper.ItemClickListener;
import com.dravoro.widget.treelist.Node;

import io.sentry.SpanStatus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 收银台
 */

@GalileoPage(spm = "Cashier")
@KPageRouter(
        pageUrl = "dravoro-native://payment/cashier",
        interceptors = {LoginPageInterceptor.class, CashierPageInterceptor.class}
)
@KTrackerPage(name = "Cashier")
public class CashierActivity extends AbsBusinessActivity implements IIndicatorView, PaymentMethodAdapterCallBack, CashierStatusListener, SmsVerifyCodeDialog.OnSmsOperationListener {

    // Log tag used only by the session-id and global-id failures in postCheckout; the other logs
    // in this class use the "log_cashier" tag.
    private static final String TAG = "CashierActivity";
    // ScrollView
    private NestedScrollView mScrollView;
    // 收银台头部
    private CasherHeaderView mHeaderView;
    //资产优惠券选择器
    private CasherAssetCouponView mAssetCouponView;
    private CasherAssetVoucherView mAssetVoucherView;
    private CasherAssetCultureView mAssetCultureCoinView;
    //顶部全局视图
    private CasherGlobalTipsTopView mGlobalTipTopView;
    // 支付方式列表 & adapter
    private RecyclerView mRecyclerView;
    // Holds the payment-method tree; its selected method and selected node feed checkInfo, the
    // submit request and the GTM click and pay events.
    private PaymentMethodAdapter mPaymentMethodAdapter;
    // 底部支付 view
    private LinearLayout mBottomlayout;
    // Google Pay 按钮
    private ImageButton mGooglePay;
    // mPayNow and mGooglePay swap visibility in setPaymentBtn, and both of their click handlers
    // call startPayNow.
    private TextView mOtherTip, mTermsTip, mPayNow;
    private Toolbar mToolbar;
    // 通用错误提示
    private FrameLayout mProgressLayout;
    // Shown by CashierObserverWithIndicator.setLoadFailedStatus in place of the progress overlay
    // when a request fails on first entry or during auto-submit; its button leaves for the order
    // detail page.
    private ConstraintLayout mLoadFailedLayout;
    private TextView mLoadFailedText;
    private Button mLoadFailedBtn;
    // Kept so payFailure can cancel a failure dialog that is still showing before it builds a new
    // one, so at most one is on screen.
    private MaterialDialog mFailMaterialDialog;

    // Created in initData and passed to ErrorCodeBizKt.handleRiskErrorCode; it stays null when
    // initData returns before creating it.
    private CashierChannelFactoryImpl mChannelFactory;
    private CasherViewModel mViewModel;
    // Starts the channel-specific payment from a submit result; the channel calls back through
    // this activity's CashierStatusListener methods.
    private PayChannelController mPayHelper;

    // 收银台入口是否为直接入口页
    private boolean isDirectPop = true;
    //是否显示AssetVoucher
    private boolean isShowAssetVoucherDialog = false;
    // Scroll distance below which the toolbar starts turning opaque: the toolbar's on-screen
    // bottom minus the status-bar height. It is recomputed before every draw by the listener set
    // in initEvent and is 0 until the first pre-draw.
    private float mTitleShowThreshold;
    // Returned by CashierDataCache.applyOriginBusiness in initData and handed back to
    // restoreOriginBusiness in onDestroy; it stays null when initData exits before that step, and
    // the restore is then skipped.
    private CashierDataCache.OriginBusinessSnapshot mOriginBusinessSnapshot;
    // Looked up by name through KRouter in initView; it carries the login-status observer and
    // supplies the global id sent with each checkout.
    private IAccountService mAccountService;
    // Shows the cashier-page special terms from SpecialTermsCache; checkInfo validates it before
    // paying whenever some term is required.
    private SpecialTermsView mSpecialTermsView;

    /**
     * 订单号
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.ORDER)
    private String mOrderNo;

    private long mStartCashierTimeStamp;

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard is hidden if the focused view is an EditText and the
        // touch falls outside it; the event is still passed to super, so the tap reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {
                ScreenUtil.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Reads the start parameters, seeds CashierDataCache for this payment session and starts the
    // first checkout once the supported-method list is known.
    @Override
    public void initData() {
        // Without an intent there is no order to pay, so the user is sent to the order list and a
        // page error is logged.
        if (getIntent() == null) {
            PageJumpBizKt.jumpOrderListPage(this);
            LogUtil.e("log_cashier", "CashierActivity initData() getIntent() is empty!");
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder()
                    .message("收银台初始化失败，页面 Intent 为空")
                    .fileName("CashierActivity").build());
            return;
        }
        Map<String, Object> urlParamsMap = ParamsUtilsKt.getPageStartParams(getIntent());
        // order_no is required (checked below); payment_asset_no may be null and is stored as
        // given.
        mOrderNo = ParamsUtilsKt.stringValueOfKey(urlParamsMap, "order_no", null);
        String paymentAssetNo = ParamsUtilsKt.stringValueOfKey(urlParamsMap, "payment_asset_no", null);
        // Defaults to true; the value picks the close-style toolbar icons and decides whether back
        // asks for confirmation or goes straight to order detail.
        isDirectPop = ParamsUtilsKt.boolValueOfKey(urlParamsMap, "is_direct_pop", true);
        // Falls back to this page's own route when the caller gives no origin_business_url.
        String originBusinessUrl = ParamsUtilsKt.stringValueOfKey(urlParamsMap, "origin_business_url", "dravoro-native://payment/cashier");
        mViewModel.setPageUrl(originBusinessUrl);

        if (TextUtils.isEmpty(mOrderNo)) {
            PageJumpBizKt.jumpOrderListPage(this);
            LogUtil.e("log_cashier", "CashierActivity initData() orderGuid is empty!");
            PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder()
                    .message(MessageFormat.format("收银台初始化失败，订单号为空！Extras:{0}, Data:{1}", getIntent().getExtras(), getIntent().getData()))
                    .fileName("CashierActivity").build());
            return;
        }
        CashierDataCache.setOrderNo(mOrderNo);
        CashierDataCache.setPaymentAssetNo(paymentAssetNo);
        // A new short request id per initData: the first 8 characters of a random UUID, e.g.
        // "3f2a9c1e" from "3f2a9c1e-0b4d-…".
        CashierDataCache.setRequestId(UUID.randomUUID().toString().substring(0, 8));
        // Saves the previous origin-business state so onDestroy can put it back when this page
        // closes.
        mOriginBusinessSnapshot = CashierDataCache.applyOriginBusiness(this, TagOriginBusiness.CASHIER_PAYMENT.getType());

        KTracker.setPageExtra(this, "payment_asset_no", paymentAssetNo);

        // Applies the unscrolled toolbar style before any data arrives.
        setTitleStatus();
        // 显示Loading动画
        showProgressDialog();
        mChannelFactory = new CashierChannelFactoryImpl();
        mViewModel.initPaySDK(getApplicationContext());
        mSpecialTermsView.setData(SpecialTermsCache.getInstance().getTerms(SpecialTermsCache.Scene.CASHIER_PAGE));

        // The first checkout waits for the supported-method list; a null or empty list leaves the
        // view model's list unchanged but still posts the checkout, with isRefresh true.
        CashierBizKt.getSupportedMethodList(this, methods -> {
            if (methods != null && !methods.isEmpty()) {
                mViewModel.getSupportedMethodList().addAll(methods);
            }
            postCheckout(true);
        });
    }

    @Override
    public void initEvent() {
        // Status-bar height is taken once and captured by both listeners below.
        final float statueBarHeight = ScreenUtil.getStatueBarHeight(this);
        ViewTreeObserver viewTreeObserver1 = this.mToolbar.getViewTreeObserver();
        // The toolbar's position is only known after layout, so the threshold is recomputed before
        // each draw; returning true lets the draw go ahead.
        viewTreeObserver1.addOnPreDrawListener(() -> {
            int[] titleLocation = new int[2];
            mToolbar.getLocationOnScreen(titleLocation);
            mTitleShowThreshold = titleLocation[1] + mToolbar.getMeasuredHeight() - statueBarHeight;
            return true;
        });

        //利用onScrollChange事件，监听ScrollView的滚动，同时动态修改Toolbar的样式
        ViewTreeObserver viewTreeObserver = this.mScrollView.getViewTreeObserver();
        // On each scroll, the top of the payment list in window coordinates minus the status-bar
        // height is fed to setTitleScrollStyle; this value shrinks as the page scrolls up.
        viewTreeObserver.addOnScrollChangedListener(() -> {
            int[] location = new int[2];
            mRecyclerView.getLocationInWindow(location);
            float listViewBottom = location[1];
            float result = listViewBottom - statueBarHeight;
            setTitleScrollStyle(result);

        });

        //点击返回按钮
        mToolbar.setNavigationOnClickListener(view -> CashierActivity.this.getOnBackPressedDispatcher().onBackPressed());
        //点击预览订单（预览订单弹窗）
        mHeaderView.setOnClickListener((ItemClickListener<View>) view -> {
            // Turns off the transition animation, then opens the order-detail preview with the
            // current checkout price info.
            overridePendingTransition(0, 0);
            PageJumpBizKt.jumpCashierOrderDetail(view.getContext(), mViewModel.getCheckoutPriceInfo());
        });
        //AssetCoupon
        mAssetCouponView.setOnClickListener(v -> changeAssetCoupon());
        // Exposure and click tracking for the coupon entry.
        KTracker.trackModule(mAssetCouponView, "PromoCode").trackExposure().trackClick();
        //AssetVoucher
        mAssetVoucherView.setOnClickListener(view -> changeAssetVoucher());
        //文化币锁定回调
        mAssetCultureCoinView.setListener(this::postLockDravoroVoucher);

        // Both pay buttons run the same startPayNow flow and differ only in the component name
        // sent with the click event.
        mPayNow.setOnClickListener(view -> {
            startPayNow();
            ClickEventRegistry.Companion.on(this).componentName("TextView").click("PayBtn");
        });
        KTracker.trackModule(mPayNow, "PayBtn").trackClick();

        mGooglePay.setOnClickListener(v -> {
            startPayNow();
            ClickEventRegistry.Companion.on(this).componentName("ImageButton").click("PayBtn");
        });
        KTracker.trackModule(mGooglePay, "PayBtn").trackClick();

        // Empty click listeners make the overlays consume taps, so the controls beneath cannot be
        // pressed while loading or after a load failure.
        mProgressLayout.setOnClickListener(v -> {
        });
        mLoadFailedLayout.setOnClickListener(v -> {
        });
        // The load-failed button leaves the checkout for the order detail page and logs the exit.
        mLoadFailedBtn.setOnClickListener(v -> {
            jumpOrderDetail();
            PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder()
                    .message("Loading failed back")
                    .fileName("CashierActivity").build());
        });

        // A tap on the top tips banner only fires a tracking event.
        mGlobalTipTopView.setOnItemClickListener(_ignored -> KTracker.triggerCustomEvent("Cashier.PaymentCouponTips"));
    }

    // Maps a scroll distance to the toolbar look. Below the threshold the toolbar gains a 6 dp
    // elevation and fades from transparent to white. For example, with threshold 200 and result
    // 50, fraction = 1 − 50/200 = 0.75, so the background and title colour are 75% of the way to
    // opaque white and to the title colour. A result of 0 or less gives fully opaque white. A
    // result at or above the threshold makes the background and title fully transparent and uses
    // the other icon set.
    private void setTitleScrollStyle(float result) {
        final int titleTextColor = ContextCompat.getColor(this, R.color.bt_black_87);
        if (result < mTitleShowThreshold) {
            mToolbar.setElevation(KBannerUtil.dp2px(this, 6));

            if (result > 0) {
                // When result is above 0 and below the threshold, the threshold is positive here,
                // so the division cannot be by zero and fraction stays between 0 and 1.
                float fraction = 1.0f - (result / mTitleShowThreshold);
                mToolbar.setBackgroundColor(ArgbEvaluatorCompat.getInstance()
                        .evaluate(fraction, 0x00ffffff, 0xffffffff));
                int titleColor = ArgbEvaluatorCompat.getInstance().evaluate(fraction,
                        0x00000000, titleTextColor);
                mToolbar.setTitleTextColor(titleColor);
            } else {
                mToolbar.setBackgroundColor(0xffffffff);
                mToolbar.setTitleTextColor(titleTextColor);
            }
            mToolbar.setNavigationIcon(isDirectPop ? R.drawable.icon_search_city_clear : R.drawable.back_red);
        } else {
            mToolbar.setBackgroundColor(0x00000000);
            mToolbar.setTitleTextColor(0x00000000);
            mToolbar.setNavigationIcon(isDirectPop ? R.drawable.close_white : R.drawable.back_android);
        }
    }

    // 跳转优惠券列表，选择结果返回后重新 Checkout
    private void changeAssetCoupon() {
        // Returns early when the culture-coin view's checkPaymentNotStackable reports true for the
        // current checkout voucher data.
        if (mAssetCultureCoinView.checkPaymentNotStackable(mViewModel.getCheckoutAssetVoucher())) {
            return;
        }
        // The coupon page returns a map. Only the first entry of coupon_list is applied; for
        // example, [{code: A}, {code: B}] selects A. An empty or missing list clears the coupon
        // code.
        PageJumpBizKt.jumpAssetCoupon(this, mViewModel.getAssetCouponCode(), "Cashier", data -> {
            if (data instanceof Map) {
                Map<String, Object> result = (Map<String, Object>) data;
                List<HashMap<String, String>> coupons = (List<HashMap<String, String>>) result.get("coupon_list");
                if (coupons != null && coupons.size() > 0) {
                    mViewModel.setAssetCouponCode(coupons.get(0).get("code"));
                    // Picking a coupon also clears the Toss default selection kept in the view
                    // model.
                    mViewModel.clearTossDefaultSelected();
                } else {
                    mViewModel.setAssetCouponCode(null);
                }
                // A checkout is posted again only when the result is a Map; any other result
                // leaves the page as it is.
                postCheckout();
            }
            // The callback is a Kotlin function type seen from Java, so it has to return null.
            return null;
        });
        ClickEventRegistry.Companion.on(this)
                .componentName("CasherAssetCultureView")
                .click("PromoCode");
    }

    // 未选中时显示代金券列表，已选中时弹窗确认后解锁
    private void changeAssetVoucher() {
        // Does nothing until a checkout has supplied voucher data.
        if (mViewModel.getCheckoutAssetVoucher() == null) {
            return;
        }
        // With no selected voucher the list opens at once. With one selected, a confirm dialog
        // unlocks it with a null code and asks postUnlockAssetVoucher to reopen the list after the
        // next checkout.
        if (ViewModelBizKt.getSelectedZX(mViewModel.getCheckoutAssetVoucher()) == null) {
            showAssetVoucherListDialog();
        } else {
            DialogManagerKt.showTipsDialog(this, R.string._30877, R.string._30878, (dialog, which) -> {
                postUnlockAssetVoucher(null, true);
            }, R.string._30879);
        }
        ClickEventRegistry.Companion.on(this)
                .componentName("CasherAssetVoucherView")
                .click("Usezhenxing_Btn");
    }

    // Returns true when payment must not go ahead now, either because a check failed or because a
    // dialog will carry the flow on itself; false lets startPayNow submit.
    private boolean checkInfo(CheckoutResultBean.MethodsBean selectedPayType) {
        // With no payment nodes at all there is nothing to validate, so the pay button is tagged
        // "Freepay_cashier" and the submit is allowed.
        if (mPaymentMethodAdapter.getAllNodes().isEmpty()) {
            KTracker.updateModuleExtra(mPayNow
                    , "PaymentMethod", "Freepay_cashier");
            return false;
        }

        if (selectedPayType != null) {
            // The tracking extra goes on whichever pay button is visible for this method.
            KTracker.updateModuleExtra(isGooglePlay(selectedPayType.method_key) ? mGooglePay : mPayNow
                    , "PaymentMethod", selectedPayType.method_key);
        }

        // A missing selection or method key shows a choose-payment toast and blocks payment; the
        // default method key is logged to help trace why nothing was selected.
        if (selectedPayType == null || TextUtils.isEmpty(selectedPayType.method_key)) {
            ToastUtil.showToast(this, R.string.pay_second_version_choose_payment_options);
            PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder()
                    .message("未选中支付方式，defaultMethodKey:" + mViewModel.getDefaultMethodKey())
                    .fileName("CashierActivity").build());
            return true;
        } else {
            LogUtil.d("log_cashier", "选中的支付方式：" + selectedPayType.method_key);
        }

        // The adapter validates the selected method's own inputs; true means something is invalid
        // and payment stops.
        if (mPaymentMethodAdapter.checkInput(selectedPayType, mRecyclerView.getLayoutManager()))
            return true;

        // Terms are checked only when not every cashier-page term is optional.
        if (!SpecialTermsView.isAllUnRequiredTerms(SpecialTermsCache.getInstance().getTerms(SpecialTermsCache.Scene.CASHIER_PAGE))) {
            if (mSpecialTermsView != null && !mSpecialTermsView.validate() && mScrollView != null) {
                int[] mSpecialTermsViewPos = new int[2];
                mSpecialTermsView.getLocationInWindow(mSpecialTermsViewPos);

                int[] mScrollViewPos = new int[2];
                mScrollView.getLocationInWindow(mScrollViewPos);

                // Scroll offset that brings the bottom of the terms view to the bottom of the
                // scroll viewport: terms top relative to the scroll view, plus the current
                // scrollY, plus the terms height, minus the viewport height, floored at 0. For
                // example, top 900, scrollY 100, height 120 and viewport 800 give 1120 − 800 =
                // 320.
                int bottomShouldShowPosition = mSpecialTermsViewPos[1] - mScrollViewPos[1] + mScrollView.getScrollY() + mSpecialTermsView.getHeight();
                int scrollHeight = mScrollView.getHeight();
                bottomShouldShowPosition = Math.max(0, bottomShouldShowPosition - scrollHeight);
                mScrollView.smoothScrollTo(0, bottomShouldShowPosition);
                return true;
            } else {
                // Valid terms are posted by id for the cashier scene before paying continues.
                SpecialTermsView.postSpecialTerms(mSpecialTermsView.getTermsIds(), SpecialTermsCache.Scene.CASHIER_PAGE);
            }
        }

        // The insurance-info dialog stores the user's choice and calls startPayNow again, which
        // runs checkInfo from the start; returning true here stops the current attempt.
        if (mViewModel.isShowSingaporeTerms()) {
            DialogManagerKt.showInsuranceInfoDialog(this, accepted -> {
                mViewModel.setTermsAccepted(accepted);
                startPayNow();
            });
        } else if (CashierBizKt.isDbsUnsignedMethod(selectedPayType)) {
            DialogManagerKt.showInputPhoneNumber(this, CashierActivity.this::postSubmit);
        } else {
            return false;
        }

        return true;
    }

    // True until the first checkout result is stored in the LiveData. It decides the progress
    // background, the load-failed layout, back behaviour and the one-time page-load event.
    public boolean isFirstEnter() {
        return mViewModel.getCheckoutSourceData().getValue() == null;
    }

    // Returns true only when v is an EditText and the touch is outside its window rectangle or
    // exactly on its edge, because the comparisons are strict. For example, with left 100 and
    // width 200, x = 150 is inside and x = 100 or 300 counts as outside.
    public boolean isShouldHideKeyBord(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    // Opens the URL with no post data and no card info, letting the four-argument overload fill
    // the redirect JSON from the submit result.
    public void loadWebUrl(String url) {
        loadWebUrl(url, null, null, null);
    }

    // success = true wins over any status. "cancel" reports a failure key that payFailure passes
    // to shouldCheckOrder. "order_list" leaves for the order list. "error" handles the parsed code
    // and then checks payment. Any other status, including a missing one, only checks payment.
    @Override
    public void handleQRCodeCallback(@NonNull  Map<String, ?> qrCodeMap) {
        Map<String, Object> result = new HashMap<>(qrCodeMap);
        // A missing or null success counts as false.
        boolean success = result.get("success") != null && (boolean) result.get("success");
        String eventStatus = (String) result.get("status");
        if (success) {
            paySuccess();
        } else if (TextUtils.equals("cancel", eventStatus)) {
            payFailure("payment_failure_not_dealwith");
        } else if (TextUtils.equals("order_list", eventStatus)) {
            PageJumpBizKt.jumpOrderListPage(this);
        } else if (TextUtils.equals("error", eventStatus)) {
            Pair<String, String> errorInfo = QRCodePay.parseErrorInfo(result);
            dealErrorCode(errorInfo.getFirst(), errorInfo.getSecond());
            checkPayment();
        } else {
            checkPayment();
        }
    }

    // 根据 invoiceGuid 查询订单支付状态
    @Override
    public void checkOrder() {
        // Uses the invoice guid from the last submit result, with a null event status so a created
        // invoice may still show the confirm dialog.
        checkOrder(mViewModel.getSubmitResultInvoiceGuid(), null);
    }

    // Queries the invoice and lets handleCheckOrder route on its status. Any failure, after the
    // base handling, dismisses the overlay, leaves for the order list and reports the failure as
    // handled.
    public void checkOrder(String invoiceGuid, String eventStatus) {
        mViewModel.queryOrder(invoiceGuid).observe(this, new CashierObserverWithIndicator<QueryResultBean>() {

            @Override
            public boolean dealFailed(Resource<QueryResultBean> dataResource) {
                super.dealFailed(dataResource);
                CashierActivity.this.dismissProgressDialog();
                PageJumpBizKt.jumpOrderListPage(CashierActivity.this);
                return true;
            }

            @Override
            public void dealSuccess(@NonNull QueryResultBean result) {
                super.dealSuccess(result);
                handleCheckOrder(invoiceGuid, eventStatus, result);
            }
        });
    }

    // Asks for the payment status. Failures go to the order list, as in checkOrder.
    public void checkPayment() {
        mViewModel.checkPayment().observe(this, new CashierObserverWithIndicator<CheckPaymentResultBean>() {

            @Override
            public boolean dealFailed(Resource<CheckPaymentResultBean> dataResource) {
                super.dealFailed(dataResource);
                CashierActivity.this.dismissProgressDialog();
                PageJumpBizKt.jumpOrderListPage(CashierActivity.this);
                return true;
            }

            @Override
            public void dealSuccess(@NonNull CheckPaymentResultBean result) {
                super.dealSuccess(result);
                if (result.result != null) {
                    // The status is lower-cased before comparing, so "COMPLETED" and "completed"
                    // both count as paid. "cancel" reloads the checkout, any other status,
                    // including null, leaves for the order list, and a null result goes to order
                    // detail.
                    final String status = result.result.status != null ? result.result.status.toLowerCase() : null;
                    if (TextUtils.equals(status, "completed")) {
                        paySuccess();
                    } else if (TextUtils.equals(status, "cancel")) {
                        postCheckout();
                    } else {
                        PageJumpBizKt.jumpOrderListPage(CashierActivity.this);
                    }
                } else {
                    PageJumpBizKt.jumpOrderDetailPage(CashierActivity.this);
                }
            }
        });
    }


    @Override
    public void paySuccess() {
        // Closes the Sentry transaction started in startPayNow as successful before leaving for
        // the result page.
        PaymentSentryWrapperKt.finishTransactionSuccess();
        PageJumpBizKt.jumpPaymentResultPage(this);
    }

    @Override
    public void payFailure(String errorMsg) {
        // Closes the payment transaction with an internal-error status, whatever happens next.
        PaymentSentryWrapperKt.finishTransactionError(SpanStatus.INTERNAL_ERROR);

        // 通知 SMS 验证弹窗
        EventBusHelper.postEvent(new SmsVerifyDialogEvent(true, null));

        // Error keys that shouldCheckOrder accepts query the order instead of showing a dialog.
        // The "payment_failure_not_dealwith_alipay" key also stops here, but without a query.
        if (CashierBizKt.shouldCheckOrder(errorMsg)) {
            if (!TextUtils.equals(errorMsg, "payment_failure_not_dealwith_alipay")) {
                checkOrder();
            }
            return;
        }

        // Replaces a failure dialog that is still showing, so only the latest message is visible.
        if (mFailMaterialDialog != null && mFailMaterialDialog.isShowing()) {
            mFailMaterialDialog.cancel();
        }

        // errorMsg is shown as the dialog text as given, with a single confirm button and no
        // action.
        mFailMaterialDialog = new DravoroMaterialDialog.Builder(CashierActivity.this)
                .content(errorMsg)
                .positiveButton(getString(R.string.dialog_order_confirm), null)
                .build();
        // A failing show is logged as a page error instead of propagating out of the callback.
        try {
            mFailMaterialDialog.show();
        } catch (Exception exception) {
            LogUtil.e("log_cashier", exception.toString());
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder()
                    .message(MessageFormat.format("Dialog 弹窗显示异常:{0}", exception.toString()))
                    .fileName("CashierActivity").build());
        }
    }

    /**
     * After locking, you need to refresh the interface
     */
    public void postLockDravoroVoucher(String voucherCode) {
        // Locks a culture-money voucher by code; only on success is a new checkout posted so the
        // page picks up the lock.
        mViewModel.lockDravoroVoucher(AssetVoucher.DRAVORO_CULTURE_MONEY.getType(), voucherCode)
                .observe(CashierActivity.this, new CashierObserverWithIndicator<QueryResultBean>() {
                    @Override
                    public void dealSuccess(@NonNull QueryResultBean result) {
                        super.dealSuccess(result);
                        postCheckout();
                    }
                });
    }

    // 解锁后重新 Checkout，并按需弹出代金券列表
    public void postUnlockAssetVoucher(String voucherCode, boolean isShowZxDialog) {
        // isShowAssetVoucherDialog is set only on success, and setCheckoutData reads and clears it
        // when the following checkout arrives.
        mViewModel.unlockAssetVoucher(voucherCode).observe(this, new CashierObserverWithIndicator<QueryResultBean>() {
            @Override
            public void dealSuccess(@NonNull QueryResultBean result) {
                super.dealSuccess(result);
                isShowAssetVoucherDialog = isShowZxDialog;
                postCheckout();
            }
        });
    }

    // Plain re-checkout with isRefresh false.
    private void postCheckout() {
        postCheckout(false);
    }

    // Each id is fetched in its own try, so a failing source only leaves its value as an empty
    // string and the checkout still goes out.
    private void postCheckout(boolean isRefresh) {
        String sessionId = "";
        try {
            sessionId = SessionManager.get().getId();
        } catch (Exception e) {
            LogUtil.e(TAG, "get iht session id failed: " + e.getMessage());
        }
        String galileoSessionId = "";
        try {
            galileoSessionId = GalileoSessionManager.get().getId();
        } catch (Exception e) {
            LogUtil.e(TAG, "get galileo session id failed: " + e.getMessage());
        }
        String extra = "";
        try {
            extra = mAccountService.getGlobalId();
        } catch (Exception e) {
            LogUtil.e(TAG, "get global id failed: " + e.getMessage());
        }
        // The result is stored in the checkout LiveData, whose observer, handleCheckoutResponse,
        // redraws the page.
        mViewModel.postCheckout(isRefresh, sessionId, galileoSessionId, extra).observe(this, new CashierObserverWithIndicator<CheckoutResultBean>() {

            @Override
            public void dealSuccess(@NonNull CheckoutResultBean result) {
                super.dealSuccess(result);
                // The page-load event fires only once: isFirstEnter is read before
                // setCheckoutSourceData stores the first result and turns it false.
                if (isFirstEnter()) {
                    PageLoadEventRegistry.on(CashierActivity.this).load(
                            new OrderData.Builder().orderId(mOrderNo).build()
                    );
                }
                mViewModel.setCheckoutSourceData(result.result);
            }
        });
    }

    @Override
    public void postSubmit() {
        // Listener entry point; submits without a phone number.
        postSubmit(null);
    }

    private void postSubmit(final String phoneNumber) {
        // Submits the selected method. The result is stored before startPay so later callbacks
        // such as checkOrder and loadWebUrl can read its invoice guid and redirect data.
        mViewModel.postSubmit(mPaymentMethodAdapter.getSelectedPaymentMethod(), phoneNumber).observe(this, new CashierObserverWithIndicator<SubmitResultBean>() {

            @Override
            public void dealSuccess(@NonNull SubmitResultBean result) {
                super.dealSuccess(result);
                mViewModel.setSubmitResult(result.result);
                mPayHelper.startPay(CashierActivity.this, result.result,null);
            }
        });
    }

    // Connects the view model LiveData to page actions, with this activity as lifecycle owner.
    // initView calls it once, after the view model exists.
    public void subscribe() {
        //Checkout
        mViewModel.getCheckoutSourceData().observe(this, this::handleCheckoutResponse);
        //Refresh
        mViewModel.getRefreshCheckout().observe(this, this::postCheckout);
        //NewCardInfo
        mViewModel.getNewCardInfo().observe(this, cardInfos -> {
            // Null card info means no new card is pending: a selected new-card entry falls back to
            // no selection, and any other selection is kept. Non-null card info selects the
            // new-credit-card entry.
            if (cardInfos == null) {
                String methodKey = mPaymentMethodAdapter.getSelectedPaymentMethodKey();
                if (CashierBizKt.isNewCreditCard(methodKey)) {
                    CashierActivity.this.addAllMethodKeyList("");
                } else {
                    CashierActivity.this.addAllMethodKeyList(methodKey);
                }
            } else {
                CashierActivity.this.addAllMethodKeyList(MethodKey.NEW_CREDITCARD.getType());
            }
        });

        //PaymentMethod选择回调刷新Checkout
        mViewModel.getSelectedPaymentMethodLiveData().observe(this, methodsBean -> {
            // Choosing a method in another screen stores its key and posts a refresh checkout, the
            // same as changePaymentType.
            mViewModel.getMethodKey().setValue(methodsBean.method_key);
            postCheckout(true);
        });

        // Any posted value shows the installments notice; the value itself is not read.
        mViewModel.getTossNotPayInInstallments().observe(this, error -> {
            new DravoroMaterialDialog.Builder(CashierActivity.this)
                    .title(R.string._89774)
                    .content(R.string._89775)
                    .positiveButton(getString(R.string._30857), null)
                    .build().show();
        });
    }

    // Rebuilds the whole method list from the latest checkout with methodKey pre-selected, and
    // switches the pay button to match.
    private void addAllMethodKeyList(String methodKey) {
        setPaymentBtn(methodKey);
        mRecyclerView.setVisibility(View.VISIBLE);
        mPaymentMethodAdapter.setSelectedPaymentMethodKey(methodKey);
        mPaymentMethodAdapter.addDataAll(CashierBiz.paymentInfoToNodes(mViewModel.getCheckoutPaymentMethods(), methodKey), 0);
    }

    private void setCheckoutData(@NonNull final CheckoutResultBean.ResultBean bean) {
        // Loads the config for the checkout's config version, then passes the view model's
        // supported cards to the config.
        CashierConfigBiz.INSTANCE.loadConfig(this, mViewModel, bean.config_version_code, null, null);
        CashierConfigBiz.INSTANCE.setSupportedCards(mViewModel.getSupportedCard());
        mHeaderView.setData(bean);
        mAssetCouponView.setData(bean.payment_info);
        mAssetVoucherView.setData(bean.payment_info);
        mAssetCultureCoinView.setData(bean.payment_info);
        // 需要时弹出代金券列表弹窗
        if (isShowAssetVoucherDialog) {
            // The flag is cleared before opening, so one unlock request opens the list only once.
            isShowAssetVoucherDialog = false;
            showAssetVoucherListDialog();
        }
        setGlobalTips();
        // 默认选中
        String defaultSelectMethodKey = bean.payment_info.defaultMethodKey;
        // Each rendered checkout replaces the current selection with the checkout's default method
        // key.
        mViewModel.getMethodKey().setValue(defaultSelectMethodKey);
        addAllMethodKeyList(defaultSelectMethodKey);
        setPaymentBtn(defaultSelectMethodKey);
        setOtherTip(bean.payment_info.other_tip);
        setTermsTip(bean.payment_info.termsTips);
    }

    private void setPaymentBtn(String selectedPayTypeKey) {

        // For the Google Play key the pay-now text becomes INVISIBLE, so its space is kept. For
        // any other key the other button becomes GONE and the text comes from
        // getPaymentButtonText.
        if (isGooglePlay(selectedPayTypeKey)) {
            mPayNow.setVisibility(View.INVISIBLE);
            mGooglePay.setVisibility(View.VISIBLE);
        } else {
            mPayNow.setText(CashierBizKt.getPaymentButtonText(this, selectedPayTypeKey));
            mPayNow.setVisibility(View.VISIBLE);
            mGooglePay.setVisibility(View.GONE);
        }
    }

    private void setGlobalTips() {
        setCashierTop();
        setCashierToast();
    }

    // The top banner is hidden when there are no payment methods or the tip has no content, and
    // the list background drawable changes with it; exposure is tracked either way.
    private void setCashierTop() {
        CheckoutResultBean.GlobalTips cashierData = mViewModel.getGlobalTips(GlobalTipsType.CASHIER_TOP.getType());
        boolean hideBanner = this.mViewModel.getCheckoutPaymentMethods().isEmpty();
        if (hideBanner || TextUtils.isEmpty(cashierData.content)) {
            mGlobalTipTopView.setVisibility(View.GONE);
            mRecyclerView.setBackgroundResource(R.drawable.shape_corners_all_white_bg);
        } else {
            mGlobalTipTopView.showTopTips(cashierData);
            mGlobalTipTopView.setVisibility(View.VISIBLE);
            mRecyclerView.setBackgroundResource(R.drawable.shape_corners_top_white_bg);
        }
        //tracker
        KTracker.trackModule(mGlobalTipTopView, "Cashier.PaymentCouponTips").trackExposure();
    }

    private void setCashierToast() {
        // A toast-type tip with content is shown as a dialog with a single button and no action.
        CheckoutResultBean.GlobalTips cashierData = mViewModel.getGlobalTips(GlobalTipsType.CASHIER_TOAST.getType());
        if (!TextUtils.isEmpty(cashierData.content)) {
            DialogManagerKt.showTipsDialog(this, cashierData.content, getString(R.string._30857), null, "");
        }
    }

    private void setOtherTip(String otherTip) {
        if (TextUtils.isEmpty(otherTip)) {
            mOtherTip.setVisibility(View.GONE);
        } else {
            mOtherTip.setVisibility(View.VISIBLE);
            mOtherTip.setText(otherTip);
        }
    }

    // With no terms bean or empty content the tip view is hidden; otherwise terms2String builds
    // the text, and LinkMovementMethod, set in initView, makes its links tappable.
    private void setTermsTip(final CheckoutResultBean.BannerTermsBean termsBean) {
        if (termsBean != null && !TextUtils.isEmpty(termsBean.content)) {
            mTermsTip.setVisibility(View.VISIBLE);

            CharSequence originTerms = CashierBizKt.terms2String(termsBean, item -> {
                // Items without a link do nothing when tapped.
                if (TextUtils.isEmpty(item.link)) {
                    return;
                }

                String jsonStr = null;
                // Only "redirect" items pass their nested items to the floating page, wrapped in
                // TextStyleLinkItems and serialized to JSON; other items pass null.
                if (TextUtils.equals("redirect", item.type)) {
                    CheckoutResultBean.TextStyleLinkItems rushItems = new CheckoutResultBean.TextStyleLinkItems();
                    rushItems.items = item.items;
                    jsonStr = GsonCreator.create().toJson(rushItems);
                }
                CasherFloatActivity.start(CashierActivity.this, item.link, item.text, jsonStr, 0.1f);

                // Tracks the link's cashier_policy_type query parameter, or an empty string when
                // it is absent.
                String policyTypeStr = "";
                Uri policyUri = Uri.parse(item.link);
                String policyType = policyUri.getQueryParameter("cashier_policy_type");
                if (!TextUtils.isEmpty(policyType)) {
                    policyTypeStr = policyType;
                }
                KTracker.triggerCustomEvent("Cashier.Policy", "Policy_Type", policyTypeStr);
            });

            mTermsTip.setText(originTerms);
        } else {
            mTermsTip.setVisibility(View.GONE);
        }
    }

    private void setTitleStatus() {
        // Before the first pre-draw the threshold is 0, so result 0 is not below it and the
        // transparent branch runs. If the threshold is already set, the opaque branch runs
        // instead; either way the next line sets the transparent-style icon.
        setTitleScrollStyle(0f);
        mToolbar.setNavigationIcon(isDirectPop ? R.drawable.close_white : R.drawable.back_android);
    }

    private void showAssetVoucherListDialog() {
        // The voucher graph is inflated and set on each call, with this activity as start
        // destination. setGraph resets the nav host's back stack, so each opening starts fresh
        // before navigating to the voucher pager.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavGraph navGraph = navController.getNavInflater().inflate(R.xml.nav_casher_voucher);
        navGraph.setStartDestination(R.id.cashierActivity);
        navController.setGraph(navGraph);
        navController.navigate(R.id.AssetVoucherViewpagerFragment);
        //track
        KTracker.trackModule(mAssetVoucherView, "Usezhenxing_Btn").trackExposure().trackClick();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is delegated to the nav host that shows the voucher screens.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back presses go through handleBackPressed, and the toolbar's navigation click goes
        // through the same dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
        // Release builds mark the window secure, which blocks screenshots and screen recording of
        // the payment page.
        if (BuildConfig.IS_RELEASE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//防截图，录屏
        }

        setContentView(R.layout.activity_cashier);

        // The view model, adapter and pay controller are created before subscribe, which observes
        // the view model.
        mViewModel = new ViewModelProvider(this).get(CasherViewModel.class);
        mPaymentMethodAdapter = new PaymentMethodAdapter(this);
        mPayHelper = new PayChannelController(CashierActivity.this);
        subscribe();

        // Registered here and unregistered in onDestroy.
        EventBusHelper.register(this);

        mAccountService = KRouter.get().getService(IAccountService.class,
            "AccountServiceImpl");
        // Paired with the removal in onDestroy; the observer field is set at construction, so it
        // exists here.
        mAccountService.addAccountLoginStatusObserver(loginActionStatusObserver);

        mStartCashierTimeStamp = System.currentTimeMillis();
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar_title);
        mScrollView = this.findViewById(R.id.nsv_cashier);
        mHeaderView = this.findViewById(R.id.mHeaderView);
        mAssetCouponView = this.findViewById(R.id.mAssetCouponView);
        mAssetVoucherView = this.findViewById(R.id.mAssetVoucherView);
        mAssetCultureCoinView = this.findViewById(R.id.mAssetCultureCoinView);
        mGlobalTipTopView = this.findViewById(R.id.mGlobalTipTopView);
        mRecyclerView = this.findViewById(R.id.rv_paytype);

        mBottomlayout = this.findViewById(R.id.ll_pay_layout);
        mOtherTip = this.findViewById(R.id.tv_other_tip);
        mTermsTip = this.findViewById(R.id.tv_terms_tip);
        mTermsTip.setMovementMethod(LinkMovementMethod.getInstance());
        mPayNow = this.findViewById(R.id.tv_pay_now);
        mGooglePay = this.findViewById(R.id.ibtn_google_pay);
        mProgressLayout = (FrameLayout) this.findViewById(R.id.progress_layout);
        mLoadFailedLayout = this.findViewById(R.id.loading_failed_layout);
        mLoadFailedText = this.findViewById(R.id.loading_failed_tv);
        mLoadFailedBtn = this.findViewById(R.id.loading_failed_btn);
        mSpecialTermsView = this.findViewById(R.id.specialTermsView);

        // The list scrolls with the outer NestedScrollView instead of scrolling itself.
        mRecyclerView.setNestedScrollingEnabled(false);// ScrollView滑动流畅
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setAdapter(mPaymentMethodAdapter);
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initView and restores the origin business saved by
        // initData, if any.
        super.onDestroy();
        EventBusHelper.unRegister(this);
        mAccountService.removeAccountLoginStatusObserver(loginActionStatusObserver);
        if (mOriginBusinessSnapshot != null) {
            CashierDataCache.restoreOriginBusiness(this, mOriginBusinessSnapshot);
        }
    }

    // A successful login posts a new checkout; a cancelled login leaves for the order list. Other
    // statuses are ignored.
    Observer<LoginActionStatus> loginActionStatusObserver = status -> {
        if (status instanceof LoginActionStatus.LoginSuccess) {
            postCheckout();
        }else if(status instanceof LoginActionStatus.LoginCanceled){
            PageJumpBizKt.jumpOrderListPage(CashierActivity.this);
        }
    };

    public boolean isGooglePlay(String methodKey) {
        // Null-safe comparison with the Google Play method key.
        return TextUtils.equals(methodKey, MethodKey.GOOGLE_PLAY.getType());
    }

    @Override
    public String getSelectedPaymentToken() {
        // Token of the selected method, or an empty string when nothing is selected.
        CheckoutResultBean.MethodsBean selectedType = mPaymentMethodAdapter.getSelectedPaymentMethod();
        return selectedType != null ? selectedType.token : "";
    }

    @Override
    public void changePaymentType(@NonNull final CheckoutResultBean.MethodsBean selectedType, Node node) {
        // A new selection posts a refresh checkout so the page follows the chosen method; the root
        // node and current time feed the GTM click event.
        mViewModel.getMethodKey().setValue(selectedType.method_key);
        postCheckout(true);

        CashierGTMBiz.paymentMethodClicked(mPaymentMethodAdapter.getRootNode(node, System.currentTimeMillis()), mViewModel.getCheckoutPaymentMethods());
        ScreenUtil.hideSoftInput(this);
    }

    @Override
    public void onManageCreditCardsClick(boolean isAdd) {
        // isAdd opens an add-card fragment, the CreditCardAddLianlianFragment variant when the
        // checkout calls for it; otherwise the card manager opens. Both get the cardholder-name
        // rules from the view model.
        if (isAdd) {
            CheckoutResultBean.ResultBean resultBean = mViewModel.getCheckoutSourceData().getValue();
            if (CashierBizKt.isCreditCardLianlian(resultBean)) {
                CreditCardAddLianlianFragment.start(
                        getSupportFragmentManager(),
                        R.id.frame_root_layout
                );
            } else {
                AddCreditCardFragment.start(
                        getSupportFragmentManager(),
                        R.id.frame_root_layout,
                        "dravoro-native://payment/cashier",
                        mViewModel.needCardholderName(),
                        mViewModel.getCardholderNameMaxLength(),
                        mViewModel.getCardholderNameMinLength(),
                        mViewModel.getCardholderNameRule()
                );
            }
        } else {
            // The current selection is stored in the view model before the manager opens.
            mViewModel.setSelectedPaymentMethod(mPaymentMethodAdapter.getSelectedPaymentMethod());
            CreditCardManagerFragment.start(
                    getSupportFragmentManager(),
                    R.id.frame_root_layout,
                    mViewModel.needCardholderName(),
                    mViewModel.getCardholderNameMaxLength(),
                    mViewModel.getCardholderNameMinLength(),
                    mViewModel.getCardholderNameRule()
            );
        }
        KTracker.triggerCustomEvent("Cashier.Manage_PaymentCard");
    }

    @Override
    public void onPaymentMethodDeleteClick(String creditCardId) {
        // An empty card id is ignored.
        if (TextUtils.isEmpty(creditCardId)) {
            return;
        }
        onConfirmDelete(creditCardId);
    }

    //删除CreditCard后需要刷新，重新Checkout
    private void onConfirmDelete(@NonNull final String token) {
        // Every outcome, whether success, failure or other error, posts a new checkout so the list
        // follows the server; errors also show their message and then continue with the base
        // handling.
        mViewModel.postDeleteCreditcard(token).observe(this, new CashierObserverWithIndicator<DeleteResultBean>() {

            @Override
            public boolean dealFailed(Resource<DeleteResultBean> response) {
                postCheckout();
                ToastUtil.showToast(CashierActivity.this, response.getErrorMessage());
                return super.dealFailed(response);
            }

            @Override
            public boolean dealOtherError(Resource<DeleteResultBean> response) {
                postCheckout();
                ToastUtil.showToast(CashierActivity.this, response.getErrorMessage());
                return super.dealOtherError(response);
            }

            @Override
            public void dealSuccess(@NonNull DeleteResultBean result) {
                super.dealSuccess(result);
                postCheckout();
                // The success toast appears only when the server sent a message.
                if (result.result != null && !TextUtils.isEmpty(result.result.success_message)) {
                    ToastUtil.showToast(CashierActivity.this, result.result.success_message);
                }
            }
        });
    }

    private void startPayNow() {
        // Hides the keyboard and validates first. The forced Sentry transaction starts before the
        // submit so it covers the whole payment until paySuccess or payFailure closes it.
        ScreenUtil.hideSoftInput(this);
        if (checkInfo(mPaymentMethodAdapter.getSelectedPaymentMethod())) {
            return;
        }
        PaymentSentryWrapperKt.startForceTransaction(TagOriginBusiness.CASHIER_PAYMENT);
        postSubmit();
        //gtm
        CashierGTMBiz.startPayNow(mPaymentMethodAdapter.getRootNode(mPaymentMethodAdapter.getSelectedPaymentNode(), System.currentTimeMillis()), mViewModel.getCheckoutPaymentMethods());
    }

    @Override
    public void setLoadMode(final int loadMode) {
        // 1 shows the overlay; any other value hides it.
        if (loadMode == 1) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return getString(R.string.common_post_failed);
    }

    @Override
    public void showProgressDialog() {
        // Before the first checkout or during auto-submit the overlay is opaque grey; later it is
        // transparent, so the page stays visible behind it.
        mProgressLayout.setVisibility(View.VISIBLE);
        if (isFirstEnter() || mViewModel.getAutoSubmit()) {
            mProgressLayout.setBackgroundColor(Color.parseColor("#828282"));
        } else {
            mProgressLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // While auto-submit is on the overlay is never hidden here; only setLoadFailedStatus or
        // leaving the page removes it.
        if (!mViewModel.getAutoSubmit()) {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    public void showQueryOrderOrJumpOrderListDialog() {
        // Offers a retry through checkOrder or going back to order detail; the dialog can only be
        // closed through these buttons.
        DialogManagerKt.showUnCancelableDialog(
                CashierActivity.this,
                getString(R.string.pay_second_version_try_again),
                getString(R.string.dialog_order_confirm),
                (dialog, which) -> checkOrder(),
                getString(R.string.dialog_order_go_back),
                (dialog, which) -> jumpOrderDetail());
    }

    private void jumpOrderDetail() {
        PageJumpBizKt.jumpOrderDetailPage(this);
    }

    // Base observer for the requests on this page. Each failure kind first tries
    // setLoadFailedStatus, which takes over the screen on first entry or auto-submit and reports
    // the failure as handled; otherwise failures go on to the base handling, the login page or
    // dealErrorCode.
    public class CashierObserverWithIndicator<T> extends ObserverWithIndicator<T> {

        public CashierObserverWithIndicator() {
            super(CashierActivity.this, CashierActivity.this.getUiBusinessDelegator());
        }

        @CallSuper
        @Override
        public boolean dealFailed(Resource<T> response) {
            if (setLoadFailedStatus(response.getErrorMessage())) {
                return true;
            }
            return super.dealFailed(response);
        }

        @CallSuper
        @Override
        public boolean dealNotLogin(Resource<T> response) {
            // An expired token runs the base handling first, then opens login unless the
            // load-failed layout took over; the login observer then posts a checkout or leaves.
            super.dealNotLogin(response);
            LogUtil.d("log_cashier", "用户的 Token 失效");
            if (setLoadFailedStatus(response.getErrorMessage())) {
                return true;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("biz_name", "Platform");
            extra.put("purpose", "Cashier");
            PageJumpBizKt.jumpLogin(CashierActivity.this, extra);
            return true;
        }

        @CallSuper
        @Override
        public boolean dealOtherError(Resource<T> response) {
            super.dealOtherError(response);
            // Business failures are reported to Sentry before any screen handling.
            PaymentSentryWrapperKt.reportApiBusinessFailure(response.getErrorCode(), response.getErrorMessage());
            if (setLoadFailedStatus(response.getErrorMessage())) {
                return true;
            }
            // Unless the failure layout took over, the error code is routed through dealErrorCode
            // and the error counts as handled.
            CashierActivity.this.dealErrorCode(response.getErrorCode(), response.getErrorMessage());
            return true;
        }

        // 首次进入或自动提交时显示加载失败页
        private boolean setLoadFailedStatus(String msg) {
            // An empty message shows the generic post-failed text with one icon; a non-empty
            // message shows the message itself with another.
            if (isFirstEnter() || mViewModel.getAutoSubmit()) {
                mLoadFailedLayout.setVisibility(View.VISIBLE);
                mProgressLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(msg)) {
                    mLoadFailedText.setText(R.string.common_post_failed);
                    mLoadFailedText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_no_network_216,
                            0,
                            0);
                } else {
                    mLoadFailedText.setText(msg);
                    mLoadFailedText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_empty_nowifi,
                            0,
                            0);
                }
                return true;
            }
            return false;
        }
    }

    public void dealErrorCode(String errorCode, String errorMessage) {
        // Handlers run in order (order exception, UserIdUnDiff, risk), and each returns true when
        // it took the code, which ends the chain. Of the remaining codes, an order change shows a
        // dialog that posts a checkout, a discount code clears a pending new-card discount, posts
        // a checkout and shows a toast, an SMS code notifies the SMS dialog, and anything else
        // goes to payFailure.
        if (ErrorCodeBizKt.handleOrderExceptionErrorCode(this, errorCode, errorMessage)) {
            return;
        }

        if (ErrorCodeBizKt.handleUserIdUnDiffErrorCode(this, errorCode, errorMessage)) {
            return;
        }

        if (ErrorCodeBizKt.handleRiskErrorCode(mChannelFactory, this, errorCode, errorMessage)) {
            return;
        }

        if (ErrorCodeBizKt.isOrderChangeErrorCode(errorCode)) {
            DialogManagerKt.showTipsDialog(this, errorMessage, getString(R.string._30857), (dialog, which) -> postCheckout(), "");
        } else if (ErrorCodeBizKt.isDiscountErrorCode(errorCode)) {
            // 如果是新信用卡，清空新卡优惠缓存
            String methodKey = mPaymentMethodAdapter.getSelectedPaymentMethodKey();
            if (CashierBizKt.isNewCreditCard(methodKey)) {
                mViewModel.getNewCardDiscountCache().setValue(null);
            }
            postCheckout();
            ToastUtil.showToast(this, errorMessage);

        } else if (ErrorCodeBizKt.isSMSVerifyErrorCode(errorCode)) {
            //验证码不正确，提示请重试
            EventBusHelper.postEvent(new SmsVerifyDialogEvent(false, errorMessage));
        } else {
            payFailure(errorMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, result codes 3 and 0 (RESULT_CANCELED) query the order, RESULT_OK
        // carries a "js_result" parcel, and any other code fails the Sentry transaction.
        if (requestCode == 1000) {
            if (resultCode == 3 || resultCode == 0) {
                checkOrder();
            } else if (resultCode == Activity.RESULT_OK) {
                if(data == null){
                    payFailure("payment_failure_default_message");
                    return;
                }
                JsResponseResult.UrlPayResult payResult = data.getParcelableExtra("js_result");
                // A null success flag counts as false.
                boolean success = payResult.getSuccess() != null ? payResult.getSuccess() : false;
                String invoiceStatus = CashierBizKt.getInvoiceStatus(payResult);
                LogUtil.i("log_cashier", "js return success:" + success + ", invoiceStatus:" + invoiceStatus);

                // 订单仍为 created 状态时不跳转结果页
                if (!checkInvoiceStatusCreated(invoiceStatus)) {
                    // Success needs both the flag and a non-failed invoice status, so success true
                    // with a failed status takes the error path. A structured error goes to
                    // dealErrorCode, and without one a message is built from the result; a created
                    // invoice skips all of this because of the dialog above.
                    if (success && !CashierBizKt.isInvoiceStatusFailed(invoiceStatus)) {
                        paySuccess();
                    } else {
                        if (payResult.getError() != null) {
                            dealErrorCode(payResult.getError().getCode(), payResult.getError().getMessage());
                        } else {
                            payFailure(CashierBizKt.getErrorMessage(payResult));
                        }
                    }
                }
                // The returned JSON is logged on every RESULT_OK path that gets past the null
                // check.
                PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder()
                        .message("WebView 返回 json 数据：\n" + GsonCreator.create().toJson(payResult))
                        .fileName("CashierActivity").build());
            } else {
                PaymentSentryWrapperKt.finishTransactionError(SpanStatus.INTERNAL_ERROR);
            }
        } else if (requestCode == 3000) {
            // For request 3000, the intent's "type" extra picks the action, and any type not named
            // here queries the order.
            if (data == null) {
                payFailure("payment_failure_default_message");
                return;
            }
            String callBackType = data.getStringExtra("type");
            if (TextUtils.equals("check_order", callBackType)) {
                checkOrder();
            } else if (TextUtils.equals("payment_callback", callBackType)) {
                String url = data.getStringExtra("url");
                loadWebUrl(url);
            } else if (TextUtils.equals("redeem_callback", callBackType)) {
                // Redeem callbacks are routed by which voucher type string the data URI path
                // contains. A path that matches neither is ignored, while a missing URI or path
                // fails the transaction.
                if (data.getData() != null && data.getData().getPath() != null) {
                    String path = data.getData().getPath();
                    if (path.contains(AssetVoucher.TW_YIFUN.getType())) {
                        mViewModel.getAssetYifunCallback().setValue(data);
                    } else if (path.contains(AssetVoucher.TW_CULTURE_MONEY.getType())) {
                        mAssetCultureCoinView.handleRedeemCallback(data);
                    }
                } else {
                    PaymentSentryWrapperKt.finishTransactionError(SpanStatus.INTERNAL_ERROR);
                }
            } else {
                checkOrder();
            }
        } else {
            // Other request codes are passed to the view model.
            mViewModel.setActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void loadWebUrl(String url, byte[] postData, CardInfos cardInfos, String redirectJson) {
        // An empty URL is logged as a page error and nothing opens.
        if (TextUtils.isEmpty(url)) {
            LogUtil.d("log_cashier", "url is empty!");
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder()
                    .message("Webview url 为空")
                    .fileName("CashierActivity").build());
            return;
        }

        // A null redirectJson falls back to the submit result's redirect data as JSON; currency,
        // uninstalled tips and the stay flag also come from the stored submit result.
        if (redirectJson == null) {
            redirectJson = GsonCreator.create().toJson(mViewModel.getSubmitResultRedirectBean().data);
        }
        List<String> mediaCaptureHostWhiteList = mViewModel.getSubmitResultMediaCaptureHostWhiteList();
        PayWebViewActivity.start(
                CashierActivity.this,
                url,
                postData,
                cardInfos,
                mViewModel.getSubmitResultPriceInfo().currency,
                mViewModel.getSubmitResultRedirectBean().deeplinkUninstalledTips,
                redirectJson,
                mViewModel.getSubmitResultRedirectBean().stayCurrentPage,
                mediaCaptureHostWhiteList != null ? new ArrayList(mediaCaptureHostWhiteList) : null,
                false);

    }

    @Override
    public void postExecute(ExecuteEntity.PaymentDetailsBean paymentDetailsBean) {
        // Failures that the base chain does not take over dismiss the overlay and offer an order
        // query or order detail.
        mViewModel.postExecute(paymentDetailsBean).observe(this, new CashierObserverWithIndicator<ExecuteResultBean>() {
            @Override
            public boolean dealFailed(Resource<ExecuteResultBean> response) {
                boolean handled = super.dealFailed(response);
                if (!handled) {
                    CashierActivity.this.dismissProgressDialog();
                    showQueryOrderOrJumpOrderListDialog();
                }
                return handled;
            }

            @Override
            public void dealSuccess(@NonNull ExecuteResultBean result) {
                super.dealSuccess(result);
                // A null result or a failed invoice status both end in the same not-dealwith
                // failure key.
                if (result.result == null) {
                    payFailure("payment_failure_not_dealwith");
                    return;
                }
                mViewModel.getExecuteResult().setValue(result.result);
                if (CashierBizKt.isInvoiceStatusFailed(result.result.invoice_status)) {
                    payFailure("payment_failure_not_dealwith");
                    return;
                }
                // Counts as paid only when there is no gateway extra info and the invoice is not
                // still created; otherwise nothing happens here beyond the stored execute result.
                if (result.result.gateway_extra_info == null && !checkInvoiceStatusCreated(result.result.invoice_status)) {
                    paySuccess();
                }
            }
        });
    }

    @Override
    public void onDismiss(String tag) {
        // Any dismissed dialog or sheet also hides the keyboard.
        ScreenUtil.hideSoftInput(this);
    }

    @Override
    @NotNull
    public String getGaScreenName() {
        return "Cashier Screen";
    }

    @Override
    public boolean onResendSms(String smsDialogType) {
        LogUtil.d("log_cashier", "重新发送验证码，operationCode：" + smsDialogType);
        // Resending runs the whole pay flow again, starting with validation.
        startPayNow();
        ScreenUtil.hideSoftInput(this);
        return true;
    }

    @Override
    public boolean onSmsVerify(String smsDialogType, String smsCode) {
        // For the dialog types "12321" and "222" the code is stored in the same LiveData. "12321"
        // also hides the keyboard and returns true, "222" returns false, and any other type
        // returns true without storing anything.
        if (TextUtils.equals(smsDialogType, "12321")) {
            mViewModel.getVerifyUnionCardSmsCode().setValue(smsCode);
            ScreenUtil.hideSoftInput(this);
            return true;
        } else if (TextUtils.equals(smsDialogType, "222")) {
            mViewModel.getVerifyUnionCardSmsCode().setValue(smsCode);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden again each time the page comes back to the foreground.
        ScreenUtil.hideSoftInput(this);
    }

    @Subscribe
    public void onJumpThridPlatformPayingCallBack(JumpThridPlatformPayingEvent event) {
    }

    /**
     * 获取 TW redirect 数据并开始兑换
     */
    public void getRedirectData(String tw_redirectData) {
        // Fetches redirect data for the given string and, on success, hands it to the culture-coin
        // view to start the redemption.
        mViewModel.getRedirectData(tw_redirectData).observe(CashierActivity.this, new CashierObserverWithIndicator<TwRedirectDataResultBean>() {

            @Override
            public void dealSuccess(@NonNull TwRedirectDataResultBean result) {
                super.dealSuccess(result);

                mAssetCultureCoinView.startVoucherRedeem(result.getResult());
            }
        });
    }

    public void twRedeem(String voucherType, TwVoucherEntity entity) {
        // Failures send a tracking event with the error message before the base handling. Success
        // posts a checkout, shows a centred toast and sends the success event.
        mViewModel.twRedeem(voucherType, entity).observe(this, new CashierObserverWithIndicator<QueryResultBean>() {
            @Override
            public boolean dealFailed(Resource<QueryResultBean> response) {
                KTracker.triggerCustomEvent("Cashier.WenHuaBiRedeemResult", "Result", "Failed", "FailedReason",
                        response.getErrorMessage());
                return super.dealFailed(response);
            }

            @Override
            public void dealSuccess(@NonNull QueryResultBean result) {
                super.dealSuccess(result);
                postCheckout();
                ToastUtilsKt.showToastCenter(CashierActivity.this,
                        CashierActivity.this.getString(R.string._100647), 1);
                KTracker.triggerCustomEvent("Cashier.WenHuaBiRedeemResult", "Result", "Success");
            }
        });
    }

    @Override
    public void onTossLocalClick() {
        // The Toss page returns a map holding the chosen method key, pay plan and, for installment
        // plans, the installment count.
        TossCacheInfo tossCache = mViewModel.getTossCache();
        PageJumpBizKt.jumpTossOnlineBanking(CashierActivity.this,
                tossCache, data -> {
                    if (data instanceof Map) {
                        Map<String, Object> result = (Map<String, Object>) data;

                        String methodKey = (String) result.get("method_key");
                        String payPlan = (String) result.get("pay_plan");
                        // installment_plan is read only when the pay plan is an installment plan,
                        // otherwise it stays 0.
                        int installmentPlan = 0;
                        if (CashierBizKt.isTossInstallments(payPlan)) {
                            installmentPlan = (int) result.get("installment_plan");
                        }

                        // Stored as the cached default, so the Toss page can reopen with this
                        // choice.
                        tossCache.defaultSelected = new TossCacheInfo.DefaultSelected(methodKey, payPlan, installmentPlan);
                        mViewModel.setTossCache(tossCache);

                        // When full payment is flagged as unsupported (an explicit false), the
                        // UNIONPAY_IPP key is sent instead of the returned key; a null flag keeps
                        // the returned key.
                        if (Boolean.FALSE.equals(tossCache.supportFullPayment)) {
                            methodKey = MethodKey.UNIONPAY_IPP.getType();
                        }
                        mViewModel.getMethodKey().setValue(methodKey);
                        postCheckout(true);
                    }
                    return null;
                });
    }

    private boolean checkInvoiceStatusCreated(String invoiceStatus) {
        // Shows a non-cancelable dialog leading to order detail and returns true when the invoice
        // is still created; callers then skip their success and failure handling.
        if (CashierBizKt.isInvoiceStatusCreated(invoiceStatus)) {
            DialogManagerKt.showUnCancelableDialog(
                    CashierActivity.this,
                    getString(R.string._44874),
                    getString(R.string.dialog_order_go_back),
                    (dialog, which) -> jumpOrderDetail(), "", null);
            return true;
        }
        return false;
    }

    private void handleBackPressed() {
        // Fragments in this activity get the back press first.
        if (FragmentBackHandlerHelper.handleBackPress(this)) {
            return;
        }
        // Back is ignored while the progress overlay is shown, so a request in flight cannot be
        // abandoned this way.
        if (mProgressLayout.isShown()) {
            return;
        }


        // Non-direct entries, first entry and auto-submit go straight to order detail; otherwise
        // an exit dialog asks before leaving.
        if (!isDirectPop || isFirstEnter() || mViewModel.getAutoSubmit()) {
            jumpOrderDetail();
        } else {
            DialogManagerKt.showTipsDialog(
                    CashierActivity.this,
                    R.string.cashier_page_exit_dialog_content,
                    R.string.cashier_page_exit_dialog_cancel,
                    (dialog, which) -> jumpOrderDetail(),
                    R.string.cashier_page_exit_dialog_continue);
        }
        // The back-button click is tracked only for non-direct entries.
        if (!isDirectPop) {
            ClickEventRegistry.Companion.on(this).componentName("Toolbar").click("TopNavigation.BackButton");
        }
    }

    private void handleCheckOrder(String invoiceGuid, String eventStatus, QueryResultBean result) {
        // A null result leaves for the order list.
        if (result.result == null) {
            PageJumpBizKt.jumpOrderListPage(this);
            return;
        }

        final String invoiceStatus = result.result.invoice_status;

        // COMPLETE and PENDING both count as paid.
        if (CashierBizKt.isInvoiceStatus(invoiceStatus, InvoiceStatus.COMPLETE)
                || CashierBizKt.isInvoiceStatus(invoiceStatus, InvoiceStatus.PENDING)) {

            paySuccess();

        } else if (CashierBizKt.isInvoiceStatus(invoiceStatus, InvoiceStatus.CREATED)) {

            // "yes" marks the re-query made after the user confirmed the payment; if the invoice
            // is still created it then goes to order detail. Otherwise a non-cancelable dialog
            // either re-queries with "yes" or checks the payment.
            if (TextUtils.equals(eventStatus, "yes")) {
                jumpOrderDetail();
            } else {
                DialogManagerKt.showUnCancelableDialog(
                        CashierActivity.this,
                        getString(R.string._173931),
                        getString(R.string._173932),
                        (dialog, which) -> {
                            checkOrder(invoiceGuid, "yes");
                            KTracker.triggerCustomEvent("CashierPaymentResultConfirmPopup.ConfirmBtn");
                        },
                        getString(R.string._173933),
                        (dialog, which) -> {
                            checkPayment();
                            KTracker.triggerCustomEvent("CashierPaymentResultConfirmPopup.CancelBtn");
                        });
                KTracker.triggerCustomEvent("CashierPaymentResultConfirmPopup", "order_id", CashierDataCache.getOrderNo());
            }

        } else if (CashierBizKt.isInvoiceStatus(invoiceStatus, InvoiceStatus.FAILED)) {

            // A failed invoice checks the payment, which posts a new checkout when the status is
            // cancel.
            checkPayment();

        } else {
            PageJumpBizKt.jumpOrderListPage(this);
        }
    }

    private void handleCheckoutResponse(final CheckoutResultBean.ResultBean bean) {
        // Missing data is only logged, and the page is left as it was.
        if (bean == null || bean.payment_info == null) {
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder()
                    .apiName(ApiName.Checkout.toString())
                    .message("剩余时间、支付价格、汇率转换、支付方式 显示异常，payment_info 为空")
                    .fileName("CashierActivity").build());
        } else if (mViewModel.getAutoSubmit()) {
            // Auto-submit hides the bottom bar and submits at once, without drawing the checkout
            // data.
            mBottomlayout.setVisibility(View.INVISIBLE);
            postSubmit();
            KTracker.triggerCustomEvent("Cashier.PayBtn", "PaymentMethod", "Freepay_checkout");
        } else if (mViewModel.getInvoiceInfo().existPayment) {
            // When a payment already exists its invoice is queried, and the page is still drawn
            // under any result dialog.
            checkOrder(mViewModel.getInvoiceInfo().invoiceGuid, null);

            setCheckoutData(bean);
        } else {
            mBottomlayout.setVisibility(View.VISIBLE);

            setCheckoutData(bean);
        }
    }

}
