/*
 * Runs the checkout screen. It reads the launch extras and lets PayPresent load settlement data.
 * From the presenter's callbacks it fills the price, coupon, credit, gift-card and insurance
 * sections, plus a section for each vertical: European rail, China rail, airport transfer or
 * generic cart rows. On pay, checkRequiredInfos validates every section, a handler-driven progress
 * run counts up, and generateOrder hands off to the presenter; the presenter later calls back to
 * freeze inputs, show dialogs or load a gateway page into the embedded WebView. Results come back
 * through onActivityResult, onNewIntent deep links, a JS prompt bridge, Braintree listener
 * methods, EventBus subscribers and a local broadcast. Per-gateway Loaded and Backable flags
 * decide what the back key does, and canclePay and payFailed return the screen to its idle state.
 */
package com.ralvonex.modules.pay.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.entity.JsResponseErrorEntity;
import com.ralvonex.utils.WebViewUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog;
import com.dravoro.base.business.widget.account_info_view.AccountInfosView;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.views.SmsVerifyDialog;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.grayscale.GrayscaleConstants;
import com.ralvonex.grayscale.GrayscaleBiz;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.BuildConfig;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.HelpCenterActivity;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.adapter.PaySubPriceAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.china_rail.book.view.PayRailChinaCardView;
import com.ralvonex.modules.china_rail.book.view.RailChinaBookDialog;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmCallBackImpl;
import com.ralvonex.modules.china_rail.product.view.ChinaRailTimeTableDialogFragment;
import com.ralvonex.modules.insurance.view.UpgradesInsuranceActivity;
import com.ralvonex.modules.insurance.view.adapter.PayInsuranceAdapter;
import com.ralvonex.modules.insurance.view.widget.PayInsuranceView;
import com.ralvonex.modules.order_detail.view.InsuranceView;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.view.AccountInfosView.ChangeCountryCodeApi;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.model.RailTravelerInfo;
import com.ralvonex.modules.pay.view.widget.AirportTransferCardView;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;
import com.ralvonex.inf.PayShoppingCartViewBaseItf;
import com.ralvonex.net.netbeans.OnlineBankingPayBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayAirportTransferBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.paybean.RailChinaBookingCarBean;
import com.ralvonex.net.paybean.RailChinaBookingCartStatusBean;
import com.ralvonex.net.paybean.RailChinaCardBean;
import com.ralvonex.net.paybean.WalletInfo;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.PaymentSubmitEntity;
import com.ralvonex.net.postinfoentity.SettlementInfoEntity;
import com.ralvonex.modules.china_rail.common.view.TextWatcherAdapter;
import com.ralvonex.modules.china_rail.common.event.ClosePayActivityEvent;
import com.ralvonex.modules.china_rail.common.event.CloseRailChinaAddShopEvent;
import com.ralvonex.modules.pay.presenter.PayPresent;
import com.ralvonex.modules.settlement.external.PaymentPageTracker;
import com.ralvonex.modules.settlement.external.SettlementBiz;
import com.ralvonex.net.HMApi;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.MailingInfoView;
import com.ralvonex.view.NormalInfoView;
import com.ralvonex.view.PassengerItemView;
import com.ralvonex.view.PayRootScrollView;
import com.ralvonex.view.PayShoppingcartItemView;
import com.ralvonex.view.RailCardView;
import com.ralvonex.view.SpaceDividerView;

import com.dravoro.logminer.LogMiner;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.AppUtil;

import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.common.country_dailog.CountryItemChoiceSelectedListener;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.cashier_implementation.common.biz.CashierBiz;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Besides the presenter's view contract, the activity is the direct listener for Braintree nonce,
 * error and cancel callbacks, for button clicks in the two China rail dialog fragments and for the
 * SMS verify dialog. Each of those routes straight into methods of this class.
 */
