/*
 * Drives the checkout screen. It reads a settlement type and an optional cart id from the
 * launching Intent and builds a PayPresent with this activity as its view. It then shows the
 * account, cart, settlement and payment-method data passed back through the IPayView methods.
 * Pressing pay starts an animated countdown; when it completes, goInPayState asks the presenter to
 * generate the order. From there, results arrive through Braintree nonce callbacks, the PayPal
 * activity result, a 3DS redirect, or JavaScript prompts from the embedded WebView. mProcess and
 * the per-gateway in-pay and can-back flags are shared state that decide what the pay button, the
 * title buttons and back presses do, and canclePay resets all of them. bindEvent registers with
 * EventBus and the local pay-success receiver, and onDestroy undoes both and stops the PayPal
 * service that initData started.
 */
package com.ralvonex.models.pay.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.crashlytics.android.Crashlytics;
import com.dravoro.baselibrary.net.netbeans.CreditCartBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.baselibrary.views.KTextView;
import com.dravoro.baselibrary.views.DravoroTitleView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.AccountInfosBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.entity.JsResponseErrorEntity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.models.pay.model.PayModel;
import com.ralvonex.models.pay.present.PayPresent;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.AccountInfosView;
import com.ralvonex.view.NormalInfoView;
import com.ralvonex.view.PayRootScrollView;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.SpaceDividerView;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.dialog.PhoneNumberVerifyDialog;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * Because the activity implements the Braintree nonce, error and cancel listeners, the SDK reports
 * straight back here. onCancel and onError both end in payFailed, and a created nonce is routed by
 * the selected gateway.
 */
