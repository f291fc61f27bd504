/*
 * Runs a payment checkout screen. It reads a CashierConfig from the launching intent, posts a
 * checkout request through CashierViewModel, and binds the returned price, countdown, tips text
 * and payment-method tree into the views. Choosing a method writes the view model's method key,
 * and the key's observer runs checkout again. Pressing pay submits the selected method and passes
 * the submit result to PayManager. The pay callbacks here (paySuccess, payFailure, loadWebUrl,
 * postExecute, checkOrder) end the activity with a result code and intent for the caller's
 * ActivityResultListener. initData and bindEvent both use the views and view model assigned in
 * initView.
 */
package com.dravoro.cashier.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.interfaces.PaymentMethodNoncesUpdatedListener;
import com.dravoro.base.ui.LoadingStateView;
import com.dravoro.base.util.ConvertUtil;
import com.dravoro.base.util.DisplayUtil;
import com.dravoro.base.util.EventBusUtil;
import com.dravoro.base.util.SpanBuilder;
import com.dravoro.base.util.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.SmsVerifyDialog;
import com.dravoro.base_library.views.dialog.DialogBuilder;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.BuildConfig;
import com.dravoro.cashier.R;
import com.dravoro.cashier.common.event.GaEventChannel;
import com.dravoro.cashier.common.event.MixpanelEventChannel;
import com.dravoro.cashier.common.event.ThirdPlatformPayingEvent;
import com.dravoro.cashier.model.bean.CashierConfig;
import com.dravoro.cashier.model.bean.CheckoutResultBean;
import com.dravoro.cashier.model.bean.DeleteResultBean;
import com.dravoro.cashier.model.bean.ExecuteResultBean;
import com.dravoro.cashier.model.bean.QueryResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.dravoro.cashier.model.entity.ExecuteEntity;
import com.dravoro.cashier.pay.PayCallback;
import com.dravoro.cashier.pay.PayManager;
import com.dravoro.cashier.support.result.ActivityResultListener;
import com.dravoro.cashier.support.result.ActivityResultStarter;
import com.dravoro.cashier.support.time.ServerTimeManager;
import com.dravoro.cashier.support.utils.CashierConfigLoader;
import com.dravoro.cashier.support.utils.CashierUtils;
import com.dravoro.cashier.view.adapter.OnPaymentMethodListener;
import com.dravoro.cashier.view.adapter.PaymentMethodAdapter;
import com.dravoro.cashier.view.dialog.CashierDialogs;
import com.dravoro.cashier.view.dialog.DialogBackPressHandler;
import com.dravoro.cashier.view.widget.CountdownView.CountdownTextView;
import com.dravoro.cashier.viewmodel.CashierViewModel;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.NetworkObserver;
import com.dravoro.report.LogReporter;
import com.dravoro.treeview.model.node.TreeNode;
import com.dravoro.widget.price.PriceView;
import com.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for the payment adapter, PayManager callbacks, the Braintree nonce, error
 * and cancel events, the SMS dialog, and the loading state driven by each NetworkObserver.
 */