@KTrackerPage(name = "Payment")
public class PayActivity
		extends BaseActivity
		implements IPayView,
		com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener,
		com.braintreepayments.api.interfaces.BraintreeErrorListener,
		com.braintreepayments.api.interfaces.BraintreeCancelListener,
		ChinaRailUnpaidConflictOrderDialogFragment.onBottomClickListener,
		ChinaRailNightOrderDialogFragment.onBottomClickListener,
		SmsVerifyDialog.OnSmsOperation {
	public static final int PROCESS_CODE_PREPARE_PAY = 0;
	public static final int PROCESS_CODE_START_PAY = -1;
	/**
	 * Intent extra key for the settlement mode. The shown launchers put
	 * SETTLEMET_TYPE_SHOPPINGCART (0) or SETTLEMET_TYPE_INSTANT (1). initData reads it with -1 as
	 * the default, which is what an order-guid launch leaves, because payWithOrderGuid never sets
	 * it.
	 */
	public static final String SETTLEMET_TYPE = "settlemet_type";
	/**
	 * Local broadcast action. bindEvent registers paySuccessReceiver for it and onDestroy
	 * unregisters it; a matching broadcast simply finishes this page.
	 */
	public static final String PAY_SUCCESS_ACTION = "pay_success_action";
	public static final int SETTLEMET_TYPE_SHOPPINGCART = 0;
	/**
	 * 实时结算
	 */
	public static final int SETTLEMET_TYPE_INSTANT = 1;
	public static final int REQUEST_CODE_GET_SPECIALINFO = 3;
	// 增加信用卡
	public static final int REQUEST_CODE_ADD_CREDITCARD = 4;
	// google ADYEN支付申请
	public static final int REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN = 11;
	// google STRIPE支付申请
	public static final int REQUEST_CODE_PAY_WITH_GOOGLE_STRIPE = 12;
	/**
	 * The request codes below are matched only in onActivityResult and must stay distinct from 3,
	 * 4, 5, 11, 12 and 77 above. In decimal these hex values are 33, 50, 131 and 67, so none
	 * collide.
	 */
	public static final int REQUEST_CODE_ADD_PASSENGER = 0x21;
	public static final int REQUEST_CODE_EDIT_MAILING_INFO = 0x32;// 编辑邮寄信息
	// 打印方式
	public static final int REQUEST_CODE_SELECT_PRINTTYPE = 0x83;
	// 选择升级保险
	public static final int REQUEST_CODE_SELECT_UPGRADE_INSURANCE = 0x43;
	// 使用优惠券
	public static final int REQUEST_CODE_USE_COUPON = 5;
	public static final int REQUEST_CODE_AIRPORT_TRANSFER = 77;
	// 去登陆
	public static final int RESULT_CODE_UNLOGIN = 6;
	private LinearLayout otherPaymentRootLayout;
	private SpecialTermsView specialTermsView;
	private LinearLayout otherPaymentLayout;
	private View specialTermsDivision;
	private AppCompatCheckBox otherPaymentCheckBox;
	private RailChinaBookDialog chinaRailBookDialog;
	/**
	 * True between onResume and onPause. It is forwarded to the China rail booking dialog's show
	 * and dismiss calls so they know whether the activity is currently resumed.
	 */
	boolean isResumed;
	/**
	 * The latest scheduled China rail ticket-status poll. It is kept so the booking dialog's close
	 * and go-to-order callbacks can remove it from the handler before resetting the page.
	 */
	Runnable pollingRunnable;
	private CashCreditSwitchCurrencyView currencySwitchView;
	private View otherPaymentDivider;
	private LinearLayout otherPaymentPriceLayout;
	private TextView otherPaymentNotice;

	private PriceView otherPaymentPrice;

	private View otherPaymentPriceDivider;
	private RecyclerView paymentRecyclerView;
	private TextView totalDollarText;
	private View totalDollarDivision;
	private LinearLayout addCreditCardLayout;
	private ImageView addCreditCardImage;
	private TextView addCreditCardText;
	private PriceView totalPriceView;
	private EditText userInfoFocusEdit;
	private PriceView totalPayView;
	private LinearLayout integralLayout;
	private PriceView totalIntegralView;
	private SwitchCompat integralSwitch;
	private LinearLayout couponLayout;
	private LinearLayout cashCreditLayout;
	private TextView cashCreditText;
	private PriceView cashCreditPrice;
	private AppCompatCheckBox cashCreditCheckBox;
	private ImageButton integralInfoButton;
	private RailCardView railCardView;
	private PayRailChinaCardView railChinaCardView;
	private AirportTransferCardView airportTransferCardView;
	private TextView passengerRuleText;
	private TextView passengerInfoLabel;
	private LinearLayout passengerLayout;
	private TextView ticketPrintOptionLabel;
	private LinearLayout ticketPrintLayout;
	private TextView ticketPrintOption;
	private TextView ticketPrintMailingCost;
	private TextView ticketChangeText;
	private TextView ticketPickupDepartureLabel;
	private TextView ticketPickupDeparture;
	private MailingInfoView mailingInfoView;
	private TextView seatOptionLabel;
	private FrameLayout seatOptionFrame;
	private LinearLayout seatOptionLayout;
	private TextView seatOptionText;
	private ImageView seatOptionArrow;
	private TextView seatOptionNotice;
	private LoadIndicatorView loadIndicatorView;
	private DravoroTitleView titleView;
	private TextView payButton;
	private LinearLayout shoppingCartItemsLayout;
	private CountdownTextView countdownTextView;
	private CountdownSecondTextView railChinaCountdown;
	private AccountInfosView accountInfosView;
	private TextView taxesFeesText;
	private SpaceDividerView couponDivider;
	private LinearLayout creditLayout;
	/**
	 * Maps seat preference codes to displayed labels. fillSeatOption rebuilds it with at least the
	 * "NOQ" entry, and getSeatOption maps the displayed text back to a code through it, so labels
	 * must be unique for that reverse lookup to be exact.
	 */
	private HashMap<String, String> seatOptionMap = new HashMap<>();
	private SpaceDividerView integralDivider;
	/**
	 * Localized labels for the three print options, loaded in initData. getPrintType turns the
	 * text shown in ticketPrintOption back into a print code by comparing it against these, and
	 * updatePrintType writes them.
	 */
	private String mailOption;
	private String printHomeOption;
	private String departureStationOption;
	private TextView couponText;
	private LinearLayout secondCouponLayout;
	private TextView secondCouponText;
	private PriceView secondSaveCouponPrice;
	private LinearLayout firstCouponLayout;
	private TextView totalItemText;
	private PriceView couponSavePrice;
	private TextView couponCodeText;
	private ImageView couponCodeImage;
	private EditText bottomFocusEdit;
	private PayRootScrollView rootScrollView;
	private View payBackgroundView;
	private WebView payWebView;
	private FrameLayout webPayLayout;
	private ProgressBar webProgressBar;
	private ProgressBar payProgressBar;
	private PayInsuranceView insuranceView;
	private FrameLayout normalPayLayout;
	private ImageButton googlePayButton;
	private RecyclerView subPriceRecyclerView;
	private View countdownHolder;
	private RelativeLayout totalPayLayout;
	private EditText passengerFocusEdit;
	private EditText topFocusEdit;
	private EditText printFocusEdit;
	private EditText paymentFocusEdit;
	private String activityId;
	private String shoppingCartGuid;
	/**
	 * The vertical from the launch intent. "airport_transfer" adds a validation step in
	 * checkRequiredInfos and a basic-fare title, "rail_china" makes generateOrder use the China
	 * rail order call, and "rail_europe" switches the total label to the ticket-fee text.
	 */
	private String verticalPage;
	private PayPresent payPresenter;
	private PayPaymentMethodAdapter payTypeAdapter;
	private String pageScreenName;
	private TextView creditTextView;
	private boolean fromOrderDetail;
	/**
	 * Runs after the phone country code changes. It first refreshes the upgrade section, whose
	 * visibility depends on that code. When the two reported values differ, it also asks the
	 * presenter to drop every insurance activity from the order.
	 */
	private AccountInfoViewHelper.AfterSelectCountryCode afterSelectCountryListener = new AccountInfoViewHelper.AfterSelectCountryCode() {
		@Override
		public void afterSelectCountryCode(String countryName, String countryCode) {
			updateUpgradesVisibility();
			if (!TextUtils.equals(countryName, countryCode)) {/*用户修改了国家代码，检查订单中的保险数据是否需要去除*/
				payPresenter.deleteAllInsuranceActivity();
			}
		}
	};
	/**
	 * State of the pay button. 0 means idle. 1 to 99 means the preparing countdown is running, and
	 * a press cancels it. Reaching 100 calls generateOrder, which sets -1; from then on pay
	 * presses neither cancel nor restart.
	 */
	private int pollingProgress = 0; // payButton 背后进度条的进度
	/**
	 * Created during activity construction, so it is bound to the main looper. It carries the
	 * progress ticks, the delayed backable switches, China rail polling and deferred deep-link
	 * loads; onDestroy removes everything queued on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Any local broadcast with PAY_SUCCESS_ACTION closes the page, whatever state the pay flow is
	 * in.
	 */
	private BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("PayActivity", "支付完成广播");
			PayActivity.this.finish();
		}
	};
	/**
	 * Each tick raises pollingProgress by 1 and reposts itself 30 ms later, so the bar fills in
	 * about 100 × 30 ms ≈ 3 s. While it counts, the overlay covers the page and scrolling is
	 * locked. When the counter reaches 100 the runnable stops reposting and requests the order.
	 */
	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			pollingProgress++;

			payProgressBar.setProgress(pollingProgress);
			payButton.setText(getResources().getString(R.string.pay_second_version_pay_button_preparing));

			if (pollingProgress < 100) {
				payBackgroundView.setVisibility(View.VISIBLE);
				rootScrollView.setCanScroll(false);
				handler.postDelayed(progressRunnable, 30);
			} else {
				generateOrder();
			}
		}
	};
	/**
	 * countdownInitialized is set once by initCountDown when a deadline is known, and
	 * countdownStarted is set once by startCountdownView, which refuses to start before
	 * initialization. showAbandonDialog also uses countdownInitialized to choose between the
	 * order-list route and the cart-refresh route.
	 */
	private boolean countdownInitialized = false;
	private boolean countdownStarted = false;
	/**
	 * Paired per-gateway flags. The Loaded flag is set when that gateway's page goes into the
	 * WebView; the Backable flag is set by a delayed runnable (8 s in the load methods, 3 s in
	 * delayBackable). onBackPressed acts for a gateway only when both are set, and canclePay
	 * clears every pair.
	 */
	private boolean cyberSourceBackable = false;
	private boolean cyberSourceLoaded = false;
	private boolean stripe3DSBackable = false;
	private boolean stripe3DSLoaded = false;
	private boolean dragonPayBackable = false;
	private boolean dragonPayLoaded = false;
	private boolean adyenBackable = false;
	private boolean adyenLoaded = false;
	private boolean gCashBackable = false;
	private boolean gCashLoaded = false;
	private boolean onlineBankingBackable = false;
	private boolean onlineBankingLoaded = false;
	private boolean redirectBackable = false;
	private boolean redirectLoaded = false;
	private boolean grabPayBackable = false;
	private boolean grabPayLoaded = false;
	private boolean momoBackable = false;
	private boolean momoLoaded = false;
	private boolean idealBackable = false;
	private boolean idealLoaded = false;
	/**
	 * Guards sendStripeToken so that one 3DS attempt sends its token only once, even when the
	 * WebView's onPageStarted and onNewIntent both see the callback URL. loadStripe3DS clears it
	 * for each new attempt.
	 */
	private boolean stripePaySent = false;
	/**
	 * Set when a non-web URL from the payment page launched another app. onResume then re-checks
	 * the order state once and clears it.
	 */
	private boolean returnedFromApp = false;
	/**
	 * Computed when an online-banking page is loaded, and passed to checkOrderStateWithWebviewPay
	 * when the user backs out of that page.
	 */
	private boolean onlineBankingNeedsCheck = false;
	/**
	 * True when the last settlement showed a separate user-pay currency line.
	 * setTotaldollarTermsDivision uses it to choose which divider to show.
	 */
	private boolean userPayDifferentCurrency;
	/**
	 * Set when credits are switched on or a coupon result is applied. It is not reset afterwards,
	 * so every later updateTotalTitle also scrolls towards the pay area.
	 */
	private boolean creditChanged = false;
	/**
	 * Becomes true the first time updateUpgradesVisibility finds the upgrade section should show.
	 * It is reported through isHasInsuranceViewShow, and it gates the "disappeared" event so that
	 * event is sent only after an "appeared" one.
	 */
	private boolean insuranceViewShown;

	/**
	 * 非购物车
	 *
	 * @param context      上下文
	 * @param activityGUID 定单ID
	 */
	public static final Intent getPayWithInstantIntent(Context context, String activityGUID) {
		// Instant-settlement launch. The GUID goes under the "shopping_cart_id" key, not
		// "shopping_cart_guid", and initData hands it to PayPresent as the cart id.
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("shopping_cart_id", activityGUID);
		intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_INSTANT);
		return intent;
	}

	public static final Intent getPayWithInstantIntent(Context context, String activityGUID, String activityId) {
		// Also carries the activity id, which showStockErrorDialog uses to send the user back to
		// that activity's detail page.
		Intent intent = getPayWithInstantIntent(context, activityGUID);
		intent.putExtra("activity_id", activityId);
		return intent;
	}

	public static final void payWithAirportTransfer(Activity activity, String activityGUID) {
		// The airport transfer, China rail and European rail launchers all put the GUID under
		// "shopping_cart_guid" and tag the vertical page, which later switches validation, layout
		// and the order call.
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("shopping_cart_guid", activityGUID);
		intent.putExtra("vertical_page", "airport_transfer");
		intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_INSTANT);
		activity.startActivity(intent);
	}

	/**
	 * 非购物车
	 *
	 * @param context      上下文
	 * @param activityGUID 定单ID
	 */
	public static final void payWithInstant(Activity context, String activityGUID) {
		// Starts the plain instant intent without an activity id, so a stock error from this
		// launch sends the user to the main screen.
		context.startActivity(getPayWithInstantIntent(context, activityGUID));
	}

	public static void payWithOrderGuid(Context context, String guid, boolean isPendingPay) {
		// Delegates with a template id of -1; the vertical-page extra is then added only if one of
		// the template checks accepts that value.
		payWithOrderGuid(context, guid, isPendingPay, -1);
	}

	public static final void payWithRailChina(Activity activity, String activityGUID) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("shopping_cart_guid", activityGUID);
		intent.putExtra("vertical_page", "rail_china");
		intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_INSTANT);
		activity.startActivity(intent);
	}

	public static final void payWithRailEurope(Activity activity, String activityGUID) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("shopping_cart_guid", activityGUID);
		intent.putExtra("vertical_page", "rail_europe");
		intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_INSTANT);
		activity.startActivity(intent);
	}

	/**
	 * 购物车
	 *
	 * @param context 上下文
	 */
	public static final void payWithShopc(Context context) {
		// Cart settlement sends only the settlement type. initData then builds the presenter with
		// null cart id and GUID.
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra(SETTLEMET_TYPE, SETTLEMET_TYPE_SHOPPINGCART);
		context.startActivity(intent);
	}

	@Override
	protected void bindEvent() {
		// This registration is undone in onDestroy. The subscribers are closePayActivity and
		// onVerifySuccessEvent.
		EventBusHelper.register(this);
		loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {

			@Override
			public void onReload() {
				payPresenter.loadInfos();
			}
		});
		titleView.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView.setRightImgClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Help opens only while idle. startPayProgress also hides this icon, and this
				// check blocks a click that arrives later.
				if (pollingProgress == 0) {
					HelpCenterActivity.goPayHelpe(PayActivity.this);
					GaEventTracker.pushEvent(pageScreenName, "Payment Screen Common Questions Clicked");
				}
			}
		});
		addCreditCardLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payPresenter.editeCreditCard(PayActivity.this);
			}
		});
		couponLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payPresenter.goUseCoupon(PayActivity.this);
				GaEventTracker.pushEvent(pageScreenName, "Use Promo Code Button Clicked");
			}
		});
		totalDollarText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showErrorDialog(R.string.pay_second_version_paying_in_usd_title, R.string.pay_second_version_paying_in_usd_msg);
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation runs first on every press, so even a cancel during the countdown
				// needs the inputs to still pass. With pollingProgress at -1 (order already
				// requested), a press only re-validates.
				if (checkRequiredInfos()) {
					if (pollingProgress > 0) {
						canclePay();
						GaEventTracker.pushEvent(pageScreenName, "Pay Now Button Clicked", "Failed");
						GaEventTracker.pushEvent(pageScreenName, "Pay Now Button Canceled");
					} else if (pollingProgress == 0) {
						startPayProgress();
						GaEventTracker.pushEvent(pageScreenName, "Pay Now Button Clicked", "Proceeded");
						payPresenter.trackClickToPayEvent();
					}
				} else {
					GaEventTracker.pushEvent(pageScreenName, "Pay Now Button Clicked", "Failed");
				}
			}
		});
		integralInfoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DravoroMaterialDialog.Builder(PayActivity.this)
						.title(getString(R.string.pay_prompt_credit_title))
						.content(getString(R.string.pay_prompt_credit_message))
						.positiveButton(getString(R.string.invite_activity_dialog_sure), null)
						.build()
						.show();
			}
		});
		googlePayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Google Pay skips the 3 s countdown. After validation it requests the order at
				// once, without the environment and Singapore checks that startPayProgress runs.
				if (checkRequiredInfos()) {
					generateOrder();
					payPresenter.trackClickToPayEvent();
				}
			}
		});
		accountInfosView.setSelectCountrySuccess(new CountryItemChoiceSelectedListener() {

			@Override
			public void onItemChoiceSelected(String text, String countryId) {
				// The current phone country code is captured before anything changes so
				// subscribeCountryChange can restore it if the server rejects the new country. The
				// phone code follows the country only while no phone number has been entered.
				String oldPhoneNumCountryCode = accountInfosView.getPhoneNumCountryCode();

				if (TextUtils.isEmpty(accountInfosView.getPhoneNum())) {
					accountInfosView.setCountryCodeByCountryName(countryId);
				}
				subscribeCountryChange(text, oldPhoneNumCountryCode);

			}
		});
		accountInfosView.setAfterSelectCountryCode(afterSelectCountryListener);
		// Registered here and unregistered in onDestroy, which ties the receiver to this
		// activity's lifetime.
		LocalBroadcastManager.getInstance(this).registerReceiver(paySuccessReceiver, new IntentFilter(PAY_SUCCESS_ACTION));
		insuranceView.setOnStartUpgradesListener(new PayInsuranceView.UpgradeCallback() {
			@Override
			public void onMeanSectionClick() {
				DialogManager.showUpgradesMeanDialog(getContext(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WebViewActivity.actionStart(getContext(), InsuranceView.getFlexClaimIntroduceUrl());
						GaEventTracker.pushScreenName(ScreenConstant.DRAVORO_FLEX_INTRO_PAGE_SCREEN);
						GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Section Pop-up T&C Clicked");
					}
				});
				GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Section View Details Clicked");
			}

			@Override
			public void startUpgrades() {
				// Collects the GUIDs of items whose insurance is already upgraded and passes them
				// to the upgrades screen. A null list gives an empty selection.
				List<GenerateOrderEntity.mShoppingcartTicketInfos> allInfo = payPresenter.getUpgradesInsuranceInfosForPay();
				ArrayList<String> shoppingcartGUIDs = new ArrayList<>();
				if (allInfo != null) {
					for (GenerateOrderEntity.mShoppingcartTicketInfos info : allInfo) {
						if (info.insurance_info != null && info.insurance_info.upgraded) {
							shoppingcartGUIDs.add(info.shoppingcart_guid);
						}
					}
				}
				UpgradesInsuranceActivity.start(PayActivity.this, payPresenter.getSettlemetTypeId(), PayActivity.this.shoppingCartGuid, accountInfosView.getPhoneNumCountryCode(), shoppingcartGUIDs, pageScreenName);
				GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Section Clicked");
			}
		});
		insuranceView.setOnDeleteListener(new PayInsuranceAdapter.onPayInsuranceCallbacks() {
			@Override
			public void deleteInsurance(PayShoppingcartItems shoppingcartItem) {
				insuranceView.deleteInsurance(shoppingcartItem);
				payPresenter.deleteInsuranceActivity(shoppingcartItem.shoppingcart_guid);
				GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Option Deselected (Per Booking)");
			}

		});
		railChinaCountdown.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the placeholder exactly as large as the live countdown. The height
				// comparison skips replacing the layout params on ticks where the size has not
				// changed.
				if (countdownHolder.getHeight() != railChinaCountdown.getHeight()) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(railChinaCountdown.getWidth(), railChinaCountdown.getHeight());
					countdownHolder.setLayoutParams(layoutParams);
				}
			}
		});
		taxesFeesText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// fillAirportTransfer stores the transfer bean as this view's tag; without it the
				// click does nothing.
				if (v.getTag() != null && v.getTag() instanceof PayAirportTransferBean) {
					PayDialogManager.showTransfersPriceDetailsDialog(v.getContext(), (PayAirportTransferBean) v.getTag());
				}
			}
		});
	}

	@Override
	public void callJsMethod(String jsMethod, String jsonResonse, String jsonRequest) {
		WebViewUtil.callJsMethod(payWebView, jsMethod, jsonResonse, jsonRequest);
	}

	/**
	 * Returns the page to its idle state. The overlay and progress are cleared, queued ticks are
	 * removed, the back button comes back, every gateway Loaded/Backable pair is reset, and the
	 * deadline countdown starts if one exists. payFailed, the SMS dialog dismissal and both
	 * booking-dialog callbacks call it.
	 */
	@Override
	public void canclePay() {
		payBackgroundView.setVisibility(View.GONE);
		// showRailChinaCountDown tags the China rail countdown when one of its cases applies. A
		// tagged countdown stays visible after a cancel; an untagged one is hidden.
		if (railChinaCountdown.getTag() == null) {
			railChinaCountdown.setVisibility(View.GONE);
		}
		if (isChinaRailDialogShowing()) {
			chinaRailBookDialog.dismiss(isResumed);
		}
		rootScrollView.setCanScroll(true);
		handler.removeCallbacks(progressRunnable);
		pollingProgress = 0;
		titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
		payProgressBar.setProgress(pollingProgress);
		payButton.setText(getResources().getString(R.string.pay_second_version_pay_button));
		cyberSourceLoaded = false;
		stripe3DSLoaded = false;
		adyenLoaded = false;
		gCashLoaded = false;
		gCashBackable = false;
		cyberSourceBackable = false;
		stripe3DSBackable = false;
		adyenBackable = false;
		dragonPayBackable = false;
		dragonPayLoaded = false;
		onlineBankingBackable = false;
		onlineBankingLoaded = false;
		redirectBackable = false;
		redirectLoaded = false;
		grabPayBackable = false;
		grabPayLoaded = false;
		momoBackable = false;
		momoLoaded = false;
		idealBackable = false;
		idealLoaded = false;
		startCountdownView();
	}

	/**
	 * EventBus subscriber. Any ClosePayActivityEvent posted while the page is registered finishes
	 * it.
	 */
	@Subscribe
	public void closePayActivity(ClosePayActivityEvent closePayEvent) {
		this.finish();
	}

	/**
	 * Marks five gateways backable after 3 s and restores the back button. Back handling for a
	 * gateway still needs that gateway's Loaded flag, which only the load methods set.
	 */
	@Override
	public void delayBackable() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				cyberSourceBackable = true;
				adyenBackable = true;
				stripe3DSBackable = true;
				dragonPayBackable = true;
				onlineBankingBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 3000);
	}

	/**
	 * Locks each input section by calling that section's freeze method: passengers, the China rail
	 * and airport-transfer cards, cart rows, contact details, print and seat options, and the
	 * gift-card toggle.
	 */
	@Override
	public void frozen() {
		frozenPassengers();
		frozenRailChinaPassengerInfo();
		frozenAirportTransferOtherInfo();
		frozenShoppingCartItems();
		accountInfosView.froze();
		frozenPrintOption();
		frozenSeatOption();
		frozenCashCredit();
	}

	public void frozenAirportTransferOtherInfo() {
		if (airportTransferCardView != null) {
			airportTransferCardView.froze();
		}
	}

	/**
	 * 冻结中国铁路中的乘客各信息
	 */
	public void frozenRailChinaPassengerInfo() {
		if (railChinaCardView != null) {
			railChinaCardView.froze();
		}
	}

	@Override
	public String getAgreementMethodToken() {
		if (payTypeAdapter == null) {
			return null;
		}
		return payTypeAdapter.getAgreementMethodToken();
	}

	/**
	 * Builds the contact block of the order request from the account view's current values. It
	 * reads the view on every call, so whatever is entered at that moment is sent.
	 */
	@Override
	public GenerateOrderEntity.mTravellerInfo getContactInfosForPay() {
		GenerateOrderEntity.mTravellerInfo contactInfo = new GenerateOrderEntity.mTravellerInfo();
		AccountInfosBean accountInfos = accountInfosView.getAccountInfos();
		contactInfo.first_name = accountInfos.firstName;
		contactInfo.family_name = accountInfos.familyName;
		contactInfo.mobile = accountInfos.mobile;
		contactInfo.title = accountInfos.title;
		contactInfo.travel_country = accountInfos.country;
		contactInfo.traveller_email = accountInfos.travellerEmail;
		return contactInfo;
	}

	@Override
	public String getCurPayGateway() {
		if (payTypeAdapter == null) {
			return "";
		}
		return payTypeAdapter.getGatway();
	}

	@Override
	public int getInsuranceCount() {
		return insuranceView.getInsuranceCount();
	}

	/**
	 * Three gates, checked in order: the switch GrayscaleBiz reports for CURRENT_FEATURES[1], a
	 * non-empty phone country code, and an upgraded insurance offer whose comma-separated region
	 * list contains that code exactly. Example: region "65,60" with code "60" splits to ["65",
	 * "60"] and returns true. Region "65, 60" gives " 60", which fails because no trimming is
	 * done.
	 */
	@Override
	public boolean getInsuranceViewIsShown() {
		if (!GrayscaleBiz.isGrayscaleFunctionOpen(GrayscaleConstants.CURRENT_FEATURES[1])) {
			return false;
		}
		String phoneNumCountryCode = accountInfosView.getPhoneNumCountryCode();
		if (TextUtils.isEmpty(phoneNumCountryCode)) {
			return false;
		}
		PayBean.InsuranceInfoBean insuranceInfo = payPresenter.getInsuranceInfo();
		if (insuranceInfo != null && insuranceInfo.upgraded) {
			if (TextUtils.isEmpty(insuranceInfo.region)) {
				return false;
			}
			// 保险只对地区列表中的电话区号开放
			String[] regions = insuranceInfo.region.split(",");
			if (regions.length < 1) {
				return false;
			}
			for (String region : regions) {
				if (TextUtils.equals(region, phoneNumCountryCode)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getLoadingIndicatorMode() {
		return loadIndicatorView.getLoadMode();
	}

	@Override
	public MailingInfo getMailingInfo() {
		if (TextUtils.equals(getPrintType(), "E2PAPER")) {
			return mailingInfoView.getMailingInfo();
		} else {
			return null;
		}
	}

	@Override
	public String getMobile() {
		return accountInfosView.getAccountInfos().mobile;
	}

	@Override
	public List<GenerateOrderEntity.mShoppingcartTicketInfos> getOtherInfosForPay() {
		List<GenerateOrderEntity.mShoppingcartTicketInfos> list = new ArrayList<>();
		for (int i = 0; i < shoppingCartItemsLayout.getChildCount(); i++) {
			View view = shoppingCartItemsLayout.getChildAt(i);
			String shoppingCartId = null;
			String shoppingCartGuid = null;
			List<OtherInfoShowEntity> otherInfos = null;
			List<PayGeneralOtherInfo> preOtherInfos = null;
			if (view instanceof PayShoppingCartViewBaseItf) {
				otherInfos = ((PayShoppingCartViewBaseItf) view).getOtherInfos();
				shoppingCartId = ((PayShoppingCartViewBaseItf) view).getShoppingCardId();
				shoppingCartGuid = ((PayShoppingCartViewBaseItf) view).getShoppingCardGuid();
			}
			if (!TextUtils.isEmpty(shoppingCartId)) {
				if (view instanceof PayShoppingcartItemView) { // WIFI需要
					preOtherInfos = ((PayShoppingcartItemView) view).getPreOtherInfos();
				}
				GenerateOrderEntity.mShoppingcartTicketInfos payInfos = new GenerateOrderEntity.mShoppingcartTicketInfos();
				List<GenerateOrderEntity.mOtherInfos> otherInfoItems = new ArrayList<>();
				payInfos.shoppingcart_id = shoppingCartId;
				payInfos.shoppingcart_guid = shoppingCartGuid;
				if (otherInfos != null) {
					for (OtherInfoShowEntity entity : otherInfos) {
						GenerateOrderEntity.mOtherInfos item = new GenerateOrderEntity.mOtherInfos();
						item.content = entity.otherInfos.content;
						item.id = entity.otherInfos.id;
						item.traveler_no = entity.otherInfos.traveler_no;
						item.type_id = entity.otherInfos.type_id;
						otherInfoItems.add(item);
					}
				}
				if (preOtherInfos != null) {
					for (PayGeneralOtherInfo preOtherInfo : preOtherInfos) {
						GenerateOrderEntity.mOtherInfos item = new GenerateOrderEntity.mOtherInfos();
						item.content = preOtherInfo.content;
						item.id = preOtherInfo.id;
						item.traveler_no = preOtherInfo.traveler_no;
						item.type_id = preOtherInfo.type_id;
						otherInfoItems.add(item);
					}
				}
				payInfos.other_infos = otherInfoItems;
				payInfos.insurance_info = insuranceView.getInsuranceInfo(shoppingCartId);
				list.add(payInfos);
			}
		}

		return list;
	}

	@Override
	public String getPrintType() {
		String showMethodStr = ticketPrintOption.getText().toString().trim();
		if (TextUtils.equals(showMethodStr, mailOption)) {
			return "PAH";
		} else if (TextUtils.equals(showMethodStr, departureStationOption)) {
			return "TOD";
		} else if (TextUtils.equals(showMethodStr, printHomeOption)) {
			return "E2PAPER";
		} else {
			return "";
		}
	}

	@Override
	public List<RailTravelerInfo> getRailTravelerInfos() {
		List<RailTravelerInfo> passengerInfoList = new ArrayList<>();
		for (int index = 0; index < passengerLayout.getChildCount(); index++) {
			View view = passengerLayout.getChildAt(index);
			if (view instanceof PassengerItemView) {
				RailTravelerInfo passengerInfo = ((PassengerItemView) view).getRailTravelerInfo();
				passengerInfoList.add(passengerInfo);
			}
		}
		return passengerInfoList;
	}

	@Override
	public String getSeatOption() {
		String showMethodStr = seatOptionText.getText().toString().trim();
		for (String key : seatOptionMap.keySet()) {
			if (TextUtils.equals(showMethodStr, seatOptionMap.get(key))) {
				if (!TextUtils.equals(key, "NOQ")) {
					return key;
				}
			}
		}
		return "";
	}

	@Override
	public OnlineBankingMethod.PaymentMethodDetailItem getSelectBank(String gateway) {
		if (payTypeAdapter == null) {
			return null;
		}
		return payTypeAdapter.getSelectBank();
	}

	@Override
	public void hideCreditCardOperateLl() {
		addCreditCardLayout.setVisibility(View.GONE);
	}

	@Override
	public void initAccountInfos(AccountInfosBean accountInfos) {
		if (!accountInfosView.haveBindData()) {
			accountInfosView.setFirstFillInCallback(new AccountInfosView.FirstFillInCallback() {
				@Override
				public void onEmailFirstFillIn() {
					PaymentPageTracker.INSTANCE.trackPaymentPageTravellersInfoEmailFillin();
				}

				@Override
				public void onFirstNameFirstFillIn() {
					PaymentPageTracker.INSTANCE.trackPaymentPageTravellersInfoTitleFillin();
				}

				@Override
				public void onPhoneNumberFirstFillIn() {
					PaymentPageTracker.INSTANCE.trackPaymentPageTravellersInfoMobileFillin();
				}
			});
			accountInfosView.bindDataOnView(accountInfos);
		}
	}

	@Override
	public void initCountDown(String deadLineTime) {
		if (TextUtils.isEmpty(deadLineTime)) {
			return;
		}
		if (countdownTextView == null) {
			return;
		}
		if (countdownInitialized) {
			return;
		}
		countdownInitialized = true;
		countdownTextView.setCountdownDeadlineTime(deadLineTime);
		countdownTextView.setCountdownBold(true);
		countdownTextView.setSurroundText(getResources().getString(R.string.wait_payment_expire_time));
	}

	@Override
	public void initCreditInfo(PaySettlementInfo settlementInfo) {
		// The listener is detached first so the setChecked calls below do not reach useCredits; it
		// is re-attached at the end.
		integralSwitch.setOnCheckedChangeListener(null);
		int availableCredits = settlementInfo.credit_use_amount;
		double discountCredits = com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.credit_discount, 0.0);
		// Three cases. When credits are applied (available and discount both positive), the switch
		// shows on with the discount. Fewer than 10 total credits hide the switch behind the info
		// button and show the total. Otherwise the switch shows off with the applicable amount.
		// Example: total 8 shows "8" with the info button; total 250 with 200 applicable shows an
		// unchecked switch and "200".
		if (availableCredits > 0 && discountCredits > 0) {
			integralSwitch.setVisibility(View.VISIBLE);
			integralInfoButton.setVisibility(View.GONE);
			integralSwitch.setChecked(true);
			totalIntegralView.setSubPrice(settlementInfo.currency, settlementInfo.credit_discount);
		} else {
			integralSwitch.setChecked(false);
			String creditStr;
			if (settlementInfo.total_credits < 10) {
				integralSwitch.setVisibility(View.GONE);
				integralInfoButton.setVisibility(View.VISIBLE);
				creditStr = String.valueOf(settlementInfo.total_credits);
			} else {
				integralSwitch.setVisibility(View.VISIBLE);
				integralInfoButton.setVisibility(View.GONE);
				creditStr = String.valueOf(settlementInfo.applicable_credits);
			}
			String creditShowStr = getResources().getString(R.string.pay_second_version_available_credits, creditStr);
			totalIntegralView.setText(com.dravoro.base_library.utils.StringUtils.getColorBoldString(creditShowStr, creditStr, "#009685"));
		}
		integralSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only switching credits on marks creditChanged, which makes the next total
				// refresh scroll to the pay area. Switching off still updates the presenter.
				if (isChecked) {
					creditChanged = true;
				}
				payPresenter.useCredits(isChecked);
			}
		});
	}

	/**
	 * Reads the launch extras and picks the presenter mode. An "order_guid" means paying an
	 * existing order under the pending-payment screen name; otherwise the settlement type, cart id
	 * and GUID drive a new checkout. loadInfos then starts loading, and the presenter's callbacks
	 * fill the page.
	 */
	@Override
	protected void initData() {
		// The labels are loaded before the presenter starts because getPrintType and
		// updatePrintType compare against them once data arrives.
		mailOption = getResources().getString(R.string.order_rail_ticket_option_mail);
		printHomeOption = getResources().getString(R.string.order_rail_ticket_option_print_home);
		departureStationOption = getResources().getString(R.string.order_rail_ticket_option_departure_station);
		paymentRecyclerView.setNestedScrollingEnabled(false);
		subPriceRecyclerView.setNestedScrollingEnabled(false);
		int settlementType = getIntent().getIntExtra(SETTLEMET_TYPE, -1);
		String shoppingCartId = getIntent().getStringExtra("shopping_cart_id");
		shoppingCartGuid = getIntent().getStringExtra("shopping_cart_guid");
		activityId = getIntent().getStringExtra("activity_id");
		verticalPage = getIntent().getStringExtra("vertical_page");
		String orderGuid = getIntent().getStringExtra("order_guid");
		if (TextUtils.isEmpty(orderGuid)) {
			pageScreenName = ScreenConstant.PAYMENT_SCREEN;
		} else {
			pageScreenName = ScreenConstant.PENDING_PAYMENT_SCREEN;
		}
		fromOrderDetail = getIntent().getBooleanExtra("from_order_detail", false);
		if (TextUtils.isEmpty(orderGuid)) {
			payPresenter = new PayPresent(this, this, settlementType, shoppingCartId, shoppingCartGuid, verticalPage);
		} else {
			payPresenter = new PayPresent(this, this, orderGuid, verticalPage);
		}
		payPresenter.loadInfos();
		FloodlightBiz.postPageScreens(getGaScreenName());
	}

	@Override
	public void initDefaultPayType(int paidByOnlyCard, String gatway, String bankCode, String bizType) {
		seletPayType(paidByOnlyCard, gatway, bizType); //selectPayType of Adapter
		if (payTypeAdapter != null) {
			payTypeAdapter.initDefaultOnlineBankingBank(bankCode);
		}

	}

	/**
	 * Refreshes upgrade visibility only for an upgraded offer, and updates the list only for a
	 * non-empty item list; a null or empty list leaves the current rows as they are.
	 */
	@Override
	public void initInsuranceInfo(List<PayShoppingcartItems> shoppingcartItems, PayBean.InsuranceInfoBean insuranceInfoBean, boolean isDelete, String region) {
		if (insuranceInfoBean != null && insuranceInfoBean.upgraded) {
			updateUpgradesVisibility();
		}
		if (shoppingcartItems != null && !shoppingcartItems.isEmpty()) {
			insuranceView.updateInsurance(shoppingcartItems, isDelete, region);
		}
	}

	/**
	 * Each call builds a new adapter from the card list, so any selection state held by the
	 * previous adapter is replaced. The add/edit card label follows selectNewCreditCard.
	 */
	@Override
	public void initPayType(List<CreditCartBean.cReditcards> cReditcards, boolean selectNewCreditCard, int selectCreditCard) {
		// 选择payType，设置Adapter
		payTypeAdapter = new PayPaymentMethodAdapter(this, payPresenter, cReditcards, selectCreditCard, pageScreenName);
		paymentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		paymentRecyclerView.setAdapter(payTypeAdapter);
		if (selectNewCreditCard) {
			addCreditCardImage.setVisibility(View.GONE);
			addCreditCardText.setText(R.string.pay_second_version_edit_credit_card);
		} else {
			addCreditCardImage.setVisibility(View.VISIBLE);
			addCreditCardText.setText(R.string.pay_second_version_add_credit_card);
		}
		setTotaldollarTermsDivision();
	}

	/**
	 * Renders one settlement snapshot, in order: credits, title, coupons, sub-price lines, totals,
	 * the user-pay currency line and the card reward line. The gift-card panel comes last and
	 * needs the same snapshot plus the gateway.
	 */
	@Override
	public void initSettlementInfo(boolean hideCashPanel, PaySettlementInfo settlementInfo, int activityCount, String gatway) {
		accountInfosView.dismissEmailSuffix();
		initCreditInfo(settlementInfo);
		updateTotalTitle(settlementInfo, activityCount);
		Double firstCouponDiscount = com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.coupon_first_discount, 0.0);
		Double secondCouponDiscount = com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.coupon_second_discount, 0.0);
		// Two coupon layouts. With no second discount a single row shows, and the code appears
		// only when a coupon is used. With a second discount both descriptions show, and the first
		// row hides when its own discount is 0. Example: first "0" and second "5.00" show only the
		// second row with 5.00.
		if (secondCouponDiscount == 0.0) {
			if (TextUtils.isEmpty(settlementInfo.coupon_used)) {
				couponSavePrice.setVisibility(View.GONE);
				couponCodeText.setVisibility(View.GONE);
				couponCodeImage.setVisibility(View.GONE);
			} else {
				couponSavePrice.setVisibility(View.VISIBLE);
				couponSavePrice.setSubPrice(settlementInfo.currency, settlementInfo.coupon_discount);
				couponCodeText.setVisibility(View.VISIBLE);
				couponCodeText.setText(settlementInfo.coupon_used);
				couponCodeImage.setVisibility(View.VISIBLE);
			}
			couponText.setText(R.string.pay_use_promo_code_notice_lable);
			secondCouponLayout.setVisibility(View.GONE);
			firstCouponLayout.setVisibility(View.VISIBLE);
		} else {
			secondCouponLayout.setVisibility(View.VISIBLE);
			couponSavePrice.setVisibility(View.VISIBLE);
			couponText.setText(settlementInfo.coupon_first_desc);
			secondCouponText.setText(settlementInfo.coupon_second_desc);
			couponSavePrice.setSubPrice(settlementInfo.currency, settlementInfo.coupon_first_discount);
			secondSaveCouponPrice.setSubPrice(settlementInfo.currency, settlementInfo.coupon_second_discount);
			if (firstCouponDiscount == 0.0) {
				firstCouponLayout.setVisibility(View.GONE);
			} else {
				firstCouponLayout.setVisibility(View.VISIBLE);
			}
			couponCodeText.setVisibility(View.VISIBLE);
			couponCodeText.setText(settlementInfo.coupon_used);
			couponCodeImage.setVisibility(View.VISIBLE);
		}
		List<PaySubPriceAdapter.SettltmentSubPriceItemShowEntity> list = getSubPriceItems(settlementInfo);
		if (list != null && !list.isEmpty()) {
			subPriceRecyclerView.setVisibility(View.VISIBLE);
			subPriceRecyclerView.setAdapter(new PaySubPriceAdapter(this, list));
		} else {
			subPriceRecyclerView.setVisibility(View.GONE);
		}
		// A total of 0 or less hides the whole credits row together with its divider.
		if (settlementInfo.total_credits <= 0) {  // 是否有积分可使用
			integralDivider.setVisibility(View.GONE);
			integralLayout.setVisibility(View.GONE);
		} else {
			integralDivider.setVisibility(View.VISIBLE);
			integralLayout.setVisibility(View.VISIBLE);
		}
		totalPriceView.setPrice(settlementInfo.total_price, settlementInfo.currency);
		totalPayView.setPrice(settlementInfo.total_payment_amount, settlementInfo.currency);
		// A missing or unparsable user-pay total stays 0.0, which keeps the extra currency line
		// hidden because the check below needs a positive amount.
		Double userPayPrice = 0.0;
		try {
			userPayPrice = Double.valueOf(settlementInfo.user_pay_total_price);
		} catch (Exception e) {
		}
		if (!TextUtils.equals(settlementInfo.user_pay_currency, settlementInfo.currency) && userPayPrice > 0) { // 用户支付币种不同于结算币种
			totalDollarText.setVisibility(View.VISIBLE);
			userPayDifferentCurrency = true;
			String keyCURR = formatCurrency(settlementInfo.user_pay_currency, com.dravoro.base_library.utils.StringUtils.formateThousandth(settlementInfo.user_pay_total_price));
			String dollarStr = getResources().getString(R.string.pay_second_version_payment_amount_bank, keyCURR);
			SpannableString spannableString = new SpannableString(dollarStr);
			int word1Pos = 0;
			int word1End = 0;
			// Non-English languages highlight only the number; English highlights the whole
			// currency-plus-amount string built by formatCurrency. If the text is not found,
			// indexOf gives -1, setSpan throws, and the catch shows the text unstyled.
			if (LanguageUtils.isNotEnLanguage()) {
				word1Pos = dollarStr.indexOf(com.dravoro.base_library.utils.StringUtils.formateThousandth(settlementInfo.user_pay_total_price));
				word1End = word1Pos + com.dravoro.base_library.utils.StringUtils.formateThousandth(settlementInfo.user_pay_total_price).length();
			} else {
				word1Pos = dollarStr.indexOf(keyCURR);
				word1End = word1Pos + keyCURR.length();
			}
			try {
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_choice_icon_color)), word1Pos, word1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				totalDollarText.setText(spannableString);
			} catch (Exception e) {
				totalDollarText.setText(dollarStr);
			}
		} else {
			totalDollarText.setVisibility(View.GONE);
			totalDollarText.setText("");
			userPayDifferentCurrency = false;
		}
		setTotaldollarTermsDivision();
		// 信用卡增加积分
		int creditAdd = com.dravoro.base_library.utils.StringUtils.convertToInt(settlementInfo.credit_add_amount, 0);
		// Shows the card reward line only for a positive integer amount; a missing or non-numeric
		// value converts to 0 and hides it.
		if (creditAdd > 0) {
			creditLayout.setVisibility(View.VISIBLE);
			creditTextView.setText(StringUtils.getCreditString(this, creditAdd));
			creditTextView.setGravity(Gravity.CENTER);
		} else {
			creditLayout.setVisibility(View.GONE);
		}
		updateCashCredit(hideCashPanel, settlementInfo, gatway);
	}

	/**
	 * The first item's template decides whether a dedicated card renders it. European rail fills
	 * the rail, passenger, print and seat sections; China rail and airport transfer fill their own
	 * cards. The remaining items, or all items for other templates, go to the generic list.
	 * Example: three items with a rail item first put items 1 and 2 in the list; a single rail
	 * item hides the list; two generic items are both added from index 0.
	 */
	@Override
	public void initShopcCartInfos(List<PayShoppingcartItems> items, String shoppingcartGUID, MailingInfo mailingInfo, String mailingAddressPostGUID) {
		boolean modifyOtherView = false;
		if (items.size() > 0) {
			PayShoppingcartItems firstItem = items.get(0);
			int templatedId = firstItem.activity_template_id;
			if (ActivityTemplateIdConstants.isRailEurope(templatedId)) {
				modifyOtherView = true;
				fillRailEurope(items.get(0));
				fillPassengers(items.get(0));
				fillPrintOption(items.get(0), mailingInfo);
				fillSeatOption(items.get(0));
			} else if (ActivityTemplateIdConstants.isChinaRail(templatedId)) {
				modifyOtherView = true;
				fillChinaRail(firstItem);
			} else if (ActivityTemplateIdConstants.isAirportTransfer(templatedId)) {
				modifyOtherView = true;
				fillAirportTransfer(firstItem);
			}
		}
		if ((modifyOtherView && items.size() > 1) || (!modifyOtherView && items.size() > 0)) {
			shoppingCartItemsLayout.setVisibility(View.VISIBLE);
			// A non-empty mailing-address GUID rebuilds the rows from scratch. Otherwise
			// addShoppingCartItems updates rows with matching ids in place and appends the rest.
			if (!TextUtils.isEmpty(mailingAddressPostGUID)) {
				shoppingCartItemsLayout.removeAllViews();
			}
			addShoppingCartItems(items, shoppingcartGUID, modifyOtherView ? 1 : 0);
		} else {
			shoppingCartItemsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initSwitchCurrency(List<WalletInfo> walletInfo, String currencyKey) {
		currencySwitchView.bindData(walletInfo, currencyKey, new CashCreditSwitchCurrencyView.CurrencySwitchListener() {

			@Override
			public void onSwitchCurrency(String currencyKey) {
				// The chosen currency is stored as a temporary key in the currency service before
				// the presenter reloads; onDestroy clears that key.
				KRouter.get().getService(KCurrencyService.class, "KCurrencyService").setTempCurrencyKey(currencyKey);
				payPresenter.switchCurrency(currencyKey);
			}
		});
	}

	/**
	 * Binds every view, creates the China rail booking dialog with its callbacks and configures
	 * the WebView. The layout must be set before any findViewById call.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && BuildConfig.IS_RELEASE) { // 禁止截屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		setContentView(R.layout.activity_pay);
		MixpanelUtil.savePaymentStartTime();
		currencySwitchView = (CashCreditSwitchCurrencyView) findViewById(R.id.pay_switch_currency);
		passengerFocusEdit = (EditText) findViewById(R.id.pay_etv_passenger_focouse);
		passengerInfoLabel = (TextView) findViewById(R.id.pay_tv_passenger_info_lable);
		passengerRuleText = (TextView) findViewById(R.id.pay_tv_passenger_rule);
		railCardView = (RailCardView) findViewById(R.id.pay_rail_card_view);
		railChinaCardView = (PayRailChinaCardView) findViewById(R.id.pay_rail_china_card_view);
		topFocusEdit = (EditText) findViewById(R.id.pay_etv_focouse_top);
		printFocusEdit = (EditText) findViewById(R.id.pay_etv_print_focouse);
		ticketPrintOptionLabel = (TextView) findViewById(R.id.pay_tv_ticket_print_option_lable);
		ticketPrintLayout = (LinearLayout) findViewById(R.id.pay_ll_ticket_print);
		ticketPrintOption = (TextView) findViewById(R.id.pay_tv_ticket_print_option);
		ticketPrintMailingCost = (TextView) findViewById(R.id.pay_tv_ticket_print_mailing_cost);
		ticketChangeText = (TextView) findViewById(R.id.pay_tv_ticket_change);
		ticketPickupDepartureLabel = (TextView) findViewById(R.id.pay_tv_ticket_pickup_departure_lable);
		ticketPickupDeparture = (TextView) findViewById(R.id.pay_tv_ticket_pickup_departure);
		mailingInfoView = (MailingInfoView) findViewById(R.id.pay_mailinginfo);
		seatOptionLabel = (TextView) findViewById(R.id.pay_tv_seat_option_lable);
		seatOptionFrame = (FrameLayout) findViewById(R.id.pay_fl_seat_option);
		seatOptionLayout = (LinearLayout) findViewById(R.id.pay_ll_seat_option);
		seatOptionText = (TextView) findViewById(R.id.pay_tv_seat_option);
		seatOptionArrow = (ImageView) findViewById(R.id.pay_imv_seat_option);
		seatOptionNotice = (TextView) findViewById(R.id.pay_tv_seat_option_notice);
		paymentFocusEdit = (EditText) findViewById(R.id.pay_etv_payment_focouse);
		loadIndicatorView = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
		titleView = (DravoroTitleView) findViewById(R.id.pay_ktv_title);
		shoppingCartItemsLayout = (LinearLayout) findViewById(R.id.pay_ll_shopc_items);
		addCreditCardLayout = (LinearLayout) findViewById(R.id.pay_ll_addcreditcard);
		addCreditCardImage = (ImageView) findViewById(R.id.pay_imv_addcreditcard);
		addCreditCardText = (TextView) findViewById(R.id.pay_tv_addcreditcard);
		integralLayout = (LinearLayout) findViewById(R.id.pay_ll_integral);
		couponLayout = (LinearLayout) findViewById(R.id.pay_ll_coupon);
		userInfoFocusEdit = (EditText) findViewById(R.id.pay_etv_userinfo_focoused);
		paymentRecyclerView = (RecyclerView) findViewById(R.id.pay_rv_payment);
		totalDollarText = (TextView) findViewById(R.id.pay_tv_totaldollar);
		totalDollarDivision = findViewById(R.id.pay_tv_totaldollar_division);
		creditTextView = (TextView) findViewById(R.id.credit_tv);
		payButton = (TextView) findViewById(R.id.pay_tv_pay);
		payProgressBar = (ProgressBar) findViewById(R.id.pay_pb_pay);
		totalPriceView = (PriceView) findViewById(R.id.pay_tv_totalprice);
		passengerLayout = (LinearLayout) findViewById(R.id.pay_ll_passenger);
		subPriceRecyclerView = (RecyclerView) findViewById(R.id.pay_rv_sub_price);
		subPriceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		totalPayView = (PriceView) findViewById(R.id.pay_tv_totalpay);
		couponSavePrice = (PriceView) findViewById(R.id.pay_tv_savecoupon);
		couponText = (TextView) findViewById(R.id.pay_tv_coupon);
		secondCouponLayout = (LinearLayout) findViewById(R.id.pay_ll_second_coupon);
		firstCouponLayout = (LinearLayout) findViewById(R.id.pay_ll_first_coupon);
		secondCouponText = (TextView) findViewById(R.id.pay_tv_second_coupon);
		secondSaveCouponPrice = (PriceView) findViewById(R.id.pay_pv_second_savecoupon);
		totalItemText = (TextView) findViewById(R.id.pay_tv_totalprice_item);
		totalIntegralView = (PriceView) findViewById(R.id.pay_tv_totalintegral);
		couponCodeText = (TextView) findViewById(R.id.pay_tv_coupon_code);
		couponCodeImage = (ImageView) findViewById(R.id.pay_imv_coupon_code);
		bottomFocusEdit = (EditText) findViewById(R.id.pay_etv_focus_bottom);
		integralInfoButton = (ImageButton) findViewById(R.id.pay_iv_integral);
		integralSwitch = (SwitchCompat) findViewById(R.id.pay_sc_integral);
		integralDivider = (SpaceDividerView) findViewById(R.id.pay_sdv_integral);
		accountInfosView = (AccountInfosView) findViewById(R.id.pay_account_infos);
		insuranceView = (PayInsuranceView) findViewById(R.id.layout_insurance);
		totalPayLayout = (RelativeLayout) findViewById(R.id.pay_totalpay_rl);
		taxesFeesText = (TextView) findViewById(R.id.taxes_fess_included_tv);
		couponDivider = (SpaceDividerView) findViewById(R.id.pay_sdv_coupon);
		creditLayout = (LinearLayout) findViewById(R.id.pay_ll_getintegral);
		payBackgroundView = findViewById(R.id.pay_iv_bg);
		rootScrollView = (PayRootScrollView) findViewById(R.id.pay_nsv_scroll);
		payWebView = (WebView) findViewById(R.id.pay_webview);
		webProgressBar = (ProgressBar) findViewById(R.id.pay_webview_progressbar);
		webPayLayout = (FrameLayout) findViewById(R.id.pay_fl_webview_pay);
		normalPayLayout = (FrameLayout) findViewById(R.id.pay_fl_normal_pay);
		googlePayButton = (ImageButton) findViewById(R.id.pay_ibtn_google_pay);
		countdownTextView = (CountdownTextView) findViewById(R.id.pay_tv_countdown);
		railChinaCountdown = (CountdownSecondTextView) findViewById(R.id.pay_rail_china_countdown);
		countdownHolder = findViewById(R.id.pay_countdown_holder);
		cashCreditPrice = (PriceView) findViewById(R.id.pay_pv_cash_credit);
		cashCreditText = (TextView) findViewById(R.id.pay_tv_cash_credit);
		cashCreditCheckBox = (AppCompatCheckBox) findViewById(R.id.pay_cb_cash_credit);
		cashCreditLayout = (LinearLayout) findViewById(R.id.pay_ll_cash_credit);
		otherPaymentRootLayout = (LinearLayout) findViewById(R.id.pay_ll_other_payment_root);
		otherPaymentLayout = (LinearLayout) findViewById(R.id.pay_ll_other_payment);
		otherPaymentCheckBox = (AppCompatCheckBox) findViewById(R.id.pay_cb_other_payment);
		otherPaymentNotice = (TextView) findViewById(R.id.pay_tv_other_payment_notice);
		otherPaymentPrice = (PriceView) findViewById(R.id.pay_pv_other_payment);
		otherPaymentDivider = findViewById(R.id.pay_other_payment_divider);
		otherPaymentPriceDivider = findViewById(R.id.pay_other_payment_price_divider);
		otherPaymentPriceLayout = (LinearLayout) findViewById(R.id.pay_ll_other_payment_price);
		specialTermsView = (SpecialTermsView) findViewById(R.id.special_terms_view);
		specialTermsDivision = findViewById(R.id.special_terms_division);
		// The dialog is created once and reused. Closing it or choosing go-to-order first removes
		// a pending status poll, then resets the page. Go-to-order also opens the order list and
		// finishes.
		chinaRailBookDialog = new RailChinaBookDialog();
		chinaRailBookDialog.instance(new RailChinaBookDialog.BookLoadingListener() {
			@Override
			public void onBookLoadingClose() {// 关闭，支付失败。
				if (handler != null && pollingRunnable != null) {
					handler.removeCallbacks(pollingRunnable);
				}
				canclePay();
			}

			@Override
			public void onBookLoadingToOrder() {
				if (handler != null && pollingRunnable != null) {
					handler.removeCallbacks(pollingRunnable);
				}
				canclePay();
				MainActivity.actionStartOrderList(PayActivity.this, true);
				finish();
			}
		});
		airportTransferCardView = (AirportTransferCardView) findViewById(R.id.pay_airport_transfer_card_view);
		initWebView();
		// The special-terms divider depends on whether any terms are loaded.
		// setTotaldollarTermsDivision then refines it together with the currency line.
		if (TermsManager.getInstance().isTermsEmpty()) {
			specialTermsDivision.setVisibility(View.GONE);
		} else {
			specialTermsDivision.setVisibility(View.VISIBLE);
		}
		setTotaldollarTermsDivision();
	}

	@Override
	public boolean isHasInsuranceViewShow() {
		return insuranceViewShown;
	}

	/**
	 * Every gateway load follows the same steps: close the progress dialog, show the WebView
	 * container, set the Loaded flag, load the page, and set the Backable flag 8 s later. A back
	 * press in the first 8 s falls through to the last branch of onBackPressed, where it is
	 * ignored unless pollingProgress is 0.
	 */
	@Override
	public void loadAdyen3dsPayUrl() {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		adyenLoaded = true;
		// The 3DS page URL is built from the mobile web base URL and rewritten to the current
		// language.
		String webUrl = UrlUtils.changeUrl2CurLanguage(this, UrlUtils.getMobileWebBaseUrl() + "web3/adyen/3dspay_app");
		LogUtil.d("PayActivity", "加载Adyen支付网页：" + webUrl);
		payWebView.loadUrl(webUrl);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				adyenBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	/**
	 * Same steps for CyberSource. Its back handling uses checkCyberSourceOrder instead of the
	 * generic web-pay check.
	 */
	@Override
	public void loadCyberSourcePayUrl() {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		cyberSourceLoaded = true;
		String webUrl = UrlUtils.changeUrl2CurLanguage(this, UrlUtils.getMobileWebBaseUrl() + "web3/cybersource/pay");
		LogUtil.d("PayActivity", "加载cybersource支付网页：" + webUrl);
		payWebView.loadUrl(webUrl);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				cyberSourceBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	/**
	 * DragonPay loads a server-supplied URL. Backing out later checks the order with true, unlike
	 * most gateways.
	 */
	@Override
	public void loadDragonPay(String webUrl) {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		dragonPayLoaded = true;
		LogUtil.d("PayActivity", "加载dragonpay支付网页：" + webUrl);
		payWebView.loadUrl(webUrl);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				dragonPayBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	/**
	 * GCash loads a server-supplied URL. delayBackable does not set its flag, so only the 8 s
	 * runnable here makes it backable.
	 */
	@Override
	public void loadGCash(String webUrl) {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		gCashLoaded = true;
		LogUtil.d("PayActivity", "加载GCash支付网页：" + webUrl);
		payWebView.loadUrl(webUrl);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				gCashBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	@Override
	public void loadGrabPay(String url) {
		// A null URL returns before any state changes, so no Loaded flag is set and back behaves
		// as before.
		if (url == null) {
			return;
		}

		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		grabPayLoaded = true;
		payWebView.loadUrl(url);

		LogUtil.d("PayActivity", "加载 GrabPay 网页：" + url);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				grabPayBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	/**
	 * onNewIntent calls this 1 s after the matching deep link arrives. The incoming URL is
	 * URL-encoded and passed as return_url to the web order-payment page; if encoding fails, the
	 * raw string is used.
	 */
	public void loadIdealCallBackPayUrl(Intent intent) {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		idealLoaded = true;
		String url = intent.getDataString();
		try {
			url = URLEncoder.encode(intent.getDataString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String webUrl = UrlUtils.getMobileWebBaseUrl() + "web3/order-payment-app";
		webUrl = StringUtils.appendOrReplaceQueryParameters(webUrl, "return_url", url);
		payWebView.loadUrl(webUrl);

		titleView.getLeftImageBtn().setVisibility(View.INVISIBLE); // 禁止在加载iDEAL时退出
		handler.postDelayed(() -> {
			idealBackable = true;
			titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
		}, 8000);

	}

	/**
	 * Called from onNewIntent after the wallet-completed deep link. Without an http data URL
	 * nothing changes; otherwise the page loads with momo_deeplink set to 0 and the back button is
	 * hidden for 8 s.
	 */
	public void loadMomoPayUrl(Intent intent) {
		String url = CashierBizKt.getIntentHttpDataUrl(intent);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		momoLoaded = true;
		url = StringUtils.appendOrReplaceQueryParameters(url, "momo_deeplink", "0");
		payWebView.loadUrl(url);

		titleView.getLeftImageBtn().setVisibility(View.GONE); // 禁止在加载MoMo时退出
		handler.postDelayed(() -> {
			momoBackable = true;
			titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
		}, 8000);
	}

	@Override
	public void loadOnlinebankingPayUrl(OnlineBankingPayBean.Redirect redirectData) {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		onlineBankingLoaded = true;
		// The redirect's method selects either GET or a POST of the UTF-8 bytes of its data; the
		// comparison ignores case.
		if (TextUtils.equals(redirectData.method.toLowerCase(), "get")) {
			payWebView.loadUrl(redirectData.url);
		} else {
			payWebView.postUrl(redirectData.url, EncodingUtils.getBytes(redirectData.data, "UTF-8"));
		}
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onlineBankingBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
		// The check flag is recomputed only for a non-empty URL. It is true for the third
		// online-banking gateway entry or any offline-banking gateway, and false otherwise; an
		// empty URL keeps the previous value.
		if (!TextUtils.isEmpty(redirectData.url)) {
			onlineBankingNeedsCheck = TextUtils.equals(getCurPayGateway(), PayModel.GATEWAY_ONLINE_BANKINGS[2])
					|| PayModel.isOfflineBankings(getCurPayGateway());
		}
	}

	/**
	 * First tries to open the URL as a bank deep link in another app. If that starts, the WebView
	 * stops and shows a blank page instead of loading the URL. Either way the redirect flags are
	 * set, and backing out later counts as a failure without a toast.
	 */
	@Override
	public void loadRedirectUrl(String webUrl) {
		if (webUrl == null) {
			return;
		}

		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		redirectLoaded = true;
		boolean startDeeplinkJum = CashierBizKt.startBankDeeplinkJumpAPP(this, webUrl);
		if (startDeeplinkJum) {

			payWebView.stopLoading();
			payWebView.loadUrl("about:blank");
		} else {

			payWebView.loadUrl(webUrl);
		}
		LogUtil.d("PayActivity", "加载网页：" + webUrl);
		handler.postDelayed(() -> {
			redirectBackable = true;
			titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
		}, 8000);
	}

	@Override
	public void loadStripe3DS(String webUrl) {
		dismissMdProgressDialog();
		webPayLayout.setVisibility(View.VISIBLE);
		stripe3DSLoaded = true;
		// Clearing stripePaySent lets this 3DS attempt send its token once when the callback
		// arrives.
		stripePaySent = false;
		payWebView.loadUrl(webUrl);
		LogUtil.d("PayActivity", "加载Stripe 3DS网页：" + webUrl);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				stripe3DSBackable = true;
				titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
			}
		}, 8000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The whole dispatch sits in one try, so any exception, such as a missing extra or a
		// failed cast, finishes the page.
		try {
			if (requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN || requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_STRIPE) {
				switch (resultCode) { // Google Pay的支付状态
					case Activity.RESULT_OK:
						PaymentData paymentData = PaymentData.getFromIntent(data);
						// Adyen receives the raw Google Pay token. For Stripe the token is JSON
						// and only its "id" field is sent; a parse failure counts as a failed
						// payment with a toast.
						String token = paymentData.getPaymentMethodToken().getToken();
						if (requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN) {
							payPresenter.sendPayWithGoogleAdyenToken2Server(token);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(token);
								payPresenter.sendPayWithGoogleStripeToken2Server(jsonObject.getString("id"));
							} catch (Exception e) {
								payFailed();
							}
						}
						break;
					// A user cancel fails quietly. A resolution error logs the status and fails
					// with a toast.
					case Activity.RESULT_CANCELED:
						payFailed(false);
						break;
					case AutoResolveHelper.RESULT_ERROR:
						Status status = AutoResolveHelper.getStatusFromIntent(data);
						LogUtil.e("PayActivity", "Pay With Google 支付失败：" + status);
						payFailed();
						break;
				}
			} else if (requestCode == REQUEST_CODE_ADD_CREDITCARD && resultCode == Activity.RESULT_OK) {
				String creditCardNumber = data.getStringExtra("intent_data_card_number");
				String cvv = data.getStringExtra("intent_data_cvv");
				String expiration = data.getStringExtra("intent_data_expiration");
				String clientType = data.getStringExtra("intent_data_client_type");
				String saveCreditCard = data.getStringExtra("intent_data_save_creditcard");
				String countryCode = data.getStringExtra("intent_data_country_code");
				String mobile = data.getStringExtra("intent_data_phone_number");
				PaySettlementInfo paySettlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlementinfo_coupon");
				CreditCartBean creditCartBean = new CreditCartBean();
				CreditCartBean.cReditcards newCreditCard = creditCartBean.new cReditcards();
				newCreditCard.credit_card_number = creditCardNumber;
				newCreditCard.card_type = clientType;
				// Builds a display entry for the new card with pay_type "braintree", then hands
				// the raw card fields and the returned settlement to the presenter.
				newCreditCard.pay_type = "braintree";
				payPresenter.addNewCreditcard(newCreditCard, paySettlementInfo, creditCardNumber, cvv, expiration, saveCreditCard, countryCode, mobile);
			} else if (requestCode == REQUEST_CODE_USE_COUPON && resultCode == Activity.RESULT_OK) {
				PaySettlementInfo paySettlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlementinfo_coupon");
				// A coupon result counts as a credit change, so the refreshed total scrolls to the
				// pay area.
				creditChanged = true;
				payPresenter.updatePaySettlementInfo(paySettlementInfo);
				CouponEntity couponEntity = (CouponEntity) data.getSerializableExtra("intent_data_use_coupon");
				payPresenter.updateUseCoupon(couponEntity);
				LogMiner.createLog()
						.tag("type_payment")
						.data("Use coupon", paySettlementInfo.coupon_used)
						.send();
			} else if (requestCode == REQUEST_CODE_ADD_PASSENGER && resultCode == Activity.RESULT_OK) {
				if (resultCode == Activity.RESULT_OK) {
					updatePassengerInfo((RailTravelerInfo) data.getSerializableExtra("intent_data_traveler_info"),
							data.getStringExtra("intent_data_info_tag"));
				}
			} else if (requestCode == REQUEST_CODE_EDIT_MAILING_INFO) {
				// Mailing edits update the postage in the settlement before the mailing view is
				// rebound with the presenter's current request fields.
				if (resultCode == Activity.RESULT_OK) {
					MailingInfo mailingInfo = (MailingInfo) data.getSerializableExtra("intent_data_mailing_info");
					PaySettlementInfo paySettlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlement");
					payPresenter.updateSettlementInfoByPostage(paySettlementInfo);
					SettlementInfoEntity settlementInfoEntity = payPresenter.getSettlementInfoEntity();
					mailingInfoView.bindData(PayActivity.this, mailingInfo, PayModel.getPostagePrice(paySettlementInfo),
							settlementInfoEntity.coupon_code, settlementInfoEntity.credit,
							settlementInfoEntity.card_number_last4, settlementInfoEntity.credit_card_number,
							settlementInfoEntity.credit_card_token, settlementInfoEntity.gateway,
							settlementInfoEntity.gateway_sub_option, settlementInfoEntity.mobile, settlementInfoEntity.settlement_type,
							settlementInfoEntity.shoppingcart_guid, settlementInfoEntity.wallet_guid);
				}
			} else if (requestCode == REQUEST_CODE_SELECT_PRINTTYPE) {
				if (resultCode == Activity.RESULT_OK) {
					String printType = data.getStringExtra("intent_data_print_type");
					MailingInfo mailingInfo = (MailingInfo) data.getSerializableExtra("intent_data_mailing_info");
					PaySettlementInfo paySettlementInfo = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlement");
					// Postage is updated first because updatePrintType reads the postage price
					// from the presenter's settlement.
					payPresenter.updateSettlementInfoByPostage(paySettlementInfo);
					updatePrintType(printType, mailingInfo);
				}
			} else if (resultCode == RESULT_CODE_UNLOGIN) { // 去登陆
				finish();
			} else if (requestCode == REQUEST_CODE_SELECT_UPGRADE_INSURANCE) {
				// The returned GUIDs replace the insurance selection through the presenter.
				if (resultCode == Activity.RESULT_OK) {
					ArrayList<String> shoppingcartGUIDs = data.getStringArrayListExtra("intent_data_shoppingcart_guid");
					payPresenter.changeInsuranceActivity(shoppingcartGUIDs);
				}
			} else if (requestCode == REQUEST_CODE_AIRPORT_TRANSFER && resultCode == Activity.RESULT_OK) {
				// Stores the entered transfer details and marks the card as filled;
				// checkRequiredInfos checks that mark for airport transfers.
				GenerateOrderEntity.AirportTransferBean airportTransferBean = (GenerateOrderEntity.AirportTransferBean) data.getSerializableExtra("intent_data_other_info");
				payPresenter.setAirportTransferOtherInfo(airportTransferBean);
				airportTransferCardView.setOtherInfoFilledStyle();
			}
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * The first matching gateway wins, in this order, and each needs both its Loaded and Backable
	 * flags. DragonPay checks with true, online banking with its computed flag, and MoMo with the
	 * two-argument form; redirect and GrabPay count as a quiet failure. An iDEAL page swallows the
	 * press until it is backable. With no gateway page, the abandon dialog appears only when idle
	 * and the booking dialog is hidden. super is never called, so back never finishes the page
	 * directly.
	 */
	@Override
	public void onBackPressed() {
		if (cyberSourceLoaded && cyberSourceBackable) {
			payWebView.stopLoading();
			payPresenter.checkCyberSourceOrder();
		} else if (adyenLoaded && adyenBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(false);
		} else if (gCashLoaded && gCashBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(false);
		} else if (stripe3DSLoaded && stripe3DSBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(false);
		} else if (dragonPayLoaded && dragonPayBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(true);
		} else if (onlineBankingLoaded && onlineBankingBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(onlineBankingNeedsCheck);
		} else if (redirectLoaded && redirectBackable) {
			payWebView.stopLoading();
			dismissMdProgressDialog();
			payFailed(false); // 返回视为支付失败
		} else if (grabPayLoaded && grabPayBackable) {
			payWebView.stopLoading();
			dismissMdProgressDialog();
			payFailed(false); // 返回视为支付失败
		} else if (momoLoaded && momoBackable) {
			payWebView.stopLoading();
			payPresenter.checkOrderStateWithWebviewPay(false, true);
		} else if (idealLoaded) {
			if (idealBackable) {
				payWebView.stopLoading();
				payPresenter.checkOrderStateWithWebviewPay(false);
			}
		} else {
			if (!chinaRailBookDialog.isVisible() && pollingProgress == 0) {
				showAbandonDialog();
			}
		}
	}

	/**
	 * Null-checked because the dialog is created in initView.
	 */
	private boolean isChinaRailDialogShowing() {
		return chinaRailBookDialog != null && chinaRailBookDialog.isVisible();
	}

	/**
	 * A Braintree cancel is reported as a failure with a toast.
	 */
	@Override
	public void onCancel(int type) {
		payFailed();
	}

	/**
	 * The night-order dialog's pay-now button resubmits through the general order call, not the
	 * China rail one.
	 */
	@Override
	public void onChinaRailNightOrderPayNowClick(View view) {
		payPresenter.generateOrderOrSubmit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KRouter.get().getService(KCurrencyService.class, "KCurrencyService").clearTempCurrencyKey();
		// Removes every queued handler task so no delayed load, tick or poll runs after destroy.
		handler.removeCallbacksAndMessages(null);
		EventBusHelper.unRegister(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
		countdownTextView.setCountdownListener(null);
		countdownTextView.cancel();
		railChinaCountdown.setCountdownListener(null);
		railChinaCountdown.cancel();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The WebView is removed from its parent before destroy and the field is nulled.
		// resetWebView checks for null, and onPause and onResume catch the exceptions a null
		// WebView would raise.
		if (payWebView != null) {
			((ViewGroup) payWebView.getParent()).removeView(payWebView);
			payWebView.destroy();
			payWebView = null;
		}
	}

	/**
	 * Dismissing the SMS dialog resets the pay button and flags without a toast.
	 */
	@Override
	public void onDismiss(String type) {
		canclePay();
	}

	/**
	 * Braintree errors fail with a toast and are tracked with the exception message.
	 */
	@Override
	public void onError(Exception error) {
		payFailed();
		LogUtil.e("PayActivity", error);
		GaEventTracker.pushEvent(pageScreenName, "Payment Error Message", error.getMessage());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getData() != null) {
			// Stripe callbacks are handled at once. Wallet-completed links, old payment callbacks
			// and plain http(s) links are each loaded 1 s later on the handler. Matching on the
			// custom scheme needs a non-empty query; see isDravoroSchemeHost.
			if (isStripeCallback(intent.getData())) {
				sendStripeToken(intent.getData().getQueryParameter("source"));
			} else if (isDravoroSchemeHost(intent.getData(), "momo_wallet_payment_completed")) {
				handler.postDelayed(() -> loadMomoPayUrl(intent), 1000);
			} else if (isDravoroSchemeHost(intent.getData(), "payment_callback_old")) {
				handler.postDelayed(() -> loadIdealCallBackPayUrl(intent), 1000);
			} else if (URLUtil.isNetworkUrl(intent.getData().toString())) {
				handler.postDelayed(() -> loadRedirectUrl(intent.getData().toString()), 1000);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			payWebView.onPause();
		} catch (Exception e) {
			LogUtil.e("PayActivity", e.toString());
		}
		isResumed = false;
	}

	@Override
	public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
		LogUtil.d("PayActivity", "onPaymentMethodNonce");
		// Only the "braintree" gateway forwards the nonce as a card payment; any other gateway
		// just closes the progress dialog.
		if (TextUtils.equals(getCurPayGateway(), "braintree")) {
			payPresenter.sendCreditCardToken2Server(HMApi.CREDITCARDPAY, paymentMethodNonce.getNonce());
		} else {
			dismissMdProgressDialog();
		}
	}

	/**
	 * Posts an event so the China rail add-to-cart screen closes too, then finishes.
	 */
	@Override
	public void onReselectClick() {
		EventBusHelper.postEvent(new CloseRailChinaAddShopEvent());
		finish();
	}

	@Override
	public void onResendSms(String type) {
		LogUtil.d("PayActivity", "重新发送验证码，operationCode：" + type);
		// 需要重新调用一次下单操作
		generateOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			payWebView.onResume();
		} catch (Exception e) {
			LogUtil.e("PayActivity", e.toString());
		}
		// 从第三方APP返回重新检测支付状态
		if (payTypeAdapter != null && returnedFromApp) {
			// The flag is cleared before the check, so a second resume does not check again. The
			// MoMo test on the current gateway selects the check variant.
			returnedFromApp = false;
			payPresenter
					.checkOrderStateWithWebviewPay(false, PayModel.isMoMoPay(payTypeAdapter.getGatway()));
		}
		isResumed = true;
		ScreenNameParams screenNameParams = new ScreenNameParams();
		screenNameParams.setPayPlan("origin");
		GaEventTracker.pushScreenName(ScreenConstant.PAYMENT_SCREEN, screenNameParams);
	}

	@Override
	public void onSmsVerify(String operationCode, String code) {
		// Only one hard-coded operation code leads to union-card SMS verification; other codes are
		// ignored.
		if (TextUtils.equals(operationCode, "12321")) {
			payPresenter.verifyUnionCardSmsCode(code);
		}
	}

	/**
	 * The new-booking click in the unpaid-conflict dialog goes through the China rail order call.
	 */
	@Override
	public void onUnpaidOrderNewBookingClick(View view) {
		payPresenter.generateOrderRailChina();
	}

	/**
	 * Phone verification success requests the order again without the countdown.
	 */
	@Subscribe
	public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent phoneVerifiedEvent) {
		LogUtil.d("PayActivity", "手机号码验证成功验证成功事件");
		generateOrder();
		GaEventTracker.pushEvent(pageScreenName, "Phone Verified Successfully");
	}

	@Override
	public void payFailed() {
		payFailed(true);
	}

	public void respToJs(String callBackMethodName, JsResponseErrorEntity entity) {
		WebViewUtil.respToJs(payWebView, callBackMethodName, entity);
	}

	/**
	 * Requests focus on the bottom field after 500 ms, which scrolls the page to it.
	 */
	@Override
	public void scroolToPayArea() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				bottomFocusEdit.requestFocus();
			}
		}, 500);
	}

	/**
	 * Google Pay replaces the normal pay area only when the adapter picks "paywithgoogle" and
	 * paidByOnlyCard is above -1; any other result restores the normal button. Does nothing before
	 * initPayType.
	 */
	@Override
	public void seletPayType(int paidByOnlyCard, String gatway, String bizType) {
		if (payTypeAdapter != null) {
			String selectType = payTypeAdapter.selectPayType(paidByOnlyCard, gatway, bizType);
			if (TextUtils.equals(selectType, "paywithgoogle") && paidByOnlyCard > -1) {
				normalPayLayout.setVisibility(View.GONE);
				googlePayButton.setVisibility(View.VISIBLE);
			} else {
				normalPayLayout.setVisibility(View.VISIBLE);
				googlePayButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setLoadingIndicatorFailed() {
		loadIndicatorView.setLoadFailedMode();
	}

	@Override
	public void setLoadingIndicatorLoaing() {
		loadIndicatorView.setLoadingMode();
	}

	@Override
	public void setLoadingIndicatorSuccess() {
		loadIndicatorView.setLoadSuccessMode();
	}

	/**
	 * Marks the phone field, moves focus to the contact section and resets the pay button.
	 */
	@Override
	public void setPhoneError() {
		accountInfosView.setPhoneErrorNotice();
		userInfoFocusEdit.requestFocus();
		canclePay();
	}

	/**
	 * Truth table. Different currency with terms shows the terms divider only. Different currency
	 * without terms shows neither. Same currency with terms shows neither. Same currency without
	 * terms shows the currency divider only.
	 */
	public void setTotaldollarTermsDivision() {
		if (userPayDifferentCurrency && !TermsManager.getInstance().isTermsEmpty()) {
			totalDollarDivision.setVisibility(View.GONE);
			specialTermsDivision.setVisibility(View.VISIBLE);
		} else if (userPayDifferentCurrency && TermsManager.getInstance().isTermsEmpty()) {
			totalDollarDivision.setVisibility(View.GONE);
			specialTermsDivision.setVisibility(View.GONE);
		} else if (!userPayDifferentCurrency && !TermsManager.getInstance().isTermsEmpty()) {
			totalDollarDivision.setVisibility(View.GONE);
			specialTermsDivision.setVisibility(View.GONE);
		} else {
			totalDollarDivision.setVisibility(View.VISIBLE);
			specialTermsDivision.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the gateway's message followed by its code.
	 */
	@Override
	public void showAnyenCyberSourcePayError(JsResponsePayEntity.ErrorInfo errorInfo) {
		new DravoroMaterialDialog.Builder(this).content(errorInfo.message + "  " + getResources().getString(R.string.common_error_code, errorInfo.code))
				.positiveButton(getString(R.string.make_sure), null)
				.build()
				.show();
	}

	/**
	 * Not cancelable. Retry re-checks with the same status; the other button opens the order list
	 * and finishes.
	 */
	@Override
	public void showCheckOrderNetErrorDialog(final String orderStatus) {
		new DravoroMaterialDialog.Builder(this)
				.content(R.string.pay_second_version_try_again)
				.cancelable(false)
				.canceledOnTouchOutside(false)
				.positiveButton(getString(R.string.pay_second_version_try_again_left), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						payPresenter.checkOrderState(orderStatus);
					}
				})
				.negativeButton(getString(R.string.pay_second_version_try_again_right), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						MainActivity.actionStartOrderList(PayActivity.this, true);
						finish();
						dismissMdProgressDialog();
					}
				})
				.build()
				.show();

	}

	@Override
	public void showCountDown(String deadLineTime) {
		initCountDown(deadLineTime);
		startCountdownView();
		// Once a deadline is shown, the special-terms block and its divider are hidden before the
		// divider table is applied again.
		specialTermsView.setVisibility(View.GONE);
		specialTermsDivision.setVisibility(View.GONE);
		setTotaldollarTermsDivision();
	}

	/**
	 * After the user acknowledges, applies the returned settlement and reselects the payment type,
	 * passing the settlement's user-pay currency as bizType.
	 */
	@Override
	public void showCouponNotCompatiableDialog(PaySettlementInfo paySettlementInfo, int paidByOnlyCard, String gatway) {
		showCouponDialog(paySettlementInfo, new DravoroMaterialDialog.OperationButtonListener() {

			@Override
			public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
				payPresenter.updatePaySettlementInfo(paySettlementInfo);
				seletPayType(paidByOnlyCard, gatway, paySettlementInfo.user_pay_currency);
			}
		});
	}

	/**
	 * After acknowledgement, the presenter switches to the chosen saved card with the new
	 * settlement.
	 */
	@Override
	public void showCouponNotCompatibleDislog(final CreditCartBean.cReditcards rc, final PaySettlementInfo paySettlementInfo) {
		showCouponDialog(paySettlementInfo, new DravoroMaterialDialog.OperationButtonListener() {
			@Override
			public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
				payPresenter.useChangedCreditcard(rc, paySettlementInfo);
			}
		});
	}

	/**
	 * Inflates the card list into a dialog. The adapter receives the settlement request fields
	 * plus the current mobile, mailing info and insurance selection from this page.
	 */
	@Override
	public void showCreditCardSelectDialog(List<CreditCartBean.cReditcards> reditcardslist, final CreditCardAdapter.CreditCardOperateListener listener, final int settlementType,
	                                       final String shoppingcartId, final String couponCode, final int credit, final String orderGuid,
	                                       final String shoppingcartGuid, final String railType, final String walletGuid) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_managecreditcard, null);
		ListView lv = (ListView) view.findViewById(R.id.managecrdeitcard_lv_card);
		final com.afollestad.materialdialogs.MaterialDialog managecreditcardDialog = new DravoroMaterialDialog.Builder(this)
				.title(R.string.pay_second_version_edit_card_details)
				.customView(view, false)
				.build();
		CreditCardAdapter creditCardAdapter = new CreditCardAdapter(this, listener, reditcardslist, managecreditcardDialog, settlementType, shoppingcartId, couponCode, credit, getMobile(), orderGuid, shoppingcartGuid, railType, getMailingInfo(), walletGuid, payPresenter.getUpgradesInsuranceInfosForPay());
		lv.setAdapter(creditCardAdapter);
		managecreditcardDialog.show();
	}

	/**
	 * Acknowledging opens the order list but leaves this page open.
	 */
	@Override
	public void showCyberSourcePayingDialog() {
		new DravoroMaterialDialog.Builder(this)
				.content(R.string.pay_second_cybersource_paying_content)
				.positiveButton(getString(R.string.pay_second_cybersource_paying_ok), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						MainActivity.actionStartOrderList(PayActivity.this, true);
					}
				})
				.build()
				.show();
	}

	/**
	 * Not cancelable. Retry reloads the settlement for the country; the other choice leaves the
	 * page.
	 */
	@Override
	public void showGetSettlementByCountryChangeFailedDialog(String countryCode) {
		String msg = getResources().getString(R.string.coupon_get_settlement_failed_msg);
		new DravoroMaterialDialog.Builder(this)
				.content(msg + " (" + countryCode + ") ")
				.cancelable(false)
				.positiveButton(getString(R.string.coupon_get_settlement_failed_yes),
						new DravoroMaterialDialog.OperationButtonListener() {
							@Override
							public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
								payPresenter.updateSettlementByCountryChange();
							}
						})
				.negativeButton(getString(R.string.coupon_get_settlement_failed_no),
						new DravoroMaterialDialog.OperationButtonListener() {

							@Override
							public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
								PayActivity.this.finish();
							}
						})
				.build()
				.show();
	}

	/**
	 * Builds the styled text for the yes option, with a bold label and a clickable link, then
	 * wires the radio choice and the confirm button.
	 */
	@Override
	public void showInsuranceInfoDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_insurance_info, null);
		final com.afollestad.materialdialogs.MaterialDialog insuranceDialog = new DravoroMaterialDialog.Builder(this)
				.customView(view, false)
				.build();
		TextView yesMsgTv = (TextView) view.findViewById(R.id.tv_yes_msg);
		yesMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
		yesMsgTv.setText(buildInsuranceText(getString(R.string.pay_insurance_option_yes_content),
				new Object[]{
						getString(R.string.pay_insurance_option_yes_content_bold),
						getString(R.string.pay_insurance_option_yes_content_link)}));
		bindSingaporeAuthDialog(view, insuranceDialog);
		insuranceDialog.show();
	}

	/**
	 * Confirm opens the order list, shows a processing hint and finishes; cancel only closes the
	 * dialog.
	 */
	@Override
	public void showMomoPaymentCompletedDialog() {
		new DravoroMaterialDialog.Builder(this)
				.title(R.string.pay_momo_payment_title)
				.positiveButton(getString(R.string.pay_momo_payment_completed), new DravoroMaterialDialog.OperationButtonListener() {
					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						MainActivity.actionStartOrderList(PayActivity.this, true);
						ToastUtil.showToast(PayActivity.this, R.string.pay_momo_payment_process_hint);
						finish();
					}
				})
				.negativeButton(getString(R.string.pay_momo_payment_cancel), null)
				.build()
				.show();
	}

	/**
	 * Not cancelable. Pay again resubmits the order; cancel only closes the progress dialog.
	 */
	@Override
	public void showPayNotCompletedForCheckOrderDialog() {
		new DravoroMaterialDialog.Builder(this)
				.content(R.string.pay_second_version_pay_again)
				.cancelable(false)
				.canceledOnTouchOutside(false)
				.positiveButton(getString(R.string.pay_second_version_pay_again_title), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						payPresenter.generateOrderOrSubmit();
					}
				})
				.negativeButton(getString(R.string.addcreditcard_tv_leave_cancle), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						dismissMdProgressDialog();
					}
				})
				.build()
				.show();
	}

	/**
	 * 中国铁路的倒计时
	 */
	public void showRailChinaCountDown(RailChinaCardBean railChinaCartBean) {
		// Night orders count down to the system opening time. Otherwise the smaller non-negative
		// value of system close and booking deadline is used, and negatives mean not applicable.
		// Example: close 600 and book 300 show 300 with the departure tag; close and book both 300
		// pick system close, because it is tested first. When no case applies, this call leaves
		// the tag unchanged.
		railChinaCountdown.setCountdownBold(true);
		if (railChinaCartBean.is_night_order == 1 && railChinaCartBean.system_open_time_leave >= 0) { // Case 1: 当“夜间单”
			railChinaCountdown.setCountdownText(getString(R.string.china_rail_pay_night_order), railChinaCartBean.system_open_time_leave, "times")
					.setTag("night_order");
		} else if (railChinaCartBean.system_close_time_leave >= 0 || railChinaCartBean.book_time_leave >= 0) { // Case 2: 当”非夜间单“
			// 取最小的时间值
			int realCountdown = 0;
			if (railChinaCartBean.system_close_time_leave >= 0 && railChinaCartBean.book_time_leave >= 0) {
				realCountdown = Math.min(railChinaCartBean.system_close_time_leave, railChinaCartBean.book_time_leave);
			} else if (railChinaCartBean.book_time_leave >= 0) {
				realCountdown = railChinaCartBean.book_time_leave;
			} else if (railChinaCartBean.system_close_time_leave >= 0) {
				realCountdown = railChinaCartBean.system_close_time_leave;
			}
			if (realCountdown < 0) {
				return;
			}
			if (realCountdown == railChinaCartBean.system_close_time_leave) {
				railChinaCountdown.setCountdownText(getString(R.string.china_rail_pay_system_close), realCountdown, "times");
				railChinaCountdown.setTag("system_close");
			} else if (realCountdown == railChinaCartBean.book_time_leave) {
				railChinaCountdown.setCountdownText(getString(R.string.china_rail_pay_departue_time_close), realCountdown, "times");
				railChinaCountdown.setTag("departue_time_close");
			}
		}
	}

	/**
	 * @param result 显示中国铁路生成订单的状态
	 */
	@Override
	public void showRailChinaGenerateOrderStatus(final RailChinaBookingCarBean.ResultBean result) {
		// Status 1 opens the polling dialog with the train data and starts polling at the server's
		// refresh interval. Statuses 3 and 5 open the conflict dialog in modes 1 and 2, status 4
		// the night-order dialog, and anything else a generic status dialog. Every status other
		// than 1 is tracked and resets the page without a toast.
		if (result.alert_status == 1) { // 成功
			// 进入轮询界面
			Bundle bundle = new Bundle();
			bundle.putParcelable("data_bookingtraindata", payPresenter.getRailChinaInfo());
			chinaRailBookDialog.setArguments(bundle);
			chinaRailBookDialog.show(getSupportFragmentManager(), "dialog", isResumed);
			payPresenter.startPollingRailChinaTicketStatus(result.refresh_time);
		} else {
			FragmentManager fragmentManager = ((PayActivity) getContext()).getSupportFragmentManager();
			switch (result.alert_status) {
				case 3:
					ChinaRailUnpaidConflictOrderDialogFragment.showTimeTableDialog(fragmentManager, 1, result.alert_order_info);
					break;
				case 4:
					ChinaRailNightOrderDialogFragment.showTimeTableDialog(fragmentManager, accountInfosView.getAccountInfos().travellerEmail);
					break;
				case 5:
					ChinaRailUnpaidConflictOrderDialogFragment.showTimeTableDialog(fragmentManager, 2, result.alert_order_info);
					break;
				default:
					PayDialogManager.showRailChinaBookingCartStatusDialog(getContext(), result.alert_status, new PayDialogManager.onSingleButtonClickListener() {

						@Override
						public void onDialogReselectClick() {
							onReselectClick();
						}
					});
					break;
			}
			GaEventTracker.pushEvent("China Rail Payment Screen", "Payment Error", String.valueOf(result.alert_status));
			payFailed(false);
		}
	}

	@Override
	public void showRailChinaSeatStatus(final RailChinaBookingCartStatusBean.mResult result, final int refreshTime) {
		// A missing result or order response stops polling and shows the status dialog with no
		// result.
		if (result == null || result.order_response == null) {
			stopRailChinaPollingTicket(null);
		} else {
			// On success the dialog runs its success step, then hands the order response to the
			// presenter as a successful order generation.
			if (PayModel.isRailChinaOrderCreateSuccess(result.order_status)) {
				// 关闭Dialog
				chinaRailBookDialog.success(new RailChinaBookDialog.BookSuccessListener() {

					@Override
					public void onLoadSuccessEnd() {
						GenerateOrderBean successGenerateBean = new GenerateOrderBean();
						successGenerateBean.result = result.order_response;
						payPresenter.generateOrderSuccess(successGenerateBean);
					}
				});
			} else if (result.alter_status == 0) { // 继续进入轮询状态
				// Status 0 means keep waiting. The next poll is stored and scheduled refreshTime
				// seconds later; for example, 3 gives 3000 ms.
				pollingRunnable = new Runnable() {

					@Override
					public void run() {
						payPresenter.startPollingRailChinaTicketStatus(refreshTime);
					}
				};
				handler.postDelayed(pollingRunnable, refreshTime * 1000);
			} else {
				stopRailChinaPollingTicket(result);
			}
		}
	}

	@Override
	public void showSettlementChangeDialog(DravoroMaterialDialog.OperationButtonListener buttonClickListener) {
		new DravoroMaterialDialog.Builder(this)
				.content(R.string.pay_settlement_change_msg)
				.positiveButton(getString(R.string.phonenumused_dialog_bt_enter), buttonClickListener)
				.build()
				.show();

	}

	@Override
	public void showStockErrorDialog(String errorMsg, final String errorCode) {
		String msg = errorMsg;
		// Falls back to a default message. The positive button goes home for the two listed error
		// codes or when no activity id was passed, otherwise to that activity's detail page; both
		// buttons finish.
		if (TextUtils.isEmpty(msg)) {
			msg = getResources().getString(R.string.pay_without_24_hour_expire);
		}
		new DravoroMaterialDialog.Builder(this)
				.content(msg)
				.positiveButton(getString(R.string.wifi_booking_addon_error_yes), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						if (TextUtils.equals(errorCode, "040028") ||
								TextUtils.equals(errorCode, "040022") ||
								TextUtils.isEmpty(activityId)) {
							startActivity(new Intent(PayActivity.this, MainActivity.class));
						} else {
							ActivityDetailActivity.goSpecifcActivity(PayActivity.this, activityId);
						}
						finish();
					}
				})
				.negativeButton(getString(R.string.common_back), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						finish();
					}
				})
				.build()
				.show();
	}

	@Override
	public void showWechatNoinstallDialog() {
		new DravoroMaterialDialog.Builder(this)
				.content(R.string.pay_wechat_not_install)
				.positiveButton(getString(R.string.make_sure), null)
				.build()
				.show();
	}

	/**
	 * 停止轮询中国铁路出票状态，并弹出失败原因
	 */
	@Override
	public void stopRailChinaPollingTicket(final RailChinaBookingCartStatusBean.mResult result) {
		// Fails with a toast first, then closes the booking dialog. The status dialog appears only
		// while mIsActivityVisiable is set, and the event is tracked only when there is a result.
		payFailed();
		if (isChinaRailDialogShowing()) {
			chinaRailBookDialog.dismiss(isResumed);
		}
		if (mIsActivityVisiable) {
			PayDialogManager.showRailChinaOrderStatusDialog(this, result, new PayDialogManager.onSingleButtonClickListener() {

				@Override
				public void onDialogReselectClick() {
					onReselectClick();
				}
			});
		}
		if (result != null) {
			GaEventTracker.pushEvent("China Rail Payment Screen", "Payment Error", String.valueOf(result.alter_status));
		}
	}

	@Override
	public void updatePayTypeByUserPayPrice(double payFee) {
		if (payTypeAdapter != null) {
			payTypeAdapter.updateUserPayPrice(payFee);
		}
	}

	/**
	 * Sends "appeared" and marks insuranceViewShown when the section should show but is not shown
	 * yet. Sends "disappeared" only when it had been shown and should now hide. Visibility is then
	 * set from the same check.
	 */
	public void updateUpgradesVisibility() {
		if (getInsuranceViewIsShown() && !insuranceView.hasShow()) {
			GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Section Appeared");
			insuranceViewShown = true;
		} else if (!getInsuranceViewIsShown() && !insuranceView.hasHide()) {
			if (insuranceViewShown) {
				GaEventTracker.pushEvent(pageScreenName, "Payment Page Upgrade Section Disappeared");
			}
		}
		insuranceView.setVisibility(getInsuranceViewIsShown() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Starts phone verification; success arrives through onVerifySuccessEvent.
	 */
	@Override
	public void verifyPhone() {
		accountInfosView.askVerifyCodeForPhoneCode(this, PayActivity.this, false);
		accountInfosView.setVerifyCallBack(() -> GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Phone Number Already Used Box Appeared", true));
		GaEventTracker.pushEvent(pageScreenName, "Phone Verification Box Appeared", true);
	}

	private void showAbandonDialog() {
		new DravoroMaterialDialog.Builder(this)
				.title(R.string.pay_second_version_abandon_payment)
				.content(R.string.pay_second_version_abandon_payment_info)
				.positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm), new DravoroMaterialDialog.OperationButtonListener() {

					@Override
					public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
						// When a deadline exists, the order detail and list are refreshed. The
						// user then either goes back to the order detail (pending-pay launch) or
						// opens the order list. Otherwise the cart is told to refresh and the page
						// finishes.
						if (PayActivity.this.countdownInitialized) {
							NewOrderDetailActivity.refreshOrderDetailAndList(PayActivity.this);
							if (fromOrderDetail) {
								finish();
							} else {
								MainActivity.actionStartOrderList(PayActivity.this, false);
							}
						} else {
							LocalBroadcastManager.getInstance(PayActivity.this).sendBroadcast(new Intent("action_shopping_cart_refresh"));
							PayActivity.this.finish();
						}
						GaEventTracker.pushEvent(pageScreenName, "Abandoned Order");
					}
				})
				.negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
				.build()
				.show();
	}

	/**
	 * Starts the deadline countdown at most once and only after initCountDown. It also hides the
	 * currency switcher, keeps the placeholder sized to the countdown and switches tracking to the
	 * pending-payment screen name.
	 */
	private void startCountdownView() {
		if (!countdownInitialized) {
			return;
		}
		if (countdownStarted) {
			return;
		}
		countdownStarted = true;
		countdownTextView.start();
		currencySwitchView.setVisibility(View.GONE);
		countdownTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				if (countdownHolder.getHeight() != countdownTextView.getHeight()) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(countdownTextView.getWidth(), countdownTextView.getHeight());
					countdownHolder.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
			}
		});
		pageScreenName = ScreenConstant.PENDING_PAYMENT_SCREEN;
	}

	private void startPayProgress() {
		// Either presenter check can stop the start; the second one is the Singapore rule.
		if (!payPresenter.checkPayEnviroment()) {
			return;
		}

		//新加坡信用验证
		if (!payPresenter.checkPaySingaporeCountryCode()) {
			return;
		}
		// Removing before posting keeps a single chain. Two chains would each add 1 per tick and
		// fill the bar in about 1.5 s.
		handler.removeCallbacks(progressRunnable);
		handler.postDelayed(progressRunnable, 30);
		titleView.getRightImageBtn().setVisibility(View.INVISIBLE);
		titleView.getLeftImageBtn().setVisibility(View.INVISIBLE);
	}

	/**
	 * Every check runs so each section can mark its own errors, but only the first failing section
	 * takes focus, because later focus requests are guarded by passable. Order: cart rows,
	 * airport-transfer details, passengers, print option, contact details, gateway. Required terms
	 * are checked only when everything else passes.
	 */
	private boolean checkRequiredInfos() {
		bottomFocusEdit.requestFocus();
		topFocusEdit.clearFocus();
		boolean passable = true;
		boolean shoppingCartItemsResult = checkShoppingCartItems();
		if (!shoppingCartItemsResult) {
			topFocusEdit.requestFocus();
			passable = false;
		}
		//如果为机场接送则需要另外验证
		if (TextUtils.equals(verticalPage, "airport_transfer") && !airportTransferCardView.isOtherInfoFilled()) {
			ToastUtil.showToast(this, R.string.pay_second_version_enter_requirements);
			if (passable) {
				topFocusEdit.requestFocus();
			}
			passable = false;
		}
		boolean result = checkPassengerInfos();
		if (!result) {
			if (passable) {
				passengerFocusEdit.requestFocus();
			}
			passable = false;
		}
		if (ticketPrintLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(getPrintType())) {
			ticketPrintOption.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
			if (passable) {
				printFocusEdit.requestFocus();
			}
			passable = false;
		}
		boolean accountInfoResult = accountInfosView.checkInfos();
		if (!accountInfoResult) {
			if (passable) {
				userInfoFocusEdit.requestFocus();
			}
			passable = false;
		}
		boolean payStateResult = payPresenter.checkGateWayForPay();
		if (!payStateResult) {
			if (passable) {
				DialogManager.inputinfoEmptyNotice(this, R.string.pay_second_version_choose_payment_options);
				paymentFocusEdit.requestFocus();
			}
			passable = false;
		}
		if (passable && specialTermsView.isShow()) {
			if (!specialTermsView.isAgreedAllRequiredTerms()) {
				Snackbar.make(rootScrollView, R.string.accept_terms, Snackbar.LENGTH_SHORT).show(); // 增加提示
				passable = false;
			}
		}
		if (!passable) {
			GaEventTracker.pushEvent(pageScreenName, "Missed Required Information");
		}
		return passable;
	}

	/**
	 * Stops at the first row that fails, so later rows are neither checked nor marked. Returns
	 * true when no row failed, including when there are no rows.
	 */
	private boolean checkShoppingCartItems() {
		int notFilledIndex = -1;
		for (int i = 0; i < shoppingCartItemsLayout.getChildCount(); i++) {
			View view = shoppingCartItemsLayout.getChildAt(i);
			if (view instanceof PayShoppingCartViewBaseItf) {
				if (!((PayShoppingCartViewBaseItf) view).checkInfos()) {
					notFilledIndex = i;
					break;
				}
			}
		}
		return notFilledIndex == -1;
	}

	/**
	 * Unlike the cart check, every passenger row is checked so that all incomplete rows get
	 * marked.
	 */
	private boolean checkPassengerInfos() {
		boolean result = true;
		for (int index = 0; index < passengerLayout.getChildCount(); index++) {
			View view = passengerLayout.getChildAt(index);
			if (view instanceof PassengerItemView) {
				boolean filled = ((PassengerItemView) view).checkInfos();
				if (!filled) {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Collapsed state: checkbox off and toggle row shown; price, list and add-card row hidden.
	 */
	private void collapseOtherPayment() {
		otherPaymentCheckBox.setChecked(false);
		otherPaymentLayout.setVisibility(View.VISIBLE);
		otherPaymentDivider.setVisibility(View.GONE);
		otherPaymentPriceLayout.setVisibility(View.GONE);
		otherPaymentPriceDivider.setVisibility(View.GONE);
		paymentRecyclerView.setVisibility(View.GONE);
		addCreditCardLayout.setVisibility(View.GONE);
	}

	/**
	 * Expanded state: checkbox on, with the price, list and add-card row shown.
	 */
	private void expandOtherPayment() {
		otherPaymentCheckBox.setChecked(true);
		otherPaymentLayout.setVisibility(View.VISIBLE);
		otherPaymentDivider.setVisibility(View.VISIBLE);
		otherPaymentPriceLayout.setVisibility(View.VISIBLE);
		otherPaymentPriceDivider.setVisibility(View.VISIBLE);
		paymentRecyclerView.setVisibility(View.VISIBLE);
		addCreditCardLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Price-only state, used when the gift card leaves something to pay: toggle row hidden; price,
	 * list and add-card row shown.
	 */
	private void showOtherPaymentPriceOnly() {
		otherPaymentLayout.setVisibility(View.GONE);
		otherPaymentLayout.setVisibility(View.GONE);
		otherPaymentDivider.setVisibility(View.GONE);
		otherPaymentPriceLayout.setVisibility(View.VISIBLE);
		otherPaymentPriceDivider.setVisibility(View.VISIBLE);
		paymentRecyclerView.setVisibility(View.VISIBLE);
		addCreditCardLayout.setVisibility(View.VISIBLE);
	}

	public static final void payWithInstant(Activity activity, String activityGUID, String activityId) {
		// The third argument goes under "shopping_cart_guid", while the instant intent still
		// carries activityGUID as the cart id.
		Intent intent = getPayWithInstantIntent(activity, activityGUID);
		intent.putExtra("shopping_cart_guid", activityId);
		activity.startActivity(intent);
	}

	/**
	 * Order-mode launch. The order GUID selects the existing-order presenter, isPendingPay is
	 * stored as from_order_detail for the abandon dialog, and known templates set the vertical
	 * page.
	 */
	public static void payWithOrderGuid(Context context, String guid, boolean isPendingPay, int templateId) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("order_guid", guid);
		intent.putExtra("from_order_detail", isPendingPay);
		if (ActivityTemplateIdConstants.isRailEurope(templateId)) {
			intent.putExtra("vertical_page", "rail_europe");
		} else if (ActivityTemplateIdConstants.isChinaRail(templateId)) {
			intent.putExtra("vertical_page", "rail_china");
		} else if (ActivityTemplateIdConstants.isAirportTransfer(templateId)) {
			intent.putExtra("vertical_page", "airport_transfer");
		}
		context.startActivity(intent);
	}

	/**
	 * This null screen name is what initData posts to floodlight.
	 */
	@Override
	protected String getGaScreenName() {
		return null;
	}

	/**
	 * Both the clickable flag and the listener are cleared, and the checkbox is disabled, so
	 * tapping the gift-card row changes nothing.
	 */
	private void frozenCashCredit() {
		cashCreditLayout.setClickable(false);  // 不可点击
		cashCreditLayout.setOnClickListener(null);
		cashCreditCheckBox.setEnabled(false);
	}

	private void frozenSeatOption() {
		seatOptionArrow.setVisibility(View.INVISIBLE);
		seatOptionText.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
		seatOptionLayout.setClickable(false);
	}

	private void frozenShoppingCartItems() {
		int itemCount = shoppingCartItemsLayout.getChildCount();
		if (itemCount > 0) {
			for (int i = 0; i < itemCount; i++) {
				View view = shoppingCartItemsLayout.getChildAt(i);
				if (view instanceof PayShoppingCartViewBaseItf) {
					((PayShoppingCartViewBaseItf) view).setFrozen();
				}
			}
		}
	}

	private void frozenPassengers() {
		int passengerCount = passengerLayout.getChildCount();
		for (int index = 0; index < passengerCount; index++) {
			View view = passengerLayout.getChildAt(index);
			if (view instanceof PassengerItemView) {
				((PassengerItemView) view).froze();
			}
		}
	}

	private void frozenPrintOption() {
		int color = getResources().getColor(R.color.use_coupon_gray_text_color);
		ticketPrintOption.setTextColor(color);
		ticketPrintMailingCost.setTextColor(color);
		ticketChangeText.setTextColor(color);
		ticketPickupDepartureLabel.setTextColor(color);
		ticketPickupDeparture.setTextColor(color);
		ticketPrintLayout.setClickable(false);
		mailingInfoView.frozen();
	}

	/**
	 * Hands off to the presenter. The overlay goes, scrolling returns, pollingProgress becomes -1,
	 * and agreed special terms are posted before the order call. China rail uses its own order
	 * call.
	 */
	private void generateOrder() {
		payBackgroundView.setVisibility(View.GONE);
		rootScrollView.setCanScroll(true);
		pollingProgress = -1;
		payButton.setText(getResources().getString(R.string.pay_second_version_pay_button_processing));
		specialTermsView.postSpecialTerms();
		if (TextUtils.equals(verticalPage, "rail_china")) {
			payPresenter.generateOrderRailChina();
		} else {
			payPresenter.generateOrderOrSubmit();
		}
	}

	/**
	 * Stripe callbacks are caught when a page starts, SSL errors go to a dialog that receives the
	 * handler, URL overrides route PayPal and non-web links, and JS prompts carrying the native
	 * prefix feed the presenter.
	 */
	private void initWebView() {
		payWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
				super.onPageStarted(webView, url, facIcon);
				Uri url2 = Uri.parse(url);
				if (isStripeCallback(url2)) {
					String token = url2.getQueryParameter("source");
					sendStripeToken(token);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				DialogManager.showSslErrorDialog(PayActivity.this, handler);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				LogUtil.d("PayActivity", "url = ：" + url);
				if (TextUtils.isEmpty(url)) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					// PayPal流程
					if (url.contains("web3/payment/paypal")) {
						sendPaypalSubmit(Uri.parse(url));
						return true;
					} else if (url.contains("paypal/cancel")) {
						payWebView.stopLoading();
						payPresenter.checkOrderStateWithWebviewPay(false);
						return true;
					}
					// http(s) links load normally inside the WebView.
					if (URLUtil.isNetworkUrl(url)) {
						return super.shouldOverrideUrlLoading(view, url);
					} else {
						// 非网页链接：尝试打开对应APP，除银行deeplink页面外都结束网页支付
						boolean finishWebPay = true;
						Intent intent = CashierBiz.parseUriToIntent(url);
						// A launched app sets returnedFromApp for the re-check in onResume. An
						// uninstalled MoMo wallet shows a toast. A link from a bank deep-link page
						// keeps the web payment open. Every other case stops the page and fails
						// quietly.
						if (AppUtil.startActivityCheckIntent(PayActivity.this, intent)) {
							returnedFromApp = true;
						} else if (CashierBiz.isMomoWalletScheme(url)) {
							ToastUtil.showToast(PayActivity.this, R.string.momo_app_not_installed);
						} else if (isDeeplinkUrl(view.getOriginalUrl())) {
							finishWebPay = false;
						}
						if (finishWebPay) {
							payWebView.stopLoading();
							payFailed(false);
						}
						return true;
					}
				}
			}

			// Checks the page's original URL for the bank deep-link marker.
			private boolean isDeeplinkUrl(String url) {
				return !TextUtils.isEmpty(url) && url.contains("dravoro_to_bank_deeplink");
			}
		});
		payWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				LogUtil.d("PayActivity", "服务器返回信息：" + message);
				if (message.startsWith("__native_call=>")) {
					try {
						// The prefix is 15 characters, so substring(15) is the payload. The prompt
						// is confirmed before the presenter handles it, and any failure fails the
						// payment with a toast.
						String responseData = message.substring(15);
						result.confirm();
						payPresenter.dealJsResponse(responseData);
					} catch (Exception e) {
						LogUtil.e("PayActivity", e);
						payFailed();
					}
					return true;
				}
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				webProgressBar.setProgress(newProgress);
				// The bar hides once progress passes 98.
				if (newProgress > 98) {
					webProgressBar.setVisibility(View.GONE);
				} else {
					webProgressBar.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		WebViewUtil.initWebviewSetting(payWebView);
	}

	/**
	 * Hides the gateway container and blanks the page; when the WebView is already null, only the
	 * container is hidden.
	 */
	private void resetWebView() {
		webPayLayout.setVisibility(View.GONE);
		if (payWebView != null) {
			payWebView.loadUrl("about:blank");
		}
	}

	/**
	 * Central failure path, in order: cancel the pay state, close the progress dialog, show the
	 * optional toast, blank the WebView, start the deadline countdown, reset the insurance status
	 * and reset the tracking category.
	 */
	@Override
	public void payFailed(boolean hasToast) {
		canclePay();
		dismissMdProgressDialog();
		if (hasToast) {
			Toast.makeText(this, R.string.popupwindow_payinfo_zfb_fail, Toast.LENGTH_SHORT).show();
		}
		resetWebView();
		startCountdownView();
		insuranceView.setWaitPaymentStatus();
		payPresenter.initGtmCategory();
	}

	@Override
	public void showCouponNotCompatiableDialog(PaySettlementInfo paySettlementInfo) {
		showCouponDialog(paySettlementInfo, new DravoroMaterialDialog.OperationButtonListener() {

			@Override
			public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
				payPresenter.updatePaySettlementInfo(paySettlementInfo);
			}
		});
	}

	@Override
	public void showCouponNotCompatibleDislog(final CreditCartBean.cReditcards rc, final PaySettlementInfo paySettlementInfo, final String creditCardNumber, final String cvv, final String expiration, final String saveCreditCard, final String countryCode, final String mobile) {
		showCouponDialog(paySettlementInfo, new DravoroMaterialDialog.OperationButtonListener() {

			@Override
			public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
				payPresenter.useNewCreditcard(rc, paySettlementInfo, creditCardNumber, cvv, expiration, saveCreditCard, countryCode, mobile);
			}
		});
	}

	/**
	 * Shows the rail card only when European rail data exists.
	 */
	private void fillRailEurope(PayShoppingcartItems payShoppingcartItem) {
		if (payShoppingcartItem != null && payShoppingcartItem.other_field != null && payShoppingcartItem.other_field.rail_europe != null) {
			railCardView.setVisibility(View.VISIBLE);
			railCardView.bindDataOnView(payShoppingcartItem.other_field.rail_europe.is_round_trip,
					payShoppingcartItem.other_field.rail_europe.forward,
					payShoppingcartItem.other_field.rail_europe.returninfo);

		} else {
			railCardView.setVisibility(View.GONE);
		}
	}

	private void fillPassengers(final PayShoppingcartItems payShoppingcartItem) {
		// Skips when passengers are already shown, so a reload keeps entered data. Each traveler
		// gets the shared hint and its index, and the last row is flagged.
		if (passengerLayout.getVisibility() == View.VISIBLE && passengerLayout.getChildCount() > 0) {
			return;
		}
		if ((payShoppingcartItem != null && payShoppingcartItem.other_field != null && payShoppingcartItem.other_field.rail_europe != null
				&& payShoppingcartItem.other_field.rail_europe.pax_info != null && !payShoppingcartItem.other_field.rail_europe.pax_info.isEmpty())) {
			passengerInfoLabel.setVisibility(View.VISIBLE);
			passengerRuleText.setVisibility(View.VISIBLE);
			passengerRuleText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), WebViewActivity.class);
					intent.putExtra("intent_data_weblink", payShoppingcartItem.other_field.rail_europe.age_rule_url);
					v.getContext().startActivity(intent);
					GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Reference Age Rule Clicked");
				}
			});
			passengerLayout.setVisibility(View.VISIBLE);
			passengerLayout.removeAllViews();
			int passengerCount = payShoppingcartItem.other_field.rail_europe.pax_info.size();
			for (int index = 0; index < passengerCount; index++) {
				RailTravelerInfo railTravelerInfo = payShoppingcartItem.other_field.rail_europe.pax_info.get(index);
				railTravelerInfo.pax_info_hint = payShoppingcartItem.other_field.rail_europe.pax_info_hint;
				PassengerItemView passengerItemView = new PassengerItemView(this);
				passengerItemView.bindDataOnView(this, railTravelerInfo, index, index == (passengerCount - 1));
				passengerLayout.addView(passengerItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		} else {
			passengerInfoLabel.setVisibility(View.GONE);
			passengerLayout.setVisibility(View.GONE);
			passengerRuleText.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs once. The selected code defaults to "NOQ", only AIS, ISO, MID and WIN get labels, and
	 * the shown label falls back to NOQ's when the selected code has none. Example: options [WIN,
	 * XYZ] with nothing selected map NOQ and WIN only and show the no-request label.
	 */
	private void fillSeatOption(final PayShoppingcartItems payShoppingcartItem) {
		if (seatOptionLabel.getVisibility() == View.VISIBLE) {
			return;
		}
		if ((payShoppingcartItem != null && payShoppingcartItem.other_field != null && payShoppingcartItem.other_field.rail_europe != null
				&& payShoppingcartItem.other_field.rail_europe.seat_preference != null && !payShoppingcartItem.other_field.rail_europe.seat_preference.isEmpty())) {
			seatOptionLabel.setVisibility(View.VISIBLE);
			seatOptionFrame.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(payShoppingcartItem.other_field.rail_europe.seat_preference_selected)) {
				payShoppingcartItem.other_field.rail_europe.seat_preference_selected = "NOQ"; // NO REQUEST
			}
			seatOptionMap = new HashMap<>();
			seatOptionMap.put("NOQ", getResources().getString(R.string.pay_rail_seat_prefer_no_req));
			for (String seatPreference : payShoppingcartItem.other_field.rail_europe.seat_preference) {
				if (TextUtils.equals("AIS", seatPreference)) {
					seatOptionMap.put("AIS", getResources().getString(R.string.pay_rail_seat_prefer_aisle));
				} else if (TextUtils.equals("ISO", seatPreference)) {
					seatOptionMap.put("ISO", getResources().getString(R.string.pay_rail_seat_prefer_single));
				} else if (TextUtils.equals("MID", seatPreference)) {
					seatOptionMap.put("MID", getResources().getString(R.string.pay_rail_seat_prefer_middle));
				} else if (TextUtils.equals("WIN", seatPreference)) {
					seatOptionMap.put("WIN", getResources().getString(R.string.pay_rail_seat_prefer_window));
				}
			}
			if (TextUtils.isEmpty(seatOptionMap.get(payShoppingcartItem.other_field.rail_europe.seat_preference_selected))) {
				seatOptionText.setText(seatOptionMap.get("NOQ"));
			} else {
				seatOptionText.setText(seatOptionMap.get(payShoppingcartItem.other_field.rail_europe.seat_preference_selected));
			}
			seatOptionLayout.setOnClickListener(new SeatOptionClickListener(payShoppingcartItem));
		} else {
			seatOptionLabel.setVisibility(View.GONE);
			seatOptionFrame.setVisibility(View.GONE);
			seatOptionNotice.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the account's country. On failure, not-logged-in or any other error, it restores the
	 * first argument as the country name and the captured phone code; on success it reloads the
	 * settlement.
	 */
	private void subscribeCountryChange(final String countryCode, final String oldPhoneNumCountryCode) {
		HttpServiceCreator.create(ChangeCountryCodeApi.class).subscribe(accountInfosView.getAccountInfos().country)
				.observe(this, new ObserverWithProgressView<BaseResponseBean>(getLoadProgressView(), getNetworkErrorView(), false) {

					@Override
					public boolean dealFailed(Resource<BaseResponseBean> response) {
						accountInfosView.setCountryName(countryCode);
						accountInfosView.setPhoneNumberCountryCode(oldPhoneNumCountryCode);
						return super.dealFailed(response);
					}

					@Override
					public boolean dealNotLogin(Resource<BaseResponseBean> response) {
						accountInfosView.setCountryName(countryCode);
						accountInfosView.setPhoneNumberCountryCode(oldPhoneNumCountryCode);
						return super.dealNotLogin(response);
					}

					@Override
					public boolean dealOtherError(Resource<BaseResponseBean> response) {
						accountInfosView.setCountryName(countryCode);
						accountInfosView.setPhoneNumberCountryCode(oldPhoneNumCountryCode);
						return super.dealOtherError(response);
					}

					@Override
					public void dealSuccess(@NonNull BaseResponseBean response) {
						super.dealSuccess(response);
						payPresenter.updateSettlementByCountryChange();
						GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Page Nationality Switched");
					}
				});
	}

	/**
	 * 显示打印方式
	 *
	 * @param payShoppingcartItem
	 */
	private void fillPrintOption(final PayShoppingcartItems payShoppingcartItem, final MailingInfo mailingInfo) {
		if (ticketPrintOptionLabel.getVisibility() == View.VISIBLE) {
			return;
		}
		// Runs once. With no print options the print section is hidden.
		if (payShoppingcartItem == null || payShoppingcartItem.other_field == null || payShoppingcartItem.other_field.rail_europe == null
				|| payShoppingcartItem.other_field.rail_europe.printing_option == null || payShoppingcartItem.other_field.rail_europe.printing_option.isEmpty()) {
			ticketPrintOptionLabel.setVisibility(View.GONE);
			ticketPrintLayout.setVisibility(View.GONE);
			ticketChangeText.setVisibility(View.GONE);
		} else {
			ticketPrintOptionLabel.setVisibility(View.VISIBLE);
			ticketPrintLayout.setVisibility(View.VISIBLE);
			// The change charges of both legs are summed and stored as the change text's tag,
			// which updatePrintType reads. For example, 5 outbound and 3 return give 8.
			int changeCharge = 0;
			if (payShoppingcartItem.other_field.rail_europe.forward != null) {
				changeCharge = changeCharge + payShoppingcartItem.other_field.rail_europe.forward.change;
			}
			if (payShoppingcartItem.other_field.rail_europe.returninfo != null) {
				changeCharge = changeCharge + payShoppingcartItem.other_field.rail_europe.returninfo.change;
			}
			ticketChangeText.setTag(changeCharge);
			ticketPrintLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SettlementInfoEntity settlementInfoEntity = payPresenter.getSettlementInfoEntity();
					TicketPrintActivity.goTicketPrint(PayActivity.this, getMailingInfo(),
							payPresenter.getPaySettlementInfo(),
							getPrintType(), payShoppingcartItem.other_field.rail_europe.printing_option,
							settlementInfoEntity.coupon_code, settlementInfoEntity.credit,
							settlementInfoEntity.card_number_last4, settlementInfoEntity.credit_card_number,
							settlementInfoEntity.credit_card_token, settlementInfoEntity.gateway,
							settlementInfoEntity.gateway_sub_option, settlementInfoEntity.mobile, settlementInfoEntity.settlement_type,
							settlementInfoEntity.shoppingcart_guid, settlementInfoEntity.wallet_guid);
					ticketPrintOption.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
				}
			});
			// Pickup stations of both legs are joined with commas and the trailing comma is
			// removed, so ["A", "B"] becomes "A,B". With no stations the label switches to the
			// pickup notice.
			StringBuilder stationBuilder = new StringBuilder();
			if (payShoppingcartItem.other_field.rail_europe.forward != null) {
				if (payShoppingcartItem.other_field.rail_europe.forward.tod_available_station != null) {
					for (String departureStation : payShoppingcartItem.other_field.rail_europe.forward.tod_available_station) {
						stationBuilder.append(departureStation).append(",");
					}
				}
			}
			if (payShoppingcartItem.other_field.rail_europe.returninfo != null) {
				if (payShoppingcartItem.other_field.rail_europe.returninfo.tod_available_station != null) {
					for (String departureStation : payShoppingcartItem.other_field.rail_europe.returninfo.tod_available_station) {
						stationBuilder.append(departureStation).append(",");
					}
				}
			}
			if (stationBuilder.length() > 0) {
				ticketPickupDepartureLabel.setText(R.string.order_print_ticket_available_station_desc);
				stationBuilder.deleteCharAt(stationBuilder.length() - 1);
				ticketPickupDeparture.setText(stationBuilder);
			} else {
				ticketPickupDepartureLabel.setText(R.string.pay_rail_ticket_taking_notice);
				ticketPickupDeparture.setText("");
			}
			// Applies the print type preselected by the server.
			updatePrintType(payShoppingcartItem.other_field.rail_europe.printing_option_selected, mailingInfo);
		}
	}

	/**
	 * The card stays visible even without China rail data; the card data and countdown are set
	 * only when data exists.
	 */
	private void fillChinaRail(PayShoppingcartItems paySSP) {
		railChinaCardView.setVisibility(View.VISIBLE);
		if (paySSP.other_field != null && paySSP.other_field.rail_china != null) {
			final RailChinaCardBean railChinaCardBean = paySSP.other_field.rail_china;
			railChinaCardView.bindDataOnView(railChinaCardBean, new ChinaRailOrderConfirmCallBackImpl() {

				@Override
				public void onTimeTableClick(RailChinaCardBean.TrainInfoBean trainInfoBean) {
					super.onTimeTableClick(trainInfoBean);
					if (trainInfoBean != null) {
						ChinaRailTimeTableDialogFragment.showTimeTableDialog(getSupportFragmentManager(),
								trainInfoBean.from_station_code, trainInfoBean.to_station_code, trainInfoBean.train_code, trainInfoBean.train_date, trainInfoBean.train_no);
					}
				}
			});
			showRailChinaCountDown(railChinaCardBean);
		}
	}

	/**
	 * Sends at most one token per 3DS attempt and blanks the WebView before submitting.
	 */
	private void sendStripeToken(String token) {
		if (stripePaySent)
			return;
		stripePaySent = true;
		resetWebView();
		payPresenter.sendCreditCardToken2Server(HMApi.STRIP_PAY, token, true);
	}

	private boolean isStripeCallback(Uri url) {
		return isDravoroSchemeHost(url, "user_pay_stripe");
	}

	/**
	 * Reads the callback's query values; the presenter receives the whole callback Uri.
	 */
	private void sendPaypalSubmit(Uri uri) {
		String paymentGuid = uri.getQueryParameter("payment_guid");
		String payerId = uri.getQueryParameter("PayerID");
		String token = uri.getQueryParameter("token");

		PaymentSubmitEntity.PaypalBean paypalBean = new PaymentSubmitEntity.PaypalBean();
		paypalBean.payer_id = payerId;
		paypalBean.token = token;

		PaymentSubmitEntity entity = new PaymentSubmitEntity();
		entity.payment_guid = paymentGuid;
		entity.paypal = paypalBean;

		payPresenter.sendPaypal(uri);
	}

	/**
	 * Rows present before the call are matched by cart id and updated in place. Unmatched items
	 * become new rows: isWifiYsimSimCard templates as PayShoppingcartItemView, which also supplies
	 * preset other infos, and all others as NormalInfoView. Last-item status is judged against the
	 * item list.
	 */
	private void addShoppingCartItems(List<PayShoppingcartItems> items, String shoppingcartGUId, int startPosition) {
		int originCount = shoppingCartItemsLayout.getChildCount();
		for (int position = startPosition; position < items.size(); position++) {
			boolean hasFound = false;
			for (int i = 0; i < originCount; i++) {
				View view = shoppingCartItemsLayout.getChildAt(i);
				if (view instanceof PayShoppingCartViewBaseItf) {
					PayShoppingCartViewBaseItf oView = (PayShoppingCartViewBaseItf) view;
					if (TextUtils.equals(oView.getShoppingCardId(), items.get(position).shoppingcart_id)) {
						oView.updateShoppingcart(items.get(position), shoppingcartGUId);
						hasFound = true;
					}
				}
			}
			if (!hasFound) {
				boolean isLastItem = position == (items.size() - 1);
				if (ActivityTemplateIdConstants.isWifiYsimSimCard(items.get(position).activity_template_id)) {
					PayShoppingcartItemView payShoppingcartItemView = new PayShoppingcartItemView(this);
					payShoppingcartItemView.bindDataOnView(items.get(position), isLastItem, shoppingcartGUId, pageScreenName);
					shoppingCartItemsLayout.addView(payShoppingcartItemView);
				} else {
					NormalInfoView normalInfoView = new NormalInfoView(this);
					normalInfoView.bindDataOnView(items.get(position), isLastItem, shoppingcartGUId);
					shoppingCartItemsLayout.addView(normalInfoView);
				}
			}
		}
	}

	/**
	 * Without transfer data, both the fees link and the card are hidden. With it, the bean is
	 * stored as the fees link's tag for its price dialog.
	 */
	private void fillAirportTransfer(PayShoppingcartItems payShoppingcartItem) {
		if (payShoppingcartItem == null || payShoppingcartItem.other_field == null || payShoppingcartItem.other_field.airport_transfer == null) {
			taxesFeesText.setVisibility(View.GONE);
			airportTransferCardView.setVisibility(View.GONE);
			return;
		}
		final PayAirportTransferBean transfer = payShoppingcartItem.other_field.airport_transfer;
		taxesFeesText.setTag(transfer);
		taxesFeesText.setVisibility(View.VISIBLE);
		airportTransferCardView.setVisibility(View.VISIBLE);
		airportTransferCardView.bindDataOnView(transfer, new AirportTransferCardView.OnTransferCardClickListener() {

			@Override
			public void onMoreTransferClick() {
				AirportTransfersVehicleDetailsActivity.start(PayActivity.this, transfer);
			}

			@Override
			public void onOtherInfoClick() {
				// The card's frozen state is passed to the detail screen along with the stored
				// details.
				boolean isFroze = airportTransferCardView.isFroze();
				AirportTransferOtherInfoActivity.start(PayActivity.this, payPresenter.getAirportTransferOtherInfo(isFroze), isFroze);
			}
		});
	}

	/**
	 * Updates the first row whose tag matches, keeping its index and last-row flag.
	 */
	private void updatePassengerInfo(RailTravelerInfo railTravelerInfo, String infoTag) {
		int originCount = passengerLayout.getChildCount();
		for (int i = 0; i < originCount; i++) {
			View view = passengerLayout.getChildAt(i);
			if (view instanceof PassengerItemView) {
				PassengerItemView passengerItemView = (PassengerItemView) view;
				if (TextUtils.equals(passengerItemView.getTravelerTag(), infoTag)) {
					passengerItemView.bindDataOnView(this, railTravelerInfo, i, i == (originCount - 1));
					break;
				}
			}
		}
	}

	/**
	 * Rebinds the mailing view, updates the mailing-fee text when postage exists, and sets
	 * visibility per print code. The fee text follows "label: symbol value" through MessageFormat.
	 */
	private void updatePrintType(String printType, MailingInfo mailingInfo) {
		PaySettlementInfo.SettltmentSubPriceItem settltmentSubPriceItem = PayModel.getPostagePrice(payPresenter.getPaySettlementInfo());
		SettlementInfoEntity settlementInfoEntity = payPresenter.getSettlementInfoEntity();
		mailingInfoView.bindData(PayActivity.this, mailingInfo, settltmentSubPriceItem,
				settlementInfoEntity.coupon_code, settlementInfoEntity.credit,
				settlementInfoEntity.card_number_last4, settlementInfoEntity.credit_card_number,
				settlementInfoEntity.credit_card_token, settlementInfoEntity.gateway,
				settlementInfoEntity.gateway_sub_option, settlementInfoEntity.mobile, settlementInfoEntity.settlement_type,
				settlementInfoEntity.shoppingcart_guid, settlementInfoEntity.wallet_guid);

		if (settltmentSubPriceItem != null) {
			KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
			ticketPrintMailingCost.setText(MessageFormat.format("{0}: {1}{2}", getResources().getString(R.string.pay_rail_mailing_fee),
					currencyService.getCurrencyKeySymbol(settltmentSubPriceItem.currency), settltmentSubPriceItem.value));
		}
		// The change text appears only for a known print code with a positive summed charge.
		int changeCharge = (Integer) ticketChangeText.getTag();
		if (TextUtils.equals(printType, "E2PAPER") || TextUtils.equals(printType, "PAH") || TextUtils.equals(printType, "TOD")) {
			if (changeCharge > 0) {
				ticketChangeText.setVisibility(View.VISIBLE);
			} else {
				ticketChangeText.setVisibility(View.GONE);
			}
		} else {
			ticketChangeText.setVisibility(View.GONE);
		}

		if (TextUtils.equals(printType, "E2PAPER")) {
			ticketPrintMailingCost.setVisibility(View.VISIBLE);
			mailingInfoView.setVisibility(View.VISIBLE);
			ticketPickupDeparture.setVisibility(View.GONE);
			ticketPickupDepartureLabel.setVisibility(View.GONE);
			ticketPrintOption.setText(printHomeOption);
		} else if (TextUtils.equals(printType, "PAH")) {
			ticketPrintMailingCost.setVisibility(View.INVISIBLE);
			mailingInfoView.setVisibility(View.GONE);
			ticketPickupDeparture.setVisibility(View.GONE);
			ticketPickupDepartureLabel.setVisibility(View.GONE);
			ticketPrintOption.setText(mailOption);
		} else if (TextUtils.equals(printType, "TOD")) {
			ticketPrintMailingCost.setVisibility(View.INVISIBLE);
			mailingInfoView.setVisibility(View.GONE);
			// The station text shows only when stations were found.
			if (!TextUtils.isEmpty(ticketPickupDeparture.getText())) {
				ticketPickupDeparture.setVisibility(View.VISIBLE);
			}
			ticketPickupDepartureLabel.setVisibility(View.VISIBLE);
			ticketPrintOption.setText(departureStationOption);
		} else {
			ticketPrintMailingCost.setVisibility(View.INVISIBLE);
			ticketPickupDepartureLabel.setVisibility(View.GONE);
			ticketPickupDeparture.setVisibility(View.GONE);
			mailingInfoView.setVisibility(View.GONE);
		}
	}

	/**
	 * Flattens the price lines for the adapter: ungrouped items first, then each non-empty group
	 * as a header entry followed by its items marked in-group. Example: 1 item and a group with 2
	 * prices give 4 entries.
	 */
	@NonNull
	private List<PaySubPriceAdapter.SettltmentSubPriceItemShowEntity> getSubPriceItems(PaySettlementInfo settlementInfo) {
		List<PaySubPriceAdapter.SettltmentSubPriceItemShowEntity> list = new ArrayList<>();
		if (settlementInfo.settlement_sub_price_items != null && !settlementInfo.settlement_sub_price_items.isEmpty()) {
			for (PaySettlementInfo.SettltmentSubPriceItem item : settlementInfo.settlement_sub_price_items) {
				PaySubPriceAdapter.SettltmentSubPriceItemShowEntity entity = new PaySubPriceAdapter.SettltmentSubPriceItemShowEntity();
				entity.isInGroup = false;
				entity.settltmentSubPriceItem = item;
				list.add(entity);
			}
		}
		if (settlementInfo.group_settlement_sub_price_items != null && !settlementInfo.group_settlement_sub_price_items.isEmpty()) {
			for (PaySettlementInfo.GroupSettltmentSubPriceItem groupItem : settlementInfo.group_settlement_sub_price_items) {
				if (groupItem != null && groupItem.group_prices != null && !groupItem.group_prices.isEmpty()) {
					PaySubPriceAdapter.SettltmentSubPriceItemShowEntity entity = new PaySubPriceAdapter.SettltmentSubPriceItemShowEntity();
					entity.group_name = groupItem.group_name;
					list.add(entity);
					for (PaySettlementInfo.SettltmentSubPriceItem item : groupItem.group_prices) {
						PaySubPriceAdapter.SettltmentSubPriceItemShowEntity itemEntity = new PaySubPriceAdapter.SettltmentSubPriceItemShowEntity();
						itemEntity.isInGroup = true;
						itemEntity.settltmentSubPriceItem = item;
						list.add(itemEntity);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Chinese and Korean locales put the price first and then the localized currency description;
	 * all other languages put the description first.
	 */
	private String formatCurrency(String suffixCurrency, String price) {
		StringBuilder priceStrBuilder = new StringBuilder();
		KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
		String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
		switch (language) {
			case "zh_CN":
				priceStrBuilder.append(price).append(" ").append(currencyService.getCurrencyDescByLanguage(suffixCurrency, "zh_CN"));
				break;
			case "zh_TW":
				priceStrBuilder.append(price).append(" ").append(currencyService.getCurrencyDescByLanguage(suffixCurrency, "zh_TW"));
				break;
			case "zh_HK":
				priceStrBuilder.append(price).append(" ").append(currencyService.getCurrencyDescByLanguage(suffixCurrency, "zh_HK"));
				break;
			case "ko_KR":
				priceStrBuilder.append(price).append(" ").append(currencyService.getCurrencyDescByLanguage(suffixCurrency, "ko_KR"));
				break;
			default:
				priceStrBuilder.append(currencyService.getCurrencyDescByLanguage(suffixCurrency, "en_BS")).append(" ").append(price);
				break;
		}
		return priceStrBuilder.toString();
	}

	/**
	 * True only for the custom scheme with the given host and a non-empty query, so a callback
	 * without a query string never matches.
	 */
	private boolean isDravoroSchemeHost(Uri url, String host) {
		if (url == null || TextUtils.isEmpty(url.getQuery())) {
			return false;
		}
		if (!TextUtils.equals(url.getScheme(), "dravoro")) {
			return false;
		}
		return TextUtils.equals(url.getHost(), host);
	}

	private void showErrorDialog(int title, int msg) {
		new DravoroMaterialDialog.Builder(this)
				.title(title)
				.content(msg)
				.positiveButton(getString(R.string.make_sure), null)
				.build()
				.show();
	}

	/**
	 * Airport transfer always shows the itemized total with the basic-fare label. Otherwise, any
	 * discount or sub-price line shows it with an item-count label, or the ticket-fee label for
	 * European rail. With neither, a single amount is shown in orange.
	 */
	private void updateTotalTitle(PaySettlementInfo settlementInfo, int activityCount) {
		int blackColor = ContextCompat.getColor(this, R.color.mainblack);
		if (TextUtils.equals(verticalPage, "airport_transfer")) {
			totalPayLayout.setVisibility(View.VISIBLE);
			couponDivider.setVisibility(View.VISIBLE);
			totalPriceView.setCurrencyTextColor(blackColor);
			totalPriceView.setNumberTextColor(blackColor);
			totalItemText.setText(getResources().getString(R.string.airport_transfer_basic_fare_5_19));
		} else if (Double.valueOf(com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.total_discount, 0.0)) > 0 || (settlementInfo.settlement_sub_price_items != null && !settlementInfo.settlement_sub_price_items.isEmpty())) { // 有折扣价格或附加费用时
			totalPayLayout.setVisibility(View.VISIBLE);
			couponDivider.setVisibility(View.VISIBLE);
			totalPriceView.setCurrencyTextColor(blackColor);
			totalPriceView.setNumberTextColor(blackColor);
			if (TextUtils.equals(verticalPage, "rail_europe")) {
				totalItemText.setText(getResources().getString(R.string.europe_rail_solutions_detail_ticket_fee));
			} else {
				// Plural label for more than one activity.
				int resId = activityCount > 1 ? R.string.pay_second_version_total_items : R.string.pay_second_version_total_item;
				totalItemText.setText(getResources().getString(resId, activityCount));
			}
		} else {
			totalPayLayout.setVisibility(View.GONE);
			couponDivider.setVisibility(View.GONE);
			int actionsheet_orange = ContextCompat.getColor(this, R.color.actionsheet_orange);
			totalPriceView.setCurrencyTextColor(actionsheet_orange);
			totalPriceView.setNumberTextColor(actionsheet_orange);
			totalItemText.setText(getResources().getString(R.string.pay_second_version_payment_amount));
		}

		if (creditChanged) {
			scroolToPayArea();
		}
	}

	private void updateCashCredit(boolean hideCashPanel, PaySettlementInfo settlementInfo, String gatway) {
		// Listeners are removed first so the programmatic setChecked calls do not reach
		// useCashCredit.
		otherPaymentCheckBox.setOnCheckedChangeListener(null);
		cashCreditCheckBox.setOnCheckedChangeListener(null);
		boolean isCashCreditUseFail;
		double totalWalletMoney = com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.total_wallet_money, 0.0);
		// The gift-card panel hides when there is no wallet, or when a wallet has zero money while
		// a gateway is set; the second case also shows a toast.
		isCashCreditUseFail = !TextUtils.isEmpty(settlementInfo.wallet_guid) && 0 == totalWalletMoney && !TextUtils.isEmpty(gatway);
		if (TextUtils.isEmpty(settlementInfo.wallet_guid) || isCashCreditUseFail) {
			cashCreditLayout.setVisibility(View.GONE);
			otherPaymentRootLayout.setVisibility(View.GONE);
			paymentRecyclerView.setVisibility(View.VISIBLE);
			addCreditCardLayout.setVisibility(View.VISIBLE);
			if (isCashCreditUseFail) {
				Toast.makeText(this, R.string.gitf_card_no_additional_no_need_pay, Toast.LENGTH_SHORT).show();
			}
		} else {
			cashCreditLayout.setVisibility(View.VISIBLE);
			otherPaymentRootLayout.setVisibility(View.VISIBLE);
			double totalPay = com.dravoro.base_library.utils.StringUtils.convertToDouble(settlementInfo.total_pay_price, 0.0);
			//显示
			if (totalWalletMoney > 0) {
				// Positive wallet money means the gift card is applied and its amount is shown.
				// Otherwise the balance is shown, and a box that was checked triggers the toast.
				cashCreditCheckBox.setChecked(true);
				cashCreditText.setVisibility(View.GONE);
				cashCreditPrice.setSubPrice(settlementInfo.currency, settlementInfo.total_wallet_money);
			} else {
				if (cashCreditCheckBox.isChecked()) {
					Toast.makeText(this, R.string.gitf_card_no_additional_no_need_pay, Toast.LENGTH_SHORT).show();
				}
				cashCreditCheckBox.setChecked(false);
				cashCreditText.setVisibility(View.VISIBLE);
				cashCreditPrice.setPrice(settlementInfo.current_wallet_money, settlementInfo.currency);
			}
			//刷新
			if (totalPay <= 0) {
				// Nothing left to pay. Other payment expands only when the panel is not hidden and
				// the list is visible; otherwise it collapses.
				otherPaymentNotice.setText(R.string.gitf_card_no_additional_no_need_pay);
				otherPaymentNotice.setTextColor(getResources().getColor(R.color.activity_card_rating));
				otherPaymentPrice.setVisibility(View.GONE);
				otherPaymentNotice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				if (!hideCashPanel && paymentRecyclerView.getVisibility() == View.VISIBLE) {
					expandOtherPayment();
				} else {
					collapseOtherPayment();
				}
			} else {
				otherPaymentNotice.setText(R.string.gift_card_pending_payment_need_pay);
				otherPaymentPrice.setVisibility(View.VISIBLE);
				otherPaymentNotice.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
				otherPaymentNotice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				otherPaymentPrice.setPrice(settlementInfo.total_pay_price, settlementInfo.currency);
				showOtherPaymentPriceOnly();
			}
			otherPaymentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					otherPaymentCheckBox.setChecked(!otherPaymentCheckBox.isChecked());
				}
			});
			otherPaymentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						expandOtherPayment();
					} else {
						collapseOtherPayment();
					}
				}
			});
			cashCreditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					payPresenter.useCashCredit(isChecked);
					SettlementBiz.GoogleAnalytics.INSTANCE.paymentScreen(isChecked ? "Gift Card Clicked" : "Gift Card off Clicked");
				}
			});

		}
	}

	/**
	 * The message is followed by the code in parentheses; for example, "Invalid" and "E1" give
	 * "Invalid(E1)". Without a message, the default prompt is used. The dialog is not cancelable,
	 * so it closes only through its button.
	 */
	private void showCouponDialog(PaySettlementInfo paySettlementInfo, DravoroMaterialDialog.OperationButtonListener clickListener) {
		StringBuilder dialogMsg = new StringBuilder();
		if (!TextUtils.isEmpty(paySettlementInfo.coupon_result_message)) {
			dialogMsg.append(paySettlementInfo.coupon_result_message);
			if (!TextUtils.isEmpty(paySettlementInfo.coupon_result_code)) {
				dialogMsg.append("(").append(paySettlementInfo.coupon_result_code).append(")");
			}
		}
		if (dialogMsg.length() < 1) {
			dialogMsg.append(getResources().getString(R.string.pay_second_version_choose_payment_options_error_prompt));
		}
		new DravoroMaterialDialog.Builder(this)
				.content(dialogMsg.toString())
				.positiveButton(getString(R.string.make_sure), clickListener)
				.canceledOnTouchOutside(false)
				.cancelable(false)
				.build()
				.show();
	}

	/**
	 * Styles the placeholders, then swaps them for real text. The link placeholder is searched
	 * again after the first swap because its offset moves: replacing the 15-character bold
	 * placeholder with 8 characters shifts it 7 to the left.
	 */
	private CharSequence buildInsuranceText(final String text, Object param[]) {
		SpannableString styledText = new SpannableString(text);
		String label1 = "{bold insurers}";
		String label2 = "{link}";
		final int span1Start = text.indexOf(label1);
		int span1End = span1Start + label1.length();
		int span2Start = text.indexOf(label2);
		int span2End = span2Start + label2.length();
		if (span1Start != -1) {
			styledText.setSpan(new StyleSpan(Typeface.BOLD), span1Start, span1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new ForegroundColorSpan(Color.BLACK), span1Start, span1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (span2Start != -1) {
			styledText.setSpan(new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					// Opens the resource URL wrapped in a document-viewer URL.
					WebViewActivity.actionStart(widget.getContext(), "https://docs.google.com/viewer?url="
							+ widget.getContext().getString(R.string.pay_insurance_option_yes_link_url));
				}

			}, span2Start, span2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new UnderlineSpan(), span2Start, span2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#de00699e")), span2Start, span2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// 用实际文案替换占位符
		SpannableStringBuilder builder = new SpannableStringBuilder(styledText);
		builder.replace(span1Start, span1End, String.valueOf(param[0]));
		int replaceStart2 = builder.toString().indexOf(label2);
		int replaceEnd2 = replaceStart2 + label2.length();
		builder.replace(replaceStart2, replaceEnd2, String.valueOf(param[1]));
		return builder;
	}

	/**
	 * Confirm is enabled only after a choice is made; confirming saves true only for the yes
	 * button.
	 */
	private void bindSingaporeAuthDialog(View dialogContentView, final com.afollestad.materialdialogs.MaterialDialog dialog) {
		final TextView confirmTv = (TextView) dialogContentView.findViewById(R.id.tv_confirm);
		final RadioGroup selectGroup = (RadioGroup) dialogContentView.findViewById(R.id.rg_select);
		selectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				confirmTv.setEnabled(true);
				confirmTv.setTextColor(ContextCompat.getColor(group.getContext(), R.color.orange));
			}
		});
		confirmTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean authSuccess = selectGroup.getCheckedRadioButtonId() == R.id.rb_yes;
				payPresenter.saveSingaporeAuthRule(authSuccess);
				dialog.dismiss();
			}
		});

	}

	/**
	 * Builds the seat choices with the no-request label first, then one label per raw option.
	 * Selecting an item writes its label back to the seat text and derives the code from it. Any
	 * real preference shows the notice, and tracking gets "0" for no request.
	 */
	private class SeatOptionClickListener implements View.OnClickListener {

		private PayShoppingcartItems payShoppingcartItem = null;

		public SeatOptionClickListener(PayShoppingcartItems payShoppingcartItem) {
			this.payShoppingcartItem = payShoppingcartItem;
		}

		@Override
		public void onClick(View v) {
			int selectItemIndex = 0;
			List<String> items = new ArrayList<>();
			String noQuest = seatOptionMap.get("NOQ");
			items.add(noQuest);
			String selectedValue = getSeatOption();
			int addedIndex = 1;
			for (String seatPreference : payShoppingcartItem.other_field.rail_europe.seat_preference) {
				String italyStr = seatOptionMap.get(seatPreference);
				items.add(italyStr);
				addedIndex++;
				if (TextUtils.equals(selectedValue, seatPreference)) {
					selectItemIndex = addedIndex;
				}
			}

			new DravoroMaterialDialog.Builder(PayActivity.this)
					.title(R.string.pay_rail_seat_prefer_lable)
					.items(items)
					.singleItems(items, -1, new DravoroMaterialDialog.SingleChoiceListener() {
						@Override
						public void onSingleChoiceItemClicked(com.afollestad.materialdialogs.MaterialDialog dialog, Integer which, CharSequence text) {
							seatOptionText.setText(text);
							String selectedValue = getSeatOption();
							String recordStr;
							if (TextUtils.isEmpty(selectedValue)) {
								seatOptionNotice.setVisibility(View.GONE);
								recordStr = "0";
							} else {
								seatOptionNotice.setVisibility(View.VISIBLE);
								recordStr = selectedValue;
							}
							GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Seat Options Clicked", recordStr);
						}
					})
					.build()
					.show();

		}
	}

}