public class PayActivity extends BaseActivity implements IPayView,
        PaymentMethodNonceCreatedListener, BraintreeErrorListener, BraintreeCancelListener {

    private static final String TAG                                 = PayActivity.class.getSimpleName();
    /**
     * Intent extra key for the cart id. It is read with a default of -1, so a launch through
     * payWithShopc, which never sets it, reaches the presenter as -1.
     */
    private static final String SHOPPING_CART_ID                    = "shopping_cart_id";
    /**
     * Intent extra key for the settlement type. checkIntentData only accepts
     * SETTLEMET_TYPE_SHOPPINGCART or SETTLEMET_TYPE_INSTANT, so any other value, or a missing
     * extra read as -1, makes initData throw.
     */
    public static final  String SETTLEMET_TYPE                      = "settlemet_type";
    public static final  int    SETTLEMET_TYPE_SHOPPINGCART         = 0;
    public static final  int    SETTLEMET_TYPE_INSTANT              = 1;
    /**
     * mProcess is -1 once the countdown has finished or the phone has been verified and the order
     * is being generated. With -1 the pay-button click matches neither branch and a back press
     * falls through every branch of onBackPressed, so both are ignored until canclePay sets 0
     * again.
     */
    public static final  int    PROCESS_CODE_START_PAY              = -1;
    /**
     * 0 is the idle state. Values 1 to 99 are countdown ticks, also written to pb_pay as its
     * progress, and reaching 100 hands over to goInPayState.
     */
    public static final  int    PROCESS_CODE_PREPARE_PAY            = 0;
    /**
     * Request codes matched in onActivityResult. The special-info, add-card and coupon branches
     * only act on RESULT_OK; the PayPal branch handles every result code, treating anything but
     * RESULT_OK as a failed payment.
     */
    public static final  int    REQUEST_CODE_GET_SPECIALINFO        = 3;
    public static final  int    REQUEST_CODE_ADD_CREDITCARD         = 4;
    public static final  int    REQUEST_CODE_USE_COUPON             = 5;
    public static final  int    REQUEST_CODE_ANDROIDPAY             = 7;
    public static final  int    REQUEST_CODE_PAYPAL                 = 9;
    public static final  int    REQUEST_CODE_3DS                    = 10;
    /**
     * Action for the local broadcast that mPaySuccessReceiver listens for; receiving it finishes
     * this activity.
     */
    public static final  String PAY_SUCCESS_ACTION                  = "pay_success_action";

    /**
     * For each web gateway, mIsIn...Pay marks that its page is shown and makes onBackPressed ask
     * the presenter about the order. mCan...Back stays false until a delayed runnable (8000 ms
     * after loading, or 3000 ms from delayBackable) sets it, so early back presses are dropped.
     * canclePay clears all six.
     */
    private boolean mCanCyberSourceBack      = false;
    private boolean mIsInCyberSourcePay      = false;
    private boolean mCanStripe3DSBack        = false;
    private boolean mIsInStripe3DSPay        = false;
    private boolean mCanAdyenBack            = false;
    private boolean mIsInAdyenPay            = false;
    /**
     * Makes threeDsVerifySuccess run once per Stripe 3DS session. The redirect can be seen both in
     * onPageStarted and in onNewIntent, and only the first one sends the source id. loadStripe3DS
     * sets it back to false.
     */
    private boolean mIsStripe3DsVerifyFinish = false;

    private DravoroTitleView          ktv_title;
    private LinearLayout            ll_addcreditcard;
    private LinearLayout            ll_coupon;
    private LinearLayout            ll_integral;
    private EditText                mEtvUserinfoFocoused;
    private RecyclerView            rv_payment;
    private TextView                tv_totaldollar;
    private KTextView               mCreditTv;
    private KTextView               tv_pay;
    private ProgressBar             pb_pay;
    private PriceView               tv_totalprice;
    private PriceView               tv_totalpay;
    private PriceView               mPvFirstCouponPrice;
    private PriceView               mPvSecondCouponPrice;
    private KTextView               mTvFirstCoupon;
    private KTextView               mTvSecondCoupon;
    private LinearLayout            mLlFirstCoupon;
    private LinearLayout            mLlSecondCoupon;
    private TextView                tv_totalprice_item;
    private PriceView               tv_totalintegral;
    /**
     * Focus anchors. checkInfosForPay focuses et_focus before validating, and initTotalPayInfo
     * focuses one of the two when mShouldScrollBottom is set, depending on whether the total-pay
     * row is visible.
     */
    private AppCompatEditText       et_focus;
    private AppCompatEditText       et_focus2;
    private ImageButton             iv_integral;
    private SwitchCompat            sc_integral;
    private SpaceDividerView        sdv_integral;
    private AccountInfosView        aiv_account_infos;
    private LinearLayout            ll_totalpay;
    private SpaceDividerView        sdv_coupon;
    private LinearLayout            ll_getintegral;
    /**
     * Overlay made visible on each countdown tick while scrolling is disabled. goInPayState and
     * canclePay hide it and allow scrolling again.
     */
    private View                    iv_bg;
    private PayRootScrollView       mRootScrollView;
    private FrameLayout             mFlWebviewPay;
    private WebView                 mPayWebView;
    private ProgressBar             mPayProgressbar;
    private LoadIndicatorView       mLoadIndicator;
    private ImageView               mImvAddCredit;
    private KTextView               mTvAddCredit;
    private LinearLayout            ll_normalinfo;
    private TextView                tv_normalinfo;
    private PayPresent mPayPresent;

    /**
     * Created on the first initPayType call and reused after that. Until it exists,
     * getCurPayGateway returns "" and seletPayType does nothing.
     */
    private                 PayPaymentMethodAdapter mMethodAdapter ;
    /**
     * Set to true when a coupon result comes back or the credit switch is turned on.
     * initTotalPayInfo reads it to move focus to an anchor field.
     */
    private boolean  mShouldScrollBottom =false;
    private int     mProcess    = PROCESS_CODE_PREPARE_PAY;
    /**
     * Carries the countdown ticks and the delayed back-enabling runnables. onDestroy removes
     * everything still queued on it.
     */
    private Handler mHandler    = new Handler();
    /**
     * Finishes the screen when PAY_SUCCESS_ACTION arrives. It is registered with
     * LocalBroadcastManager in bindEvent and unregistered in onDestroy, so only local broadcasts
     * reach it.
     */
    private BroadcastReceiver mPaySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "支付完成广播");
            finish();
        }
    };


    @Override
    protected void initView() {
        // The layout has to be set before the findViewById calls below. initWebView also needs
        // mPayWebView and mPayProgressbar to be bound first, because its chrome client updates the
        // progress bar.
        setContentView(R.layout.activity_pay);
        MixpanelUtil.savePaymentStartTime();
        mLoadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
        ktv_title = (DravoroTitleView) findViewById(R.id.pay_ktv_title);
        ll_normalinfo = (LinearLayout) findViewById(R.id.pay_ll_normalinfo);
        tv_normalinfo = (TextView) findViewById(R.id.pay_tv_normalinfo);
        ll_addcreditcard = (LinearLayout) findViewById(R.id.pay_ll_addcreditcard);
        mImvAddCredit = (ImageView) findViewById(R.id.pay_imv_addcreditcard);
        mTvAddCredit = (KTextView) findViewById(R.id.pay_tv_addcreditcard);
        ll_integral = (LinearLayout) findViewById(R.id.pay_ll_integral);
        ll_coupon = (LinearLayout) findViewById(R.id.pay_ll_coupon);
        mEtvUserinfoFocoused = (EditText) findViewById(R.id.pay_etv_userinfo_focoused);
        rv_payment = (RecyclerView) findViewById(R.id.pay_rv_payment);
        tv_totaldollar = (TextView) findViewById(R.id.pay_tv_totaldollar);
        mCreditTv = (KTextView) findViewById(R.id.credit_tv);
        tv_pay = (KTextView) findViewById(R.id.pay_tv_pay);
        pb_pay = (ProgressBar) findViewById(R.id.pay_pb_pay);
        tv_totalprice = (PriceView) findViewById(R.id.pay_tv_totalprice);
        tv_totalpay = (PriceView) findViewById(R.id.pay_tv_totalpay);
        mPvFirstCouponPrice = (PriceView) findViewById(R.id.pay_tv_savecoupon);
        mTvFirstCoupon = (KTextView) findViewById(R.id.pay_tv_coupon);
        mLlSecondCoupon = (LinearLayout) findViewById(R.id.pay_ll_second_coupon);
        mLlFirstCoupon = (LinearLayout) findViewById(R.id.pay_ll_first_coupon);
        mTvSecondCoupon = (KTextView) findViewById(R.id.pay_tv_second_coupon);
        mPvSecondCouponPrice = (PriceView) findViewById(R.id.pay_pv_second_savecoupon);
        tv_totalprice_item = (TextView) findViewById(R.id.pay_tv_totalprice_item);
        tv_totalintegral = (PriceView) findViewById(R.id.pay_tv_totalintegral);
        et_focus = (AppCompatEditText) findViewById(R.id.pay_et_focus);
        et_focus2 = (AppCompatEditText) findViewById(R.id.pay_et_focus2);
        iv_integral = (ImageButton) findViewById(R.id.pay_iv_integral);
        sc_integral = (SwitchCompat) findViewById(R.id.pay_sc_integral);
        sdv_integral = (SpaceDividerView) findViewById(R.id.pay_sdv_integral);
        aiv_account_infos = (AccountInfosView) findViewById(R.id.pay_account_infos);
        ll_totalpay = (LinearLayout) findViewById(R.id.pay_ll_totalpay);
        sdv_coupon = (SpaceDividerView) findViewById(R.id.pay_sdv_coupon);
        ll_getintegral = (LinearLayout) findViewById(R.id.pay_ll_getintegral);
        iv_bg = findViewById(R.id.pay_iv_bg);
        mRootScrollView = (PayRootScrollView) findViewById(R.id.pay_nsv_scroll);
        mPayWebView = (WebView) findViewById(R.id.pay_webview);
        mPayProgressbar = (ProgressBar) findViewById(R.id.pay_webview_progressbar);
        mFlWebviewPay = (FrameLayout) findViewById(R.id.pay_fl_webview_pay);
        initWebView();
        GTMUtils.pushScreenName(ScreenConstant.PAY_PAYMENT_PAGE);

    }

    @Override
    protected void initData() {
        // Turns off nested scrolling on the RecyclerView so the payment-method list moves with the
        // outer PayRootScrollView instead of scrolling on its own.
        rv_payment.setNestedScrollingEnabled(false);
        // Both extras default to -1 when absent. A missing settlement type is rejected right away
        // by checkIntentData.
        int settlemetTypeId = getIntent().getIntExtra(SETTLEMET_TYPE, -1);
        int shoppingcartId = getIntent().getIntExtra(SHOPPING_CART_ID, -1);
        // Validation runs before the presenter is built, so a badly formed launch throws before
        // any loading starts.
        checkIntentData(settlemetTypeId, shoppingcartId);
        // The presenter gets this activity as both context and view, plus the two Intent values.
        // Every later call in this class goes through this instance.
        mPayPresent = new PayPresent(this, this, settlemetTypeId, shoppingcartId);
        // Starts loading the screen data. This is the same call the load indicator's reload
        // listener repeats after a failure.
        mPayPresent.loadInfos();
        // The PayPal service runs for the lifetime of this activity; onDestroy stops it.
        startPayPlaService();
    }

    private void checkIntentData(int settlemetTypeId, int shoppingcartId) {
        // Only 0 (cart checkout) and 1 (instant booking) pass. For example, a launch with no
        // SETTLEMET_TYPE extra reads -1 and reaches the throw below.
        if (settlemetTypeId == SETTLEMET_TYPE_INSTANT || settlemetTypeId == SETTLEMET_TYPE_SHOPPINGCART) {
        } else {
            throw new RuntimeException("Intent中结算方式传值错误");
        }

        if (shoppingcartId == SETTLEMET_TYPE_INSTANT && shoppingcartId == -1) {
            throw new RuntimeException("立即预定的Intent中没有传购物车ID");
        }
    }

    @Override
    protected void bindEvent() {
        // Registration lets onVerifySuccessEvent receive
        // PhoneNumberVerifyDialog.VerifySuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mPayPresent.loadInfos();
            }
        });

        // The title's left button goes through onBackPressed, so the same web-pay and countdown
        // gating applies as for the system back key.
        ktv_title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ktv_title.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help is only opened while idle. During the countdown startPay has hidden this
                // button, and while the order is generated mProcess is -1.
                if (mProcess == PROCESS_CODE_PREPARE_PAY) {
                    HelpCentreActivity.goPayHelpe(PayActivity.this);
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Screen Common Questions Clicked");
                }
            }
        });

        ll_addcreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens card management through the presenter. An added card returns here as
                // REQUEST_CODE_ADD_CREDITCARD in onActivityResult.
                mPayPresent.editeCreditCard(PayActivity.this);
                GTMUtils.pushScreenName(ScreenConstant.MANAGER_CARD_PAGE);
            }
        });

        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayPresent.goUseCoupon(PayActivity.this);
                GTMUtils.pushScreenName(ScreenConstant.APPLY_PROMO_CODE_PAGE);
                GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Use Promo Code Button Clicked");
            }
        });

        tv_totaldollar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explains the currency notice. The notice itself is only visible when
                // initSettlementInfo found a differing pay currency with a positive amount.
                showDialog(R.string.pay_second_version_paying_in_usd_title, R.string.pay_second_version_paying_in_usd_msg);
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs on every click, including a click meant to cancel. mProcess 0
                // starts the countdown, 1 to 99 cancels it, and -1 matches neither branch, so
                // nothing happens while the order is generated. A cancel click on an invalid form
                // counts as a failed attempt and does not cancel.
                if (checkInfosForPay()) {
                    if (mProcess > PROCESS_CODE_PREPARE_PAY) {
                        canclePay();
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked", "Failed");
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Canceled");
                    } else if (mProcess == PROCESS_CODE_PREPARE_PAY) {
                        startPay();
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked", "Proceeded");
                    }
                } else {
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked", "Failed");
                }
            }
        });

        iv_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explains credits. This button is only visible when initCreditInfo found no
                // credits applied and fewer than 10 credits in total.
                new DravoroMaterialDialog.Builder(PayActivity.this).title(PayActivity.this.getString(R.string.pay_prompt_credit_title))
                        .content(PayActivity.this.getString(R.string.pay_prompt_credit_message))
                        .positiveButton(PayActivity.this.getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });

        // Registered last in bindEvent and unregistered in onDestroy, so the receiver can finish
        // the screen at any time after event binding.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPaySuccessReceiver, new IntentFilter(PAY_SUCCESS_ACTION));
    }

    /**
     * Runs the countdown only if the presenter's environment check passes. Removing pending
     * callbacks first keeps a second start from running two tick chains, which would add 2 per 30
     * ms. Hiding both title buttons blocks help and back until canclePay shows them again.
     */
    private void startPay() {
        if (mPayPresent.checkPayEnviroment()) {
            mHandler.removeCallbacks(mlpRunnable);
            mHandler.postDelayed(mlpRunnable, 30);
            ktv_title.getRightImageBtn().setVisibility(View.INVISIBLE);
            ktv_title.getLeftImageBtn().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void canclePay() {
        iv_bg.setVisibility(View.GONE);
        mRootScrollView.setCanScroll(true);
        mHandler.removeCallbacks(mlpRunnable);
        mProcess = PROCESS_CODE_PREPARE_PAY;
        ktv_title.getRightImageBtn().setVisibility(View.VISIBLE);
        ktv_title.getLeftImageBtn().setVisibility(View.VISIBLE);
        pb_pay.setProgress(mProcess);
        tv_pay.setText(getResources().getString(R.string.pay_second_version_pay_button));
        mIsInCyberSourcePay = false;
        mIsInStripe3DSPay = false;
        mIsInAdyenPay = false;
        mCanCyberSourceBack = false;
        mCanStripe3DSBack = false;
        mCanAdyenBack = false;
    }

    @Override
    public GenerateOrderEntity.mTravellerInfo getContactInfosForPay() {
        GenerateOrderEntity.mTravellerInfo travellerInfo = new GenerateOrderEntity.mTravellerInfo();
        AccountInfosBean accountInfosBean = aiv_account_infos.getAccountInfos();
        travellerInfo.first_name = accountInfosBean.firstName;
        travellerInfo.family_name = accountInfosBean.familyName;
        travellerInfo.mobile = accountInfosBean.mobile;
        travellerInfo.title = accountInfosBean.title;
        travellerInfo.travel_country = accountInfosBean.country;
        travellerInfo.traveller_email = accountInfosBean.travellerEmail;
        return travellerInfo;
    }


    @Override
    public String getMobile() {
        return aiv_account_infos.getAccountInfos().mobile;
    }

    @Override
    public void showSettlementChangeDialog(DravoroMaterialDialog.OperationButtonListener onPositive) {
        new DravoroMaterialDialog.Builder(this).content(R.string.pay_settlement_change_msg)
                .positiveButton(getString(R.string.phonenumused_dialog_bt_enter), onPositive)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public List<GenerateOrderEntity.mShoppingcartTicketInfos> getOtherInfosForPay() {
        List<GenerateOrderEntity.mShoppingcartTicketInfos> infosList = new ArrayList<>();
        for (int i = 0; i < ll_normalinfo.getChildCount(); i++) {
            NormalInfoView normalInfoView = (NormalInfoView) ll_normalinfo.getChildAt(i);
            List<OtherInfoShowEntity> otherInfos = normalInfoView.getOtherInfos();
            GenerateOrderEntity.mShoppingcartTicketInfos info = new GenerateOrderEntity.mShoppingcartTicketInfos();
            List<GenerateOrderEntity.mOtherInfos> other_infos = new ArrayList<>();
            info.shoppingcart_id = normalInfoView.getShoppingCardId();
            for (OtherInfoShowEntity showEntity : otherInfos) {
                GenerateOrderEntity.mOtherInfos otherInfo = new GenerateOrderEntity.mOtherInfos();
                otherInfo.content = showEntity.otherInfos.content;
                otherInfo.id = showEntity.otherInfos.id;
                otherInfo.traveler_no = showEntity.otherInfos.traveler_no;
                otherInfo.type_id = showEntity.otherInfos.type_id;
                other_infos.add(otherInfo);
            }
            info.other_infos = other_infos;
            infosList.add(info);
        }

        return infosList;
    }

    /**
     * Reached when a countdown tick reaches 100, or directly when phone verification succeeds.
     * Setting mProcess to -1 makes the pay button and the idle back branch ignore input while the
     * presenter generates the order; the overlay is hidden and scrolling restored first.
     */
    private void goInPayState()
    {
        iv_bg.setVisibility(View.GONE);
        mRootScrollView.setCanScroll(true);
        mProcess = PROCESS_CODE_START_PAY;
        tv_pay.setText(getResources().getString(R.string.pay_second_version_pay_button_processing));
        mPayPresent.generateOrder();
    }


    /**
     * After the phone is verified, the screen goes straight into the paying state without another
     * countdown.
     */
    @Subscribe
    public void onVerifySuccessEvent(final PhoneNumberVerifyDialog.VerifySuccessEvent event) {
        LogUtil.d(TAG, "手机号码验证成功验证成功事件");
        goInPayState();
        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Phone Verified Successfully" );
    }

    /**
     * The checks run in a fixed order: the cart rows' extra info, then the account form, then the
     * selected gateway. The first failure stops the chain and records a missing-information event;
     * only a failed account check moves focus to the user-info field. Focus is moved to et_focus
     * before any check runs.
     */
    private boolean checkInfosForPay() {
        boolean canPay = false;
        et_focus.setFocusable(true);
        et_focus.requestFocus();
        et_focus.setFocusableInTouchMode(true);
        if (!checkIsOtherInfosFilled()) {
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Missed Required Information" );
        } else if (!aiv_account_infos.checkInfos()) {
            mEtvUserinfoFocoused.requestFocus();
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Missed Required Information" );
        } else if (!mPayPresent.checkGateWayForPay(this, rv_payment)) {
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Missed Required Information" );
        } else {
            canPay = true;
        }
        return canPay;
    }

    /**
     * Finds the first row whose checkInfos fails and shows the toast against that row's title
     * field. With no rows, or when all rows pass, it returns true.
     */
    private boolean checkIsOtherInfosFilled() {
        int emptyIndex = -1;
        for (int i = 0; i < ll_normalinfo.getChildCount(); i++) {
            NormalInfoView normalInfoView = (NormalInfoView) ll_normalinfo.getChildAt(i);
            if (!normalInfoView.checkInfos()) {
                emptyIndex = i;
                break;
            }
        }
        if (emptyIndex != -1) {
            View et = ll_normalinfo.getChildAt(emptyIndex).findViewById(R.id.normalinfo_et_title);
            ToastUtil.showToast(this, R.string.pay_second_version_enter_requirements, et);
            return false;
        }
        return true;
    }

    /**
     * Instant booking carries the cart id together with settlement type 1.
     */
    public static final void payWithInstant(Activity context, int shoppingCartId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(SHOPPING_CART_ID, shoppingCartId);
        intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_INSTANT);
        context.startActivity(intent);
    }

    /**
     * Cart checkout sets only settlement type 0, so the activity reads the cart id as -1.
     */
    public static final void payWithShopc(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_SHOPPINGCART);
        context.startActivity(intent);
    }



    @Override
    public void initShopcCartInfos(List<PayShoppingcartItems> list) {
        // Clearing first makes repeated calls rebuild the list instead of appending to it. Every
        // row except the last is bound with true and the last with false. For each cart id, extra
        // info the presenter has cached is pushed back into the new row, so entries survive a
        // reload.
        ll_normalinfo.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            NormalInfoView normalInfoView = new NormalInfoView(this);
            if (i == list.size() - 1) {
                normalInfoView.bindDataOnView(list.get(i), false, i);
            } else {
                normalInfoView.bindDataOnView(list.get(i), true, i);
            }
            List<OtherInfoShowEntity> cacheOtherInfos = mPayPresent.getOtherInfos(list.get(i).shoppingcart_id);
            if (cacheOtherInfos != null && !cacheOtherInfos.isEmpty()) {
                normalInfoView.updateViews(cacheOtherInfos, list.get(i).shoppingcart_id);
            }
            ll_normalinfo.addView(normalInfoView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole result handling is wrapped in a try block, so any exception, such as a missing
        // result Intent on an OK result, finishes the activity.
        try {
            if (requestCode == REQUEST_CODE_GET_SPECIALINFO && resultCode == RESULT_OK) {
                @SuppressWarnings("unchecked") List<OtherInfoShowEntity> otherInfos = (List<OtherInfoShowEntity>) data.getSerializableExtra("intent_data_otherinfo");
                // The row position defaults to -1 when the extra is missing. updateNormalInfos
                // then gets no child view, the resulting exception is caught below, and the
                // activity finishes.
                int position = data.getIntExtra("intent_data_otherinfo_position", -1);
                String shoppingCardId = data.getStringExtra("intent_data_shopping_card_id");
                updateNormalInfos(otherInfos, position, shoppingCardId);
                // The row's view is updated first, and then the presenter caches the same list
                // under the cart id; initShopcCartInfos restores rows from that cache.
                mPayPresent.saveOtherInfos(shoppingCardId, otherInfos);
            } else if (requestCode == REQUEST_CODE_ADD_CREDITCARD && resultCode == RESULT_OK) {
                String card_numberStr = data.getStringExtra("intent_data_card_number");
                String card_cvvStr = data.getStringExtra("intent_data_cvv");
                String card_expirationStr = data.getStringExtra("intent_data_expiration");
                String card_type = data.getStringExtra("intent_data_client_type");
                String save_credit_card = data.getStringExtra("intent_data_save_creditcard");
                PaySettlementInfo settlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlementinfo_coupon");

                // The card details come back as plain Intent strings. Here they are wrapped in a
                // card bean marked with pay type "braintree" before being handed, with the raw
                // number, CVV and expiry, to the presenter.
                CreditCartBean ccb = new CreditCartBean();
                CreditCartBean.cReditcards creditCard = ccb.new cReditcards();
                creditCard.credit_card_number = card_numberStr;
                creditCard.card_type = card_type;
                creditCard.pay_type = "braintree";
                mPayPresent.addNewCreditcard(creditCard, settlementInfo, card_numberStr, card_cvvStr, card_expirationStr, save_credit_card);
            } else if(requestCode == REQUEST_CODE_USE_COUPON && resultCode == RESULT_OK){
                PaySettlementInfo paySettlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlementinfo_coupon");
                // The flag is set before the presenter updates the settlement, so initTotalPayInfo
                // moves focus to an anchor when it re-renders.
                mShouldScrollBottom =true;
                mPayPresent.updatePaySettlementInfo(paySettlementInfo);
            } else if (requestCode == REQUEST_CODE_PAYPAL) {
                if (resultCode == RESULT_OK) {
                    // A confirmation that is missing, or any result other than RESULT_OK, becomes
                    // payFailed, which resets the countdown state and hides the web page.
                    PaymentConfirmation confirm =
                            data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                    if (confirm != null) {
                        ProofOfPayment proofOfPayment = confirm.getProofOfPayment();
                        mPayPresent.sendPalPalToken2Server(proofOfPayment.getPaymentId());
                    } else {
                        payFailed();
                    }
                } else {
                    payFailed();
                }
            } else if (resultCode == 6) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void initAccountInfos(AccountInfosBean accountInfosBean) {
        aiv_account_infos.bindDataOnView(accountInfosBean);
    }

    /**
     * Rendering starts with the credit switch and the subtotal/total rows, then the coupon rows,
     * credits section, totals, currency notice and earned-credits line, all from one settlement
     * object.
     */
    @Override
    public void initSettlementInfo(PaySettlementInfo settlementInfo, int shopcItemCount) {
        initCreditInfo(settlementInfo);
        initTotalPayInfo(settlementInfo, shopcItemCount);

        Double firstCoupon = StringUtil.convertToDouble(settlementInfo.coupon_first_discount, 0D);
        Double secondCoupon = StringUtil.convertToDouble(settlementInfo.coupon_second_discount, 0D);
        // A second discount that is 0, empty or unparseable gives the single-coupon layout, where
        // the discount price shows only if coupon_used is non-empty. With a second discount such
        // as "5.00", both rows are used with their own labels, and the first row is hidden if its
        // discount parses to 0.
        if (secondCoupon == 0) {
            if (TextUtils.isEmpty(settlementInfo.coupon_used)) {
                mPvFirstCouponPrice.setVisibility(View.GONE);
            } else {
                mPvFirstCouponPrice.setVisibility(View.VISIBLE);
                mPvFirstCouponPrice.setSubPrice(settlementInfo.coupon_discount);
            }
            mTvFirstCoupon.setText(R.string.pay_second_version_promo_code_discount);
            mLlSecondCoupon.setVisibility(View.GONE);
            mLlFirstCoupon.setVisibility(View.VISIBLE);
        } else {
            mLlSecondCoupon.setVisibility(View.VISIBLE);
            mPvFirstCouponPrice.setVisibility(View.VISIBLE);
            mTvFirstCoupon.setText(settlementInfo.coupon_first_desc);
            mTvSecondCoupon.setText(settlementInfo.coupon_second_desc);
            mPvFirstCouponPrice.setSubPrice(settlementInfo.coupon_first_discount);
            mPvSecondCouponPrice.setSubPrice(settlementInfo.coupon_second_discount);
            if (firstCoupon == 0) {
                mLlFirstCoupon.setVisibility(View.GONE);
            } else {
                mLlFirstCoupon.setVisibility(View.VISIBLE);
            }
        }
        int total_credits = settlementInfo.total_credits;
        // The credits section and its divider are hidden when the account has no credits (0 or
        // below).
        if (total_credits <= 0) {
            sdv_integral.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
        } else {
            sdv_integral.setVisibility(View.VISIBLE);
            ll_integral.setVisibility(View.VISIBLE);
        }
        tv_totalprice.setPrice(settlementInfo.total_price);
        tv_totalpay.setPrice(settlementInfo.total_pay_price);
        Double user_pay_total_price_double;
        // A null or non-numeric pay amount counts as 0, which hides the currency notice.
        try {
            user_pay_total_price_double = Double.valueOf(settlementInfo.user_pay_total_price);
        } catch (Exception e) {
            user_pay_total_price_double = 0D;
        }
        // The notice shows only when the pay currency text differs from the listing currency and
        // the pay amount is above 0. For example, if the two currency strings match, the notice is
        // hidden and cleared even for a large amount.
        if (!TextUtils.equals(settlementInfo.user_pay_currency, settlementInfo.currency) && user_pay_total_price_double > 0) {
            tv_totaldollar.setVisibility(View.VISIBLE);

            String symbolMoney = getUserPayNoticeText(settlementInfo.user_pay_currency, StringUtil.formatePrice(settlementInfo.user_pay_total_price));

            String notice = getResources().getString(R.string.pay_second_version_payment_amount_bank, symbolMoney);
            SpannableString ssNotice = new SpannableString(notice);
            int start, end;
            // The span range depends on the language. Outside English it covers the raw
            // user_pay_total_price string, and in English it covers the whole formatted
            // amount-plus-currency text. If that substring is not found, indexOf gives -1, setSpan
            // throws, and the catch below shows the notice without colour.
            if (LanguageBiz.isNotEnLanguage()) {
                start = notice.indexOf(settlementInfo.user_pay_total_price);
                end = start + settlementInfo.user_pay_total_price.length();
            } else {
                start = notice.indexOf(symbolMoney);
                end = start + symbolMoney.length();
            }
            try {
                ssNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_choice_icon_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_totaldollar.setText(ssNotice);
            } catch (Exception e) {
                tv_totaldollar.setText(notice);
            }
        } else {
            tv_totaldollar.setVisibility(View.GONE);
            tv_totaldollar.setText("");
        }
        // credit_add_amount must be an integer string; Integer.valueOf is not guarded here. A
        // positive value shows the earned-credits line and 0 or less hides it.
        int credit_add_amount = Integer.valueOf(settlementInfo.credit_add_amount);
        if (credit_add_amount > 0) {
            ll_getintegral.setVisibility(View.VISIBLE);
            mCreditTv.setText(StringUtil.getCreditString(this, credit_add_amount));
            mCreditTv.setGravity(Gravity.CENTER);
        } else {
            ll_getintegral.setVisibility(View.GONE);
        }
    }

    /**
     * Language types 1, 3 and 4 each use their own CommonUtil currency-name lookup and put the
     * amount first, for example "12.00 <name>". Every other type puts the English currency name
     * first, for example "<name> 12.00".
     */
    private String getUserPayNoticeText(String userPayCurrency, String userPayPrice) {
        StringBuilder userPayNoticeSb = new StringBuilder();
        switch (LanguageBiz.getCurLanguageType()) {
            case 1:
                userPayNoticeSb.append(userPayPrice).append(" ").append(CommonUtil.getCnCurrencyName(userPayCurrency));
                break;
            case 4:
                userPayNoticeSb.append(userPayPrice).append(" ").append(CommonUtil.getKrCurrencyName(userPayCurrency));
                break;
            case 3:
                userPayNoticeSb.append(userPayPrice).append(" ").append(CommonUtil.getTwCurrencyName(userPayCurrency));
                break;
            default:
                userPayNoticeSb.append(CommonUtil.getEnCurrencyName(userPayCurrency)).append(" ").append(userPayPrice);
                break;
        }

        return userPayNoticeSb.toString();
    }


    /**
     * The 3DS flow can return by reopening this activity with a data URI. When it matches the
     * Stripe redirect, its "source" query parameter is sent on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (is3dsStripeRedirect(intent.getData())) {
            String sourceId = intent.getData().getQueryParameter("source");
            threeDsVerifySuccess(sourceId);
        }
    }

    /**
     * Whichever of onNewIntent and onPageStarted sees the redirect first submits the source id,
     * and the flag makes the second one return. The web page is hidden and blanked before the
     * token goes to the presenter.
     */
    private void threeDsVerifySuccess(String sourceId) {
        if (!mIsStripe3DsVerifyFinish) {
            mIsStripe3DsVerifyFinish = true;
            setWebViewPayGone();
            mPayPresent.sendCreditCardToken2Server(HMApi.STRIP_PAY, sourceId, true);
        }
    }

    /**
     * A redirect is recognised only by scheme "dravoro", host "user_pay_stripe" and a non-null
     * query. A null Uri is rejected, which protects intent.getData() in onNewIntent.
     */
    private boolean is3dsStripeRedirect(Uri uri) {
        return uri != null && uri.getQuery() != null && TextUtils.equals(uri.getScheme(), "dravoro") && TextUtils.equals(uri.getHost(), "user_pay_stripe");
    }

    /**
     * A simple information dialog with one confirm button and no action.
     */
    private void showDialog(@StringRes int title, @StringRes int content) {
        new DravoroMaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveButton(getString(R.string.make_sure), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    /**
     * With a discount above 0, the total-pay row and divider show, the subtotal turns black, and
     * the label counts items: 1 item uses the singular string and 2 or more the plural. With no
     * discount, the subtotal is the amount to pay, shown in orange with a generic label. The
     * anchor that is focused when mShouldScrollBottom is set differs between the two layouts.
     */
    private void initTotalPayInfo(PaySettlementInfo settlementInfo, int shopcItemCount) {
        Double total_discount = StringUtil.convertToDouble(settlementInfo.total_discount, 0D);
        if (total_discount > 0D) {
            ll_totalpay.setVisibility(View.VISIBLE);
            sdv_coupon.setVisibility(View.VISIBLE);
            tv_totalprice.setCurrencyTextColor(getResources().getColor(R.color.mainblack));
            tv_totalprice.setNumberTextColor(getResources().getColor(R.color.mainblack));
            if (shopcItemCount > 1) {
                tv_totalprice_item.setText(getResources().getString(R.string.pay_second_version_total_items, shopcItemCount));
            } else {
                tv_totalprice_item.setText(getResources().getString(R.string.pay_second_version_total_item, shopcItemCount));
            }

            if (mShouldScrollBottom) {
                et_focus.requestFocus();
            }
        } else {
            ll_totalpay.setVisibility(View.GONE);
            sdv_coupon.setVisibility(View.GONE);
            tv_totalprice.setCurrencyTextColor(getResources().getColor(R.color.actionsheet_orange));
            tv_totalprice.setNumberTextColor(getResources().getColor(R.color.actionsheet_orange));
            tv_totalprice_item.setText(getResources().getString(R.string.pay_second_version_payment_amount));
            if (mShouldScrollBottom) {
                et_focus2.requestFocus();
            }
        }

    }

    /**
     * The listener is cleared first because setChecked below would otherwise call useCredits again
     * for a state the settlement already reflects.
     */
    private void initCreditInfo(PaySettlementInfo result) {
        sc_integral.setOnCheckedChangeListener(null);
        int credit_use_amount = result.credit_use_amount;
        double credit_discount = StringUtil.convertToDouble(result.credit_discount, 0D);
        // Credits count as applied only when both the used amount and the parsed discount are
        // above 0, and then the discount is shown. Otherwise the switch is off. Fewer than 10
        // credits hides the switch and shows the info button with total_credits; for example, 8
        // credits shows 8 with no switch, while 25 credits shows the switch and
        // applicable_credits.
        if (credit_use_amount > 0 && credit_discount > 0D) {
            sc_integral.setVisibility(View.VISIBLE);
            iv_integral.setVisibility(View.GONE);
            sc_integral.setChecked(true);
            tv_totalintegral.setSubPrice(String.valueOf(credit_discount));
        } else {
            sc_integral.setChecked(false);
            if (result.total_credits < 10) {
                sc_integral.setVisibility(View.GONE);
                iv_integral.setVisibility(View.VISIBLE);
                tv_totalintegral.setNoPrice(getResources().getString(R.string.pay_second_version_available_credits, result.total_credits));
            } else {
                sc_integral.setVisibility(View.VISIBLE);
                iv_integral.setVisibility(View.GONE);
                tv_totalintegral.setNoPrice(getResources().getString(R.string.pay_second_version_available_credits, result.applicable_credits));
            }
        }

        // Only user toggles reach this listener. Turning credits on also asks initTotalPayInfo to
        // move focus once the presenter re-renders.
        sc_integral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mShouldScrollBottom =true;
                }
                mPayPresent.useCredits(isChecked);
            }
        });
    }

    @Override
    public void hideCreditCardOperateLl() {
        ll_addcreditcard.setVisibility(View.GONE);
    }

    @Override
    public void initPayType(List<CreditCartBean.cReditcards> methodBaenList, boolean haveCreditCard) {
        if (mMethodAdapter == null) {
            mMethodAdapter = new PayPaymentMethodAdapter(this, mPayPresent, methodBaenList);
            rv_payment.setLayoutManager(new LinearLayoutManager(this));
            rv_payment.setAdapter(mMethodAdapter);
        } else {
            mMethodAdapter.updateData(methodBaenList);
        }

        if (haveCreditCard) {
            mImvAddCredit.setVisibility(View.GONE);
            mTvAddCredit.setText(R.string.pay_second_version_edit_credit_card);
        } else {
            mImvAddCredit.setVisibility(View.VISIBLE);
            mTvAddCredit.setText(R.string.pay_second_version_add_credit_card);
        }
    }


    @Override
    public void seletPayType(int position) {
        if (mMethodAdapter != null) {
            mMethodAdapter.selectPayType(position);
        }
    }


    @Override
    public void showCreditCardSelectDialog(List<CreditCartBean.cReditcards> creditcardList, CreditCardAdapter.CreditCardOperateListener creditCardOperateListener, int settlementType, int shoppingcartId, String usedCouponCode, int usedCredits) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_managecreditcard,
                null);
        ListView managecrdeitcard_lv_card = (ListView) v
                .findViewById(R.id.managecrdeitcard_lv_card);

        MaterialDialog dialog = new DravoroMaterialDialog.Builder(this)
                .title(R.string.pay_second_version_edit_card_details)
                .customView(v, false)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build();

        CreditCardAdapter cca = new CreditCardAdapter(this, creditCardOperateListener, creditcardList, dialog, settlementType, shoppingcartId, usedCouponCode, usedCredits, getMobile());
        managecrdeitcard_lv_card.setAdapter(cca);
        dialog.show();
    }

    @Override
    public String getCurPayGateway() {
        return mMethodAdapter == null ? "" : mMethodAdapter.getGatway();
    }

    @Override
    public void showCouponNotCompatibleDislog(final CreditCartBean.cReditcards cReditcards, final PaySettlementInfo paySettlementInfoNew) {
        showCouponNotCompatibleDislog(new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                mPayPresent.useChangedCreditcard(cReditcards, paySettlementInfoNew);
            }
        }, null);
    }

    @Override
    public void showCouponNotCompatibleDislog(final CreditCartBean.cReditcards cReditcards, final PaySettlementInfo paySettlementInfoNew, final String card_numberStr, final String card_cvvStr, final String card_expirationStr, final String save_credit_card) {
        showCouponNotCompatibleDislog(new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                mPayPresent.useNewCreditcard(cReditcards, paySettlementInfoNew, card_numberStr, card_cvvStr, card_expirationStr, save_credit_card);
            }
        }, null);
    }

    @Override
    public void showCouponNotCompatiableDialog(final PaySettlementInfo paySettlementInfoNew, final int position) {
        showCouponNotCompatibleDislog(new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                mPayPresent.updatePaySettlementInfo(paySettlementInfoNew);
                seletPayType(position);
            }
        }, null);
    }

    /**
     * Both buttons are set with no action first and replaced only when a callback is given. The
     * dialog can't be dismissed by touching outside or by back, so one of the two buttons has to
     * close it.
     */
    private void showCouponNotCompatibleDislog(DravoroMaterialDialog.OperationButtonListener positiveClickCallBack, DravoroMaterialDialog.OperationButtonListener negativeClickCallBack) {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this)
                .content(R.string.pay_second_version_choose_payment_options_error_prompt)
                .positiveButton(getString(R.string.make_sure), null)
                .negativeButton(getString(R.string.cancel), null)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface());

        if (positiveClickCallBack != null) {
            builder.positiveButton(getString(R.string.make_sure), positiveClickCallBack);
        }

        if (negativeClickCallBack != null) {
            builder.negativeButton(getString(R.string.cancel), negativeClickCallBack);
        }

        builder.build().show();
    }

    @Override
    public void showPayNotCompletedForCheckOrderDialog(final GenerateOrderBean result) {
        new DravoroMaterialDialog.Builder(PayActivity.this)
                .content(R.string.pay_second_version_pay_again)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(PayActivity.this.getString(R.string.pay_second_version_pay_again_title), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        mPayPresent.selectPayType(result);
                    }
                })
                .negativeButton(PayActivity.this.getString(R.string.addcreditcard_tv_leave_cancle), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        PayActivity.this.dismissMdProgressDialog();
                    }
                })
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public void showCheckOrderNetErrorDialog(final String orderGuid) {
        new DravoroMaterialDialog.Builder(PayActivity.this)
                .content(R.string.pay_second_version_try_again)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveButton(PayActivity.this.getString(R.string.pay_second_version_try_again_left), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        mPayPresent.checkOrderState(orderGuid);
                    }
                })
                .negativeButton(PayActivity.this.getString(R.string.pay_second_version_try_again_right), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        PayActivity.this.sendBroadcast(new Intent("action_order_refresh"));
                        Intent intent = new Intent(PayActivity.this, MainActivity.class);
                        intent.putExtra("index", 3);
                        PayActivity.this.startActivity(intent);
                        PayActivity.this.finish();
                        PayActivity.this.dismissMdProgressDialog();
                    }
                })
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public void showAndroidPayDisableDialog() {
        new DravoroMaterialDialog.Builder(PayActivity.this)
                .content(R.string.pay_second_androidpay_disable_content)
                .positiveButton(PayActivity.this.getString(R.string.pay_second_androidpay_disable_ok), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }


    @Override
    public void verifyPhone() {
        aiv_account_infos.askVerifyCodeForPhoneCode(false);
        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Phone Verification Box Appeared" );
    }

    @Override
    public void setPhoneError() {
        aiv_account_infos.setPhoneErrorNotice();
        mEtvUserinfoFocoused.requestFocus();
        canclePay();
    }

    @Override
    public void loadCyberSourcePayUrl() {
        dismissMdProgressDialog();
        mFlWebviewPay.setVisibility(View.VISIBLE);
        mIsInCyberSourcePay = true;
        String realUrl = HMApi.getMobileWebBaseUrl() + "web3/cybersource/pay";
        realUrl = LanguageBiz.changeUrl2CurLanguage(realUrl);
        LogUtil.d(TAG, "加载cybersource支付网页：" + realUrl);
        mPayWebView.loadUrl(realUrl);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanCyberSourceBack = true;
                ktv_title.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        }, 8000);
    }
    @Override
    public void loadAdyen3dsPayUrl() {
        dismissMdProgressDialog();
        mFlWebviewPay.setVisibility(View.VISIBLE);
        mIsInAdyenPay = true;
        String realUrl = HMApi.getMobileWebBaseUrl() + "web3/adyen/3dspay";
        realUrl = LanguageBiz.changeUrl2CurLanguage(realUrl);
        LogUtil.d(TAG, "加载Adyen支付网页：" + realUrl);
        mPayWebView.loadUrl(realUrl);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanAdyenBack = true;
                ktv_title.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        }, 8000);
    }
    @Override
    public void loadStripe3DS(String url)
    {
        dismissMdProgressDialog();
        mFlWebviewPay.setVisibility(View.VISIBLE);
        mIsInStripe3DSPay = true;
        mIsStripe3DsVerifyFinish = false;
        mPayWebView.loadUrl(url);
        LogUtil.d(TAG, "加载Stripe 3DS网页：" + url);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanStripe3DSBack = true;
                ktv_title.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        }, 8000);
    }

    @Override
    public void respToJs(String id,JsResponseErrorEntity errorEntity) {
        // Replies to a call from the page's script through WebViewUtil, using the id the page
        // sent.
        WebViewUtil.respToJs(mPayWebView, id, errorEntity);
    }

    @Override
    public void callJsMethod(String jsMethod, String id, String argsJsonStr) {
        WebViewUtil.callJsMethod(mPayWebView, jsMethod, id, argsJsonStr);
    }

    @Override
    public void showAnyenCyberSourcePayError(JsResponsePayEntity.ErrorInfo errorInfo) {
        new DravoroMaterialDialog.Builder(PayActivity.this).content(errorInfo.message + "  " + getResources().getString(R.string.common_error_code, errorInfo.code))
                .positiveButton(PayActivity.this.getString(R.string.make_sure), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public void delayBackable() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanCyberSourceBack = true;
                mCanAdyenBack = true;
                mCanStripe3DSBack = true;
                ktv_title.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        }, 3000);
    }

    @Override
    public void showCyberSourcePayingDialog() {
        // The confirm button broadcasts an order refresh and opens MainActivity with index 3; this
        // activity is not finished here.
        new DravoroMaterialDialog.Builder(PayActivity.this).content(R.string.pay_second_cybersource_paying_content)
                .positiveButton(PayActivity.this.getString(R.string.pay_second_cybersource_paying_ok), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        sendBroadcast(new Intent("action_order_refresh"));
                        Intent intent = new Intent(PayActivity.this, MainActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    }
                }).titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public void payFailed() {
        payFailed(true);
    }

    @Override
    public void payFailed(boolean showToast) {
        canclePay();
        dismissMdProgressDialog();
        if (showToast) {
            Toast.makeText(this, R.string.popupwindow_payinfo_zfb_fail, Toast.LENGTH_SHORT).show();
        }
        setWebViewPayGone();
    }

    /**
     * Loading about:blank replaces the payment page, so reopening the container later does not
     * show the old page.
     */
    private void setWebViewPayGone() {
        mFlWebviewPay.setVisibility(View.GONE);
        mPayWebView.loadUrl("about:blank");
    }

    /**
     * position must be a valid child index of ll_normalinfo, since the child is cast and updated
     * without a check.
     */
    private void updateNormalInfos(List<OtherInfoShowEntity> otherinfos, int position, String shoppingCardId) {
        NormalInfoView normalInfoView = (NormalInfoView) ll_normalinfo.getChildAt(position);
        normalInfoView.updateViews(otherinfos, shoppingCardId);
    }

    @Override
    public void setLoadingIndicatorLoaing() {
        mLoadIndicator.setLoadingMode();
    }

    @Override
    public void setLoadingIndicatorSuccess() {
        mLoadIndicator.setLoadSuccessMode();
    }

    @Override
    public void setLoadingIndicatorFailed() {
        mLoadIndicator.setLoadFailedMode();
    }

    @Override
    public int getLoadingIndicatorMode() {
        return mLoadIndicator.getLoadMode();
    }

    @Override
    public void onBackPressed() {
        if (mIsInCyberSourcePay) {
            if (mCanCyberSourceBack) {
                mPayWebView.stopLoading();
                mPayPresent.checkCyberSourceOrder();
            }
        } else if (mIsInAdyenPay) {
            if (mCanAdyenBack) {
                mPayWebView.stopLoading();
                mPayPresent.checkOrderStateWithWebviewPay();
            }
        } else if (mIsInStripe3DSPay) {
            if (mCanStripe3DSBack) {
                mPayWebView.stopLoading();
                mPayPresent.checkOrderStateWithWebviewPay();
            }
        } else if (mProcess == PROCESS_CODE_PREPARE_PAY) {
            showExitDialog();
        }
    }

    /**
     * Confirming abandons the order and finishes the screen; cancel leaves it open.
     */
    private void showExitDialog() {
        new DravoroMaterialDialog.Builder(PayActivity.this)
                .title(R.string.pay_second_version_abandon_payment)
                .content(R.string.pay_second_version_abandon_payment_info)
                .negativeButton(PayActivity.this.getString(R.string.pay_second_version_abandon_payment_cancel), null)
                .positiveButton(PayActivity.this.getString(R.string.pay_second_version_abandon_payment_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        finish();
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Abandoned Order" );
                    }
                })
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    public void showWechatNoinstallDialog() {
        new DravoroMaterialDialog.Builder(PayActivity.this).content(R.string.pay_wechat_not_install)
                .positiveButton(PayActivity.this.getString(R.string.make_sure), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mPayWebView.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mPayWebView.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPayWebView != null) {
            ((ViewGroup) mPayWebView.getParent()).removeView(mPayWebView);
            mPayWebView.destroy();
            mPayWebView = null;
        }
    }

    private void initWebView() {
        // Watching page starts catches a Stripe redirect loaded inside the WebView itself;
        // onNewIntent covers the case where the redirect reopens the activity.
        mPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Uri uri = Uri.parse(url);
                if(is3dsStripeRedirect(uri))
                {
                    String sourceId = uri.getQueryParameter("source");
                    threeDsVerifySuccess(sourceId);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors go to DialogManager together with the handler, which decides whether
                // the load continues.
                DialogManager.showSslErrorDialog(PayActivity.this, handler);
            }
        });

        mPayWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.d(TAG, "服务器返回信息：" + message);
                boolean success = false;
                if(message.startsWith("__native_call=>"))
                {
                    try {
                        String argObjStr = message.substring("__native_call=>".length());
                        // The prompt is confirmed before handing off, so the page's prompt call
                        // returns even if dealJsResponse throws.
                        result.confirm();
                        mPayPresent.dealJsResponse(argObjStr);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                        payFailed();
                        StringBuilder errorMsg = new StringBuilder();

                        errorMsg.append("返回的消息：").append(message).append("\n");
                        errorMsg.append("错误信息：").append(e.getMessage());
                        try {
                            Crashlytics.setUserIdentifier(DravoroHttpUtils.getDeviceid());
                            Crashlytics.logException(new Throwable(errorMsg.toString()));
                        }catch (Exception e1)
                        {
                            LogUtil.e(TAG, e1);
                        }
                    }
                    success = true;
                }else{
                    success = super.onJsPrompt(view, url, message, defaultValue, result);
                }

                return success;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPayProgressbar.setProgress(newProgress);
                // The bar is hidden above 98 percent and shown again when a new load reports lower
                // progress.
                if (newProgress > 98) {
                    mPayProgressbar.setVisibility(View.GONE);
                } else {
                    mPayProgressbar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // JavaScript must be enabled for the prompt bridge and the gateway pages. DOM storage is
        // on, app cache is off, and the page is laid out with a wide viewport, overview zoom and
        // built-in zoom controls.
        WebSettings webSettings = mPayWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);

    }

    private void startPayPlaService() {
        Intent intent = new Intent(this, PayPalService.class);

        // The PayPal configuration from PayModel is passed under the extra key the PayPal SDK
        // service reads.
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PayModel.getPayPalConfiguration());
        startService(intent);
    }

    private void stopePalPalService() {
        stopService(new Intent(this, PayPalService.class));
    }

    @Override
    protected void onDestroy() {
        // All queued handler work is removed, so pending countdown ticks and back-enabling
        // runnables can't touch views after destruction; then the EventBus, service and receiver
        // registrations are undone.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        stopePalPalService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPaySuccessReceiver);
    }

    @Override
    public void onCancel(int requestCode) {
        payFailed();
    }

    @Override
    public void onError(Exception error) {
        payFailed();
        LogUtil.e("LogUtil", error);
        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", error.getMessage());
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        LogUtil.d(TAG, "onPaymentMethodNonce:" + paymentMethodNonce);

        String gateWay = getCurPayGateway();
        if (TextUtils.equals(gateWay, "braintree")) {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardnew", null);
            mPayPresent.sendCreditCardToken2Server(HMApi.CREDITCARDPAY, paymentMethodNonce.getNonce());


        } else if (TextUtils.equals(gateWay, "androidpay")) {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "androidpay", null);
            mPayPresent.sendAndroidPayToken2Server(paymentMethodNonce.getNonce());
        } else {
            dismissMdProgressDialog();
        }
    }


    /**
     * Each tick adds 1 to mProcess and shows it on the progress bar. While below 100 it keeps the
     * overlay up, blocks scrolling and reposts itself 30 ms later; at 100 it hands over to
     * goInPayState. Starting from 0 this takes 100 ticks, about 3 seconds.
     */
    private Runnable mlpRunnable = new Runnable() {
        @Override
        public void run() {
            mProcess++;
            pb_pay.setProgress(mProcess);
            tv_pay.setText(getResources().getString(R.string.pay_second_version_pay_button_preparing));
            if (mProcess < 100) {
                iv_bg.setVisibility(View.VISIBLE);
                mRootScrollView.setCanScroll(false);
                mHandler.postDelayed(mlpRunnable, 30);
            } else {
                goInPayState();
            }
        }
    };
}