public class CashierActivity extends CashierBaseActivity implements OnPaymentMethodListener, PayCallback, PaymentMethodNonceCreatedListener, BraintreeErrorListener, BraintreeCancelListener,
        PaymentMethodNoncesUpdatedListener, SmsVerifyDialog.OnSmsVerifyListener, LoadingStateView {
    private DravoroTitleView titleBar;
    private AppCompatImageView backgroundImage;
    private ConstraintLayout headLayout;
    private CountdownTextView deadlineView;
    private PriceView totalPriceView;
    private TextView exchangeRateText;
    private PriceView exchangeRatePriceView;
    private TextView orderDetailsText;
    private RecyclerView payTypeList;
    private ImageButton googlePayButton;
    private TextView payNowText;
    private NestedScrollView scrollView;
    private FrameLayout progressLayout;

    /**
     * Screen Y of the title bar's bottom edge, refreshed on every pre-draw. updateTitleStyle
     * compares list positions against it, and it stays 0 until the first pre-draw runs.
     */
    private int titleBottomY;
    private int titleColor;
    /**
     * Text size in pixels, converted from 14dp; textAsBitmap draws the exchange-rate price with
     * it.
     */
    private int titleTextSize;
    private CashierViewModel viewModel;
    private PaymentMethodAdapter paymentAdapter;
    private PayManager payManager;

    /**
     * Set by a ThirdPlatformPayingEvent and cleared in onResume after one order query, so each
     * return from outside triggers exactly one check.
     */
    private boolean returnedFromThirdPartyPay = false;
    /**
     * Kept so that a new failure message can cancel and replace a dialog that is already showing.
     */
    private MessageDialog payFailureDialog;
    /**
     * Checkout runs again after every method change, so this flag limits the "Cashier Page"
     * analytics event to the first successful checkout.
     */
    private boolean firstCheckout = true;

    /**
     * Set in initView and sent as the timestamp of the pay-button analytics event.
     */
    private long startTimeMillis;

    //删除信用卡
    private void deleteCreditCard(String token) {
        // Every outcome, success or failure, runs checkout again so the payment list is rebuilt
        // from the server. Failures show the error message as a toast and then defer to the
        // observer's default handling.
        viewModel.postDeleteCreditcard(token).observe(this, new NetworkObserver<DeleteResultBean>(this, this) {
            @Override
            public boolean dealFailed(Resource<DeleteResultBean> response) {
                checkoutOrder();
                ToastUtil.showToast(CashierActivity.this, response.getErrorMessage());
                return super.dealFailed(response);
            }

            @Override
            public boolean dealOtherError(Resource<DeleteResultBean> response) {
                checkoutOrder();
                ToastUtil.showToast(CashierActivity.this, response.getErrorMessage());
                return super.dealOtherError(response);
            }

            @Override
            public void dealSuccess(@NonNull DeleteResultBean deleteResultBean) {
                super.dealSuccess(deleteResultBean);
                checkoutOrder();
                DeleteResultBean.ResultBean resultBean = deleteResultBean.result;
                // A toast appears only when the server sent a non-empty success message; a missing
                // result object or blank message shows nothing.
                if (resultBean != null && !TextUtils.isEmpty(resultBean.success_message)) {
                    ToastUtil.showToast(CashierActivity.this, deleteResultBean.result.success_message);
                }
            }
        });
    }

    /**
     * The "googlepay" key swaps the text button for the image button. INVISIBLE keeps the text's
     * layout space, while GONE removes the image button entirely. Any other key, including null,
     * shows the text button.
     */
    private void updatePaymentButtons(String entranceType) {
        if (TextUtils.equals(entranceType, "googlepay")) {
            payNowText.setVisibility(View.INVISIBLE);
            googlePayButton.setVisibility(View.VISIBLE);
        } else {
            payNowText.setVisibility(View.VISIBLE);
            googlePayButton.setVisibility(View.GONE);
        }
    }

    //隐藏键盘
    public static void hideSoftInput(Context mContext) {
        //软键盘管理类
        try {
            // A missing focused view (getCurrentFocus returning null) or a non-Activity context
            // throws here; the catch only logs it.
            InputMethodManager inputManager;
            inputManager = (InputMethodManager) mContext
                    .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                //关闭软键盘
                inputManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    /**
     * A null config throws. Otherwise the config travels as the "cashier_config" extra, the static
     * languageCode is set from it, and the activity is launched through ActivityResultStarter so
     * the result reaches the listener. The start call takes the extra bundle argument only when
     * the config carries one.
     */
    public static void start(CashierConfig cashierConfig, ActivityResultListener listener) {
        if (cashierConfig == null) {
            throw new IllegalStateException("Start CashierActivity, CashierConfig is Empty! ");
        } else {
            Intent intent = new Intent(cashierConfig.getActivity(), CashierActivity.class);
            intent.putExtra("cashier_config", cashierConfig);
            languageCode = cashierConfig.getLanuageSymbol();
            if (cashierConfig.getBundle() == null) {
                new ActivityResultStarter(cashierConfig.getActivity()).startForResult(intent, listener);
            } else {
                new ActivityResultStarter(cashierConfig.getActivity()).startForResult(intent, listener, cashierConfig.getBundle());
            }

            // An unparsable or missing backend timestamp becomes 0 before it is handed to
            // ServerTimeManager.
            long backendTimeStamp = ConvertUtil.convertToLong(cashierConfig.getBackendTimeStamp(), 0L);
            ServerTimeManager.getInstance().setBackendTimeStamp(backendTimeStamp);
        }
    }

    @Override
    protected void bindEvent() {
        // Recomputes the title's bottom Y before each draw. Returning true lets the draw proceed.
        titleBar.getViewTreeObserver().addOnPreDrawListener(() -> {
            int[] location = new int[2];
            titleBar.getLocationOnScreen(location);
            titleBottomY = location[1] + titleBar.getMeasuredHeight();
            return true;
        });

        // Scroll-driven title styling is attached only for plan 1. Each scroll passes the list's
        // current top Y to updateTitleStyle.
        if (null != viewModel.getCashierConfig()
                && CashierUtils.isCashierPlan1(viewModel.getCashierConfig().getPlan())) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int[] location = new int[2];
                payTypeList.getLocationOnScreen(location);
                updateTitleStyle(location[1], isSettlementEnter(viewModel.getCashierConfig()));
            });
        }

        titleBar.setLeftClickListener(v -> onBackPressed());

        // Opens order details through an implicit intent action with the order guid. The extras
        // ask the target to start as a dialog with a 0.15f top-margin attribute and no header, and
        // overridePendingTransition(0,0) removes the transition animation.
        orderDetailsText.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction("cashier_order_detail");
            intent.putExtra("order_no",
                    viewModel.getCashierConfig().getOrderGuid());
            intent.putExtra("dialog_attribute_margin_top", 0.15f);
            intent.putExtra("dialog_attribute_no_header", true);
            intent.putExtra("start_as_dialog", true);
            startActivity(intent);
            overridePendingTransition(0,0);
        });

        payNowText.setOnClickListener(v -> onPayClicked());
        googlePayButton.setOnClickListener(v -> onPayClicked());
        // The empty listener makes the overlay clickable, so it consumes taps and the views
        // beneath cannot be pressed while it is visible.
        progressLayout.setOnClickListener(v -> {

        });
    }

    @Override
    public void changePaymentType(int index, CheckoutResultBean.MethodsBean bean, TreeNode node) {
        // Setting the key fires the method-key observer in observeViewModel, which runs
        // checkoutOrder again for the new method.
        viewModel.setMethodKey(bean.method_key);
        //Payment selected.
        trackPaymentClick("Payment Method Clicked",node);
    }

    @Override
    public void checkOrder() {
        // A network failure hides the overlay and offers a retry dialog that calls this method
        // again. Server error codes go through dealErrorCode. On success, a null result or an
        // invoice status of "Created" or "Failed" counts as failure, and any other status counts
        // as success.
        viewModel.queryOrder().observe(this, new NetworkObserver<QueryResultBean>(this, this) {
            @Override
            public boolean dealFailed(Resource<QueryResultBean> response) {
                super.dealFailed(response);
                dismissProgressDialog();
                showQueryOrderOrJumpOrderListDialog();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<QueryResultBean> response) {
                super.dealOtherError(response);
                dealErrorCode(response.getErrorCode(), response.getErrorMessage());
                return true;
            }

            @Override
            public void dealSuccess(@NonNull QueryResultBean queryResultBean) {
                super.dealSuccess(queryResultBean);
                QueryResultBean.ResultBean resultBean = queryResultBean.result;
                if (null == resultBean) {
                    payFailure("payment_failure_default_message");
                } else if (TextUtils.equals(resultBean.invoice_status, "Created")
                        || TextUtils.equals(queryResultBean.result.invoice_status, "Failed")) {
                    payFailure("payment_failure_default_message");
                } else {
                    paySuccess();
                }
            }
        });
    }

    /**
     * 特定错误码的错误信息加入了特别显示。其他的错误信息以弹窗提醒
     */
    public void dealErrorCode(String errorCode, final String errorMessage) {
        // Four specific codes show an order-detail dialog whose button finishes with the order
        // result. Two other codes have their own expired and order-list dialogs. Any other code,
        // including null, falls through to payFailure with the server message.
        boolean isErrorCode = TextUtils.equals(errorCode, "02005001000")
                || TextUtils.equals(errorCode, "02005001001")
                || TextUtils.equals(errorCode, "02005001004")
                || TextUtils.equals(errorCode, "02004001007");
        if (isErrorCode) {
            CashierDialogs.showOrderDetailDialog(this, errorMessage,
                    (dialog, which) -> finishWithOrderResult());
        } else if (TextUtils.equals(errorCode, "02005001002")) {
            CashierDialogs.showOrderExpiredDialog(this, errorMessage);
        } else if (TextUtils.equals(errorCode, "02005001005")) {
            CashierDialogs.showOrderListDialog(this, errorMessage);
        } else {
            payFailure(errorMessage);
        }
    }

    @Override
    public void dealNotLogin() {
        LogUtil.d("log_cashier", "账户未登录");
        // Code 666 is returned to the caller before closing.
        setResult(666);
        closeCurrentActivity();
    }

    @Override
    public void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        titleColor = ContextCompat.getColor(this, R.color.bt_black_87);
        titleTextSize = DisplayUtil.dip2px(this, 14f);

        if (this.getIntent() == null) {
            LogUtil.e("log_cashier", "CashierActivity initData() getIntent() is empty!");
            closeCurrentActivity();
            LogReporter.createLog().tag("type_cashier").data("type", "init failed")
                    .data("message", "CashierActivity initData() getIntent() is empty!")
                    .send();
            return;
        }
        CashierConfig cashierConfig =
                this.getIntent().getParcelableExtra("cashier_config");
        if (cashierConfig == null) {
            LogUtil.e("log_cashier", "CashierActivity initData() CashierConfig is Empty! ");
            closeCurrentActivity();
            LogReporter.createLog().tag("type_cashier").data("type", "init failed")
                    .data("message", "CashierActivity initData() CashierConfig is empty!")
                    .send();
            return;
        }
        //根据方案动态调整页面样式
        applyPlanLayout(cashierConfig);
        if (TextUtils.isEmpty(cashierConfig.getOrderGuid())) {
            LogUtil.e("log_cashier", "CashierActivity initData() orderGuid is Empty!");
            setResult(555);
            closeCurrentActivity();
            LogReporter.createLog().tag("type_cashier").data("type", "init failed")
                    .data("message", "CashierActivity initData() orderGuid is empty!")
                    .send();
            return;
        }
        viewModel.setCashierConfig(cashierConfig);

        checkoutOrder();

        new GaEventChannel.Builder()
                .screenName("Cashier Screen")
                .plan(cashierConfig.getPlan())
                .postEvent();
    }

    @Override
    protected void initView() {
        // In release builds FLAG_SECURE keeps the window out of screenshots and non-secure
        // displays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (BuildConfig.IS_RELEASE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        setContentView(R.layout.activity_cashier);

        // The view model and adapter must exist before observeViewModel attaches its observers.
        // The EventBus registration here is paired with the unregister call in onDestroy.
        viewModel = ViewModelProviders.of(this).get(CashierViewModel.class);
        paymentAdapter = new PaymentMethodAdapter(this);
        payManager = new PayManager(this);
        observeViewModel();
        EventBusUtil.register(this);

        startTimeMillis = System.currentTimeMillis();

        titleBar = findViewById(R.id.ktv_cashier_title);
        scrollView = findViewById(R.id.nsv_cashier);
        backgroundImage = findViewById(R.id.iv_cashier_bg);
        headLayout = findViewById(R.id.head_layout);
        deadlineView = findViewById(R.id.tv_dead_line);
        totalPriceView = findViewById(R.id.pv_total_price);
        exchangeRateText = findViewById(R.id.tv_exchange_rate);
        exchangeRatePriceView = findViewById(R.id.pv_exchange_rate);
        orderDetailsText = findViewById(R.id.tv_order_details);
        payTypeList = findViewById(R.id.rv_paytype);
        payNowText = findViewById(R.id.tv_pay_now);
        googlePayButton = findViewById(R.id.ibtn_google_pay);
        progressLayout = findViewById(R.id.progress_layout);

        payTypeList.setNestedScrollingEnabled(false);
        payTypeList.setFocusableInTouchMode(false);
        payTypeList.setAdapter(paymentAdapter);
        exchangeRateText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isFirstEnter() {
        // True while no method key has been set, whether it is null or empty.
        return TextUtils.isEmpty(viewModel.getMethodKey().getValue());
    }

    public boolean isSettlementEnter(CashierConfig cashierConfig) {
        if (cashierConfig == null) {
            return false;
        } else {
            // Only the two listed entrance strings count as settlement entry; a null config counts
            // as not settlement.
            return TextUtils.equals(cashierConfig.getEntrance(), "payment page shopping cart")
                    || TextUtils.equals(cashierConfig.getEntrance(), "payment page book");
        }
    }

    @Override
    public void loadWebUrl(String url) {
        // Empty URLs are ignored. The web pay screen gets the base URL and the submit currency, or
        // an empty string before any submit result exists. Result 111 counts as success, and 222
        // counts as failure using the "error_message" extra, or the default message when no data
        // comes back. Other codes change nothing.
        if (TextUtils.isEmpty(url)) {
            LogUtil.d("log_cashier", "url is empty!");
            return;
        }
        PayWebViewActivity.start(this, url, viewModel.getBaseUrl(),
                null != viewModel.getSubmitResultPriceInfo() ? viewModel.getSubmitResultPriceInfo().currency : "", (activity, resultCode, data) -> {
                    if (resultCode == 111) {
                        paySuccess();
                    } else if (resultCode == 222) {
                        if(data == null)
                            payFailure("payment_failure_default_message");
                        else
                            payFailure(data.getStringExtra("error_message"));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the view model as well as to the superclass.
        viewModel.setActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open dialog consumes back first, then a visible progress overlay
        // swallows it. Next, two entrance values exit at once. For example, "order summary page"
        // sets 555 and closes without asking. Any other entrance asks for confirmation before
        // finishing with result 333.
        if (DialogBackPressHandler.handleBackPress(this)) return;
        if (progressLayout.isShown()) {
            return;
        }

        String cashierConfigEntrance = "";
        if (null != viewModel.getCashierConfig()) {
            cashierConfigEntrance = viewModel.getCashierConfig().getEntrance();
        }

        if (!TextUtils.isEmpty(cashierConfigEntrance)) {
            if (TextUtils.equals(cashierConfigEntrance, "order summary page")) {
                setResult(555);
                closeCurrentActivity();
                return;
            } else if (TextUtils.equals(cashierConfigEntrance, "order detail page")) {
                finishWithOrderResult();
                return;
            }
        }

        CashierDialogs.showExitCashierDialog(this, (dialog, which) -> finishWithOrderResult());

    }

    @Override
    public void onCancel(int requestCode) {
        // The no-argument payFailure passes the not-dealt-with sentinel, so a cancel shows no
        // dialog and only hides the overlay.
        payFailure();
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onDismiss(String type) {
        hideSoftInput(this);
    }

    @Override
    public void onError(Exception e) {
        // If the exception has no localized message, payFailure substitutes the default failure
        // string.
        payFailure(e.getLocalizedMessage());
        dismissProgressDialog();
    }

    @Subscribe
    public void onJumpThridPlatformPayingCallBack(ThirdPlatformPayingEvent callBack) {
        returnedFromThirdPartyPay = true;
    }

    @Override
    public void onManageCreditCardsClick(boolean plusButton) {
        if (plusButton) {
            AddCreditCardFragment.start(getSupportFragmentManager(), R.id.root_layout);
        } else {
            viewModel.setSelectedPaymentMethod(paymentAdapter.getSelectedPaymentMethod());
            CreditCardListFragment.start(getSupportFragmentManager(), R.id.root_layout);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (CashierUtils.isRedirectDeeplink(intent.getData(), "thrid_platform_payment_completed")) {
            String momoPayUrl = CashierUtils.getIntentMomoPayUrl(intent);
            if (!TextUtils.isEmpty(momoPayUrl)) {
                loadWebUrl(momoPayUrl);
            }
        } else if (CashierUtils.isRedirectDeeplink(intent.getData(), "payment_callback")) {
            String idealCallBackUrl = CashierUtils.getIntentIdealCallBackUrl(intent);
            if (!TextUtils.isEmpty(idealCallBackUrl)) {
                loadWebUrl(idealCallBackUrl);
            }
        } else if (intent.getData() != null && URLUtil.isNetworkUrl(intent.getData().toString())) {
            String url = intent.getData().toString();
            if (!TextUtils.isEmpty(url)) {
                loadWebUrl(url);
            }
        }
    }

    @Override
    public void onPaymentMethodDeleteClick(CheckoutResultBean.MethodsBean tokenCard) {
        if (null == tokenCard || null == tokenCard.delete_token_btn
                || null == tokenCard.delete_token_btn.dialog) return;

        CashierDialogs.showTipsDialog(this, tokenCard.delete_token_btn.dialog.message,
                tokenCard.delete_token_btn.dialog.positive, tokenCard.delete_token_btn.dialog.negative,
                (dialog, which) -> deleteCreditCard(tokenCard.token));
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        LogUtil.d("log_cashier", "onPaymentMethodNonce created");
        // The nonce string is stored in the view model; the overlay is hidden.
        viewModel.setPaymentMethodNonce(paymentMethodNonce.getNonce());
        dismissProgressDialog();
    }

    @Override
    public void onPaymentMethodNoncesUpdated(List<PaymentMethodNonce> paymentMethodNonces) {
        LogUtil.d("log_cashier",
                "paymentMethodNonces count = " + paymentMethodNonces.size());
        dismissProgressDialog();
    }

    @Override
    public void onResendSms(String type) {
        LogUtil.d("log_cashier", "重新发送验证码，operationCode：" + type);
        // Resending calls onPayClicked, so the full pay path runs again, including the terms check
        // and a new submit.
        onPayClicked();
        hideSoftInput(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromThirdPartyPay) {
            // The flag is cleared after the query is started, so later resumes do not query again.
            checkOrder();
            returnedFromThirdPartyPay = false;
        }
    }

    @Override
    public void onSmsVerify(String verifyMethod, String verifyCode) {
        // Only the verify method "12321" is handled, by storing the code in the view model; any
        // other method is ignored.
        if (TextUtils.equals(verifyMethod, "12321")) {
            viewModel.setVerifyUnionCardSmsCode(verifyCode);
            hideSoftInput(this);
        }
    }

    @Override
    public void payFailure() {
        // This sentinel makes payFailure(String) return without showing a dialog.
        payFailure("payment_failure_not_dealwith");
    }

    @Override
    public void paySuccess() {
        // The analytics event is not posted here. It is built and returned inside the result
        // intent, together with code 111, for the caller.
        MixpanelEventChannel channel = new MixpanelEventChannel.Builder("Payment Completed Old")
                .price(viewModel.getCheckoutPayPrice().amount)
                .currency(viewModel.getCheckoutPayPrice().currency)
                .paymentEntrance(viewModel.getCashierConfig().getEntrance())
                .orderID(viewModel.getCashierConfig().getOrderGuid())
                .build();
        Intent intent = new Intent();
        intent.putExtra("Payment Completed Old mixpanel", channel);
        setResult(111, intent);
        closeCurrentActivity();
    }

    @Override
    public void postExecute(ExecuteEntity.PaymentDetailsBean paymentDetailsBean) {
        // Failure and error handling match checkOrder. On success, a null result or a "Failed"
        // status is treated as an unhandled failure with no dialog. Otherwise the result is
        // stored; the activity finishes only when gateway_extra_info is null, and when it is
        // present this method just stores the result and leaves the screen open.
        viewModel.postExecute(paymentDetailsBean).observe(this, new NetworkObserver<ExecuteResultBean>(this, this) {
            @Override
            public boolean dealFailed(Resource<ExecuteResultBean> response) {
                super.dealFailed(response);
                dismissProgressDialog();
                showQueryOrderOrJumpOrderListDialog();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<ExecuteResultBean> response) {
                super.dealOtherError(response);
                dealErrorCode(response.getErrorCode(), response.getErrorMessage());
                return true;
            }

            @Override
            public void dealSuccess(@NonNull ExecuteResultBean executeResultBean) {
                super.dealSuccess(executeResultBean);
                ExecuteResultBean.ResultBean resultBean = executeResultBean.result;
                if (null == resultBean) {
                    LogUtil.d("log_cashier", "port Execute：result is empty");
                    payFailure();
                } else if (TextUtils.equals(resultBean.invoice_status, "Failed")) {
                    payFailure();
                } else {
                    viewModel.setExecuteResult(executeResultBean.result);
                    if (null == executeResultBean.result.gateway_extra_info) {
                        paySuccess();
                    }
                }
            }
        });
    }

    @Override
    public void setLoadMode(int loadMode) {

        // Mode 1 shows the overlay and mode 6 hides it and runs the not-logged-in exit. Every
        // other mode only hides the overlay.
        switch (loadMode) {
            case 1:
                showProgressDialog(true);
                break;
            case 6:
                dismissProgressDialog();
                dealNotLogin();
                break;
            default:
                dismissProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        // The overlay is shown whatever value cancelable has.
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void showQueryOrderOrJumpOrderListDialog() {
        // The dialog cannot be dismissed by back or an outside tap. Confirm queries the order
        // again, and the negative button finishes with the order result.
        new DialogBuilder(this)
                .content(R.string.pay_second_version_try_again)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(getString(R.string.dialog_order_confirm),
                        (dialog, which) -> {
                            checkOrder();
                        })
                .negativeButton(getString(R.string.dialog_order_go_back),
                        (dialog, which) -> finishWithOrderResult())
                .build()
                .show();
    }

    /**
     * Draws white text at titleTextSize onto a bitmap sized to the text. Height is ascent plus
     * descent, rounded; for example, an ascent of -11.2 and a descent of 2.9 give baseline 11.2
     * and height (int)(14.6) = 14. Empty text gives width 0, which makes createBitmap throw, so
     * the method returns null; the caller skips the image in that case.
     */
    public Bitmap textAsBitmap(String text) {
        Bitmap bitmap = null;
        try {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(titleTextSize);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.LEFT);
            float baseline = -paint.ascent(); // ascent() is negative
            int width = (int) (paint.measureText(text) + 0.5f); // round
            int height =(int) (baseline + paint.descent() + 0.5f);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawText(text, 0, baseline, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void payFailure(String msg) {
        // Empty messages and the default key both become the localized failure string. The
        // not-dealt-with sentinel returns without any dialog.
        if (TextUtils.isEmpty(msg)
                || TextUtils.equals(msg, "payment_failure_default_message")) {
            msg = getString(R.string.popupwindow_payinfo_zfb_fail);
        }
        if (TextUtils.equals(msg, "payment_failure_not_dealwith")) {
            return;
        }
        // A new dialog is built when none exists or the old one is hidden. When one is still
        // showing, it is cancelled and rebuilt, so the latest message always replaces an earlier
        // one.
        if (payFailureDialog == null || !payFailureDialog.isShowing()) {
            payFailureDialog =
                    new DialogBuilder(this).content(msg)
                            .positiveButton(getString(R.string.dialog_order_confirm), null)
                            .build();
        }
        if (payFailureDialog.isShowing()) {
            payFailureDialog.cancel();
            payFailureDialog =
                    new DialogBuilder(this).content(msg)
                            .positiveButton(getString(R.string.dialog_order_confirm), null)
                            .build();
        }

        // Any exception thrown by show is logged instead of propagating.
        try {
            payFailureDialog.show();
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    /**
     * Plan 2 calls updateTitleStyle(-1, false). Since titleBottomY is still 0 at this point, -1 <
     * 0 selects the opaque white title, the deadline moves down 24dp, and the background image is
     * pushed below the title height. Other plans pass 0, and 0 < 0 is false, so the title starts
     * transparent over the background.
     */
    private void applyPlanLayout(CashierConfig cashierConfig) {
        boolean isPlanTwo = CashierUtils.isCashierPlan2(cashierConfig.getPlan());
        boolean settlementEnter = isSettlementEnter(cashierConfig);
        int topMargin = 0;
        if (isPlanTwo) {
            updateTitleStyle(-1, false);
            titleBar.setLeftImg(R.drawable.back_red);
            applyHeadMargin();
            //如果是方案二，则顶部空出标题栏的高度
            topMargin = getResources().getDimensionPixelSize(R.dimen.top_title_content_height);
        } else {
            updateTitleStyle(0, settlementEnter);
            titleBar.setLeftImg(settlementEnter ? R.drawable.close_white : R.drawable.back_android);
        }
        ViewGroup.MarginLayoutParams backgroundImageParams =
                (ViewGroup.MarginLayoutParams) backgroundImage.getLayoutParams();
        backgroundImageParams.setMargins(0, topMargin, 0, 0);
        backgroundImage.setLayoutParams(backgroundImageParams);
    }

    /**
     * Shows the list, marks the key as selected, and rebuilds the adapter's nodes from the
     * checkout methods with that key chosen.
     */
    private void selectPayment(String selectedMethodKey) {
        updatePaymentButtons(selectedMethodKey);
        payTypeList.setVisibility(View.VISIBLE);
        paymentAdapter.setSelectedPaymentMethod(selectedMethodKey);
        paymentAdapter.addDataAll(CashierUtils
                .paymentInfoToNodes(viewModel.getCheckoutPaymentMethods(), selectedMethodKey), 0);
    }

    private void bindCheckoutData(CheckoutResultBean.ResultBean resultBean) {
        // Nothing is bound without payment_info, so the views keep their previous state.
        if (null == resultBean || null == resultBean.payment_info) {
            return;
        }
        orderDetailsText.setVisibility(View.VISIBLE);
        CashierConfigLoader.INSTANCE.loadConfig(this, viewModel, resultBean.config_version_code);
        if (resultBean.order_info != null) {
            deadlineView.setCountdownDeadlineTime(resultBean.order_info.deadline);
            deadlineView.setCountdownBold(true);
            deadlineView.setSurroundText(getString(R.string.cashier_countdown_top));
            deadlineView.start();
        }

        CheckoutResultBean.PriceInfoBean priceInfo = resultBean.payment_info.price_info;
        if (null != priceInfo) {
            if (null != priceInfo.price) {
                totalPriceView.setPrice(priceInfo.price.amount, priceInfo.price.currency);
            }
            if (priceInfo.tips != null) {
                if (null != priceInfo.pay_price) {
                    exchangeRatePriceView.setPrice(priceInfo.pay_price.amount, priceInfo.pay_price.currency);
                }
                // Tokens in the tips text are replaced by spans. For example, content "Pay"
                // becomes "Pay{USD} {icon}", and content already containing "{USD}" only gets "
                // {icon}" appended. Empty content becomes " {icon}" with no price token.
                String sequence = TextUtils.isEmpty(priceInfo.tips.content)
                        ? ""
                        : priceInfo.tips.content;
                if (!TextUtils.isEmpty(sequence) && !sequence.contains("{USD}")) {
                    sequence += "{USD}";
                }
                sequence += " {icon}";
                SpanBuilder spanBuilder = new SpanBuilder(sequence);
                Bitmap priceWithCurrency =
                        textAsBitmap(exchangeRatePriceView.getPriceWithCurrencyAfterFormat());
                if (null != priceWithCurrency) {
                    spanBuilder.addStyle(new SpanBuilder.ImageStyle(this, priceWithCurrency, "{USD}"));
                }
                // Notice-type tips get a clickable info icon that opens the tips dialog. Other
                // types replace the icon token with a transparent image, so the token text is
                // never displayed.
                if (CashierUtils.isTipsNotice(priceInfo.tips.type)) {
                    spanBuilder.addStyle(new SpanBuilder.ImageStyle(this,
                            R.drawable.icon_pay_infomation, "{icon}"));
                    spanBuilder.addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            CashierDialogs.showNoticeMessage(widget.getContext(),
                                    viewModel.getCheckoutTipsDialog());
                        }
                    }, "{icon}"));
                } else {
                    spanBuilder.addStyle(new SpanBuilder.ImageStyle(this,
                            R.drawable.md_transparent, "{icon}"));
                }
                // The view was given LinkMovementMethod in initView, which makes the clickable
                // icon span respond to taps.
                exchangeRateText.setText(spanBuilder.builder());
                exchangeRateText.setVisibility(View.VISIBLE);
            } else {
                exchangeRateText.setVisibility(View.GONE);
            }
        }

        // The server's default method becomes the selection every time checkout data arrives.
        String selectedKey = resultBean.payment_info.default_method_key;
        selectPayment(selectedKey);
        updatePaymentButtons(selectedKey);
    }

    private void updateTitleStyle(int locationY, boolean settlementEnter) {
        // The list's Y is below titleBottomY once it has scrolled under the title, and that gives
        // the opaque white title with a shadow. For example, titleBottomY 200 and list Y 150 give
        // the opaque style, while Y 300 gives the transparent one. Settlement entry swaps the back
        // icon for close icons in both styles.
        if (locationY < titleBottomY) {
            titleBar.setShadowVisible();
            titleBar.setBgColor(Color.WHITE);
            titleBar.setAlpha(1);
            titleBar.setTitleColor(titleColor);
            titleBar.setLeftImg(settlementEnter ? R.drawable
                    .icon_search_city_clear : R.drawable.back_red);
        } else {
            titleBar.setShadowInvisible();
            titleBar.setAlpha(0);
            titleBar.setTitleColor(Color.TRANSPARENT);
            titleBar.setLeftImg(settlementEnter ? R.drawable.close_white
                    : R.drawable.back_android);
        }
    }

    private void checkoutOrder() {
        // On success the result goes into the view model's checkout source data, whose observer
        // calls bindCheckoutData.
        viewModel.postCheckout().observe(this, new NetworkObserver<CheckoutResultBean>(this, this) {
            @Override
            public boolean dealFailed(Resource<CheckoutResultBean> response) {
                super.dealFailed(response);
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<CheckoutResultBean> response) {
                super.dealOtherError(response);
                dealErrorCode(response.getErrorCode(), response.getErrorMessage());
                return true;
            }

            @Override
            public void dealSuccess(@NonNull CheckoutResultBean checkoutResultBean) {
                super.dealSuccess(checkoutResultBean);
                viewModel.setCheckoutSourceData(checkoutResultBean.result);
                if (firstCheckout) {
                    //第一次checkout：Cashier Page mixpanel事件统计
                    new MixpanelEventChannel.Builder("Cashier Page").price(viewModel.getCheckoutPayPrice().amount)
                            .currency(viewModel.getCheckoutPayPrice().currency)
                            .paymentEntrance(viewModel.getCashierConfig().getEntrance())
                            .orderID(viewModel.getCashierConfig().getOrderGuid())
                            .postEvent();
                    firstCheckout = false;
                }
            }
        });
    }

    private void submitPayment() {
        // On success the submit result is stored, then handed to PayManager, which was built with
        // this activity as its callback.
        viewModel.postSubmit(paymentAdapter.getSelectedPaymentMethod()).observe(this, new NetworkObserver<SubmitResultBean>(this, this) {
            @Override
            public boolean dealFailed(Resource<SubmitResultBean> response) {
                super.dealFailed(response);
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<SubmitResultBean> response) {
                super.dealOtherError(response);
                dealErrorCode(response.getErrorCode(), response.getErrorMessage());
                return true;
            }

            @Override
            public void dealSuccess(@NonNull SubmitResultBean submitResultBean) {
                super.dealSuccess(submitResultBean);
                viewModel.setSubmitResult(submitResultBean.result);
                payManager.startPay(CashierActivity.this, submitResultBean.result);
            }
        });
    }

    private void applyHeadMargin() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(headLayout);
        // The deadline's top margin is set to 24dp by cloning the current constraints, changing
        // one value and applying them back.
        int margin = DisplayUtil.dip2px(this, 24f);
        constraintSet.setMargin(deadlineView.getId(), ConstraintSet.TOP, margin);
        constraintSet.applyTo(headLayout);
    }

    private void onPayClicked() {
        // With no selected method, or one with an empty key, only a toast appears.
        CheckoutResultBean.MethodsBean item = paymentAdapter.getSelectedPaymentMethod();
        if (null != item && !TextUtils.isEmpty(item.method_key)) {
            LogUtil.d("log_cashier", "选中的支付方式：" + item.method_key);
            CheckoutResultBean.TermsBean termsData = viewModel.getCheckoutTermsData();
            boolean showTerms = CashierUtils.isShowSingaporeTerms(termsData);
            // True when no acceptance value is stored yet. If terms apply in that state, the
            // dialog only records acceptance, and the user must press pay again to submit.
            boolean termsAccepted = TextUtils.isEmpty(viewModel.getTermsAccepted());
            if (showTerms && termsAccepted) {
                CashierDialogs.showInsuranceInfoDialog(this, termsData.link,
                        accepted -> viewModel.setTermsAccepted(accepted));
            } else {
                submitPayment();
                new MixpanelEventChannel.Builder("Payment Button Clicked & Generated Order")
                        .price(viewModel.getCheckoutPayPrice().amount)
                        .currency(viewModel.getCheckoutPayPrice().currency)
                        .paymentEntrance(viewModel.getCashierConfig().getEntrance())
                        .orderID(viewModel.getCashierConfig().getOrderGuid())
                        .paymentMethod(item.method_key)
                        .timeStamp(startTimeMillis)
                        .postEvent();
                trackPaymentClick("Cashier Page Pay Now Button Clicked",paymentAdapter.getSelectedPaymentNode());

            }
        } else {
            ToastUtil.showToast(this, R.string.pay_second_version_choose_payment_options);
        }
    }

    private void observeViewModel() {
        // Checkout data binds the page, and each method-key change runs a new checkout.
        viewModel.getCheckoutSourceData().observe(this, this::bindCheckoutData);
        viewModel.getMethodKey().observe(this, methodKey -> checkoutOrder());
        // A null card-info value drops a new-card selection back to no selection and keeps any
        // other selection. Non-null info selects the "creditcard-new" entry.
        viewModel.getNewCardInfo().observe(this, cardInfos -> {
            if (cardInfos == null) {
                String originSelected = paymentAdapter.getSelectedPaymentMethodKey();
                if (CashierUtils.isNewCreditCard(originSelected)) {
                    selectPayment("");
                } else {
                    selectPayment(originSelected);
                }
            } else {
                selectPayment("creditcard-new");
            }
        });
        // A method chosen elsewhere, for example in the card list fragment, updates the method
        // key, which in turn runs checkout again.
        viewModel.getSelectedPaymentMethodLiveData().observe(this, i -> {
            viewModel.setMethodKey(i.method_key);
        });
    }

    private void finishWithOrderResult() {
        // Result 333 returns the order guid to the caller.
        Intent intent = new Intent();
        intent.putExtra("cashier_order_guid", viewModel.getCashierConfig().getOrderGuid());
        setResult(333, intent);
        closeCurrentActivity();
    }

    /**
     * Finds the clicked node's root method and its position among the checkout methods; the last
     * match wins. The label is "name,position" with a 1-based position; for example, a match at
     * index 2 labels "Card,3", and no match labels position 0.
     */
    private void trackPaymentClick(String actionText,TreeNode node) {
        TreeNode rootNode = paymentAdapter.getRootNode(node, System.currentTimeMillis());
        if (rootNode == null) {
            return;
        }
        CheckoutResultBean.MethodsBean bean = null;
        if (rootNode.bean instanceof CheckoutResultBean.MethodsBean) {
            bean = (CheckoutResultBean.MethodsBean) rootNode.bean;
        }
        int k = - 1;
        for (int i = 0; i < viewModel.getCheckoutPaymentMethods().size(); i++) {
            if (TextUtils.equals(viewModel.getCheckoutPaymentMethods().get(i).method_key, bean.method_key)) {
                k=i;
            }
        }
        GaEventChannel.Builder builder = new GaEventChannel.Builder()
                .action(actionText);
        builder.label(bean.name + "," + (k + 1)).postEvent();
    }
}
