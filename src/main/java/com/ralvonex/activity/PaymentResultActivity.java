/*
 * Shows the outcome of a payment for one order and reports the purchase to analytics. goPayResult
 * or start opens the screen; initView builds the two-column list, initData reads the order guid,
 * queues a background upload worker and starts three independent observers: payment result,
 * recommendation banner and recommendations. Results can arrive in any order, so each handler
 * checks whether the payment result is already in the view model, and the flags
 * recommendDataShown, activitiesBound and bannerAdded keep each section from being bound twice.
 * Scroll positions feed viewedActivities, which is uploaded on restart and on destroy.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_external.service.IAccountCenterService;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.affiliate.external.KAffiliateService;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CurrencyUtils;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.adapter.PaymentResult.PayResultAdapter;
import com.ralvonex.adapter.PaymentResult.PaymentResultEventTacker;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.modules.payment_completed.external.param.PaymentResultStartParams;
import com.ralvonex.modules.payment_completed.model.bean.WhetherShowWhatsAppBean;
import com.ralvonex.modules.payment_completed.view_model.PaymentCompletedViewModel;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.PaymentOrderLotteryResultBean;
import com.ralvonex.net.netbeans.RecommendActivitiesBean;
import com.ralvonex.net.paybean.PayPriceItem;
import com.ralvonex.service.workManager.GTMUploadOrderWorker;
import com.ralvonex.utils.TrackingDataForActivity;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.ralvonex.view.recommend_banner.RecommendBannerBeanResult;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under the router path and a tracker page name. It implements IIndicatorView so
 * ObserverWithIndicator can switch the load indicator, and OnGlobalLayoutListener so layout passes
 * can detect the soft keyboard.
 */
@KTrackerPage(name = "PaymentCompleted")
@RouterUri(path = "page_payment_completed")
public class PaymentResultActivity extends BaseActivity implements IIndicatorView,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Marked as the tracker page's order object. Set in initData and published to the view model,
     * which the adapter and WhatsApp section read back.
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.ORDER)
    private String orderGuid;

    public DravoroTitleView titleView;
    public LoadIndicatorView loadIndicator;

    public RecyclerView mRecyclerView;
    public PayResultAdapter mAdapter;
    public GridLayoutManager mGridLayoutManager;

    /**
     * Read from the intent extra, then passed both to the upload worker input and to the GA
     * purchase bean.
     */
    public String affiliateId;
    public static final int MAX_SPAN_COUNT = 2;
    /**
     * Starts at 1, so a failing recommendations request is re-observed at most twice (at counts 1
     * and 2) before failures are left to the base observer.
     */
    public int retryCount = 1;
    /**
     * Once-only guards: recommendations, recommended activities and the banner are each bound to
     * the adapter at most once, whichever of the racing responses arrives last.
     */
    public boolean recommendDataShown, activitiesBound, bannerAdded;
    /**
     * Grows as recommended activities become completely visible; each entry is the activity id
     * with a timestamp in whole seconds.
     */
    public ArrayList<PostActivityBean.ActivityViewBean> viewedActivities = new ArrayList<>();

    public static final String ORDER_GUID = "order_guid";
    public static final String APPSFLYERMAP = "appsflyermap";
    public static final String AFFILIATE_ID = "affiliate_id";
    public static final String ENTRANCE = "entrance";
    /**
     * Stays at this default when the router start params are present, because initData reads the
     * entrance extra only when those params are absent.
     */
    public String entrance = ScreenConstant.PENDING_PAYMENT_SCREEN;
    /**
     * Last seen range of completely visible adapter positions; the scroll listener diffs against
     * it to find newly shown rows.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * May be null when started through start(); handlePaymentResult then builds it from the
     * order's tickets.
     */
    public HashMap<String, Object> mAppsflyerMap;
    public PaymentCompletedViewModel mViewModel;
    public static final String SUPPORT_EMAIL = "support@mail.example";
    /**
     * Read by the layout manager's canScrollVertically, so setting it to false freezes vertical
     * scrolling.
     */
    public boolean canScroll = true;

    /**
     * Tracks the keyboard state so the adapter is told only on a change, not on every layout pass.
     */
    public boolean keyboardHidden = true;

    /**
     * -1 means no layout has been measured yet; afterwards it holds the smallest gap seen, which
     * is taken as the keyboard-closed gap.
     */
    public int baseHeightDifference = -1;


    /**
     * Keeps the purchase events from being sent twice if the payment result is delivered again to
     * this activity instance.
     */
    public boolean appsflyerTracked = false;

    /**
     * Created on the thread that builds the activity; used only to retry showRecommendActivities
     * every 100 ms until the payment result is in.
     */
    public final Handler mHandler = new Handler();


    /**
     * Wires the back arrow, the reload button and the view-tracking scroll listener; it needs the
     * views and adapter created in initView.
     */
    @Override
    public void bindEvent() {
        titleView.setLeftClickListener(view -> onBackPressed());
        // Reload registers a fresh payment result observer, so a retry runs through the same
        // success handling.
        loadIndicator.setReloadListener(() -> observePaymentResult());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstCompletelyVisiblePosition = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastCompletelyVisiblePosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                // Rows that scrolled into view above the old range are recorded. Example: old
                // range 2..5, new range 0..3 records positions 0 and 1; the lower end moved up, so
                // nothing is recorded below.
                if (firstCompletelyVisiblePosition != firstVisiblePosition && firstCompletelyVisiblePosition < firstVisiblePosition) {
                    for (int i = firstCompletelyVisiblePosition; i < firstVisiblePosition; i++) {
                        // Positions that hold no recommended activity return null and are skipped,
                        // so headers and other sections never enter the list.
                        PayResultRecommendBean.ResultBean.ActivitiesBean data = mAdapter.getActivityBean(i);
                        if (data != null) {
                            PostActivityBean.ActivityViewBean bean = new PostActivityBean.ActivityViewBean();
                            bean.act_id = data.getId();
                            bean.viewed_time = System.currentTimeMillis() / 1000;
                            viewedActivities.add(bean);
                        }
                    }
                }
                // Both bounds are updated whether or not anything was recorded, so the next scroll
                // compares against the current range.
                firstVisiblePosition = firstCompletelyVisiblePosition;
                // Rows that scrolled into view below the old range. Example: old range 0..3, new
                // range 2..6 records positions 4, 5 and 6.
                if (lastCompletelyVisiblePosition != lastVisiblePosition && lastCompletelyVisiblePosition > lastVisiblePosition) {
                    for (int i = lastVisiblePosition + 1; i <= lastCompletelyVisiblePosition; i++) {
                        PayResultRecommendBean.ResultBean.ActivitiesBean data = mAdapter.getActivityBean(i);
                        if (data != null) {
                            PostActivityBean.ActivityViewBean bean = new PostActivityBean.ActivityViewBean();
                            bean.act_id = data.getId();
                            bean.viewed_time = System.currentTimeMillis() / 1000;
                            viewedActivities.add(bean);
                        }
                    }
                }
                lastVisiblePosition = lastCompletelyVisiblePosition;
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * 参数：
     * order_guid：订单号
     * affiliate_id：affiliate 参数
     * "entrance": 订单详情入口标识，和 GTMUtils.pushPurchase 中相同
     * appsflyermap：Appsflyer 事件参数
     */

    public static void goPayResult(Activity activity, String orderGuid, String affiliateId, String entrance, HashMap<String, Object> appsflyerMap) {
        Intent intent = new Intent(activity, PaymentResultActivity.class);
        intent.putExtra(ORDER_GUID, orderGuid);
        intent.putExtra(AFFILIATE_ID, affiliateId);
        intent.putExtra(ENTRANCE, entrance);
        // The Appsflyer map goes in as a Serializable bundle entry; initData casts it back to
        // HashMap.
        Bundle bundle = new Bundle();
        bundle.putSerializable(APPSFLYERMAP, appsflyerMap);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Announced after the screen is started so local listeners for the paying action can
        // react.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("paying_action"));
    }

    /**
     * Entry point used when only the order guid is known: the affiliate id comes from the
     * affiliate service's website id, with null turned into an empty string.
     */
    public static void start(@NotNull Activity activity, @NotNull String orderGuid) {
        KAffiliateService affiliateService = KRouter.get().getService(KAffiliateService.class, "KAffiliateService");
        String webSiteId = affiliateService.getWebsiteId();
        // Passes no Appsflyer map, so handlePaymentResult builds the purchase parameters from the
        // order's tickets.
        goPayResult(activity, orderGuid, webSiteId == null ? "" : webSiteId, ScreenConstant.PAYMENT_SCREEN, null);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        titleView.getWindowVisibleDisplayFrame(r);
        // If the visible frame is shorter than the root view by more than the smallest difference
        // seen so far, the soft keyboard is taken to be open. The smallest difference means closed.
        int heightDifference = titleView.getRootView().getHeight() - r.bottom;
        // The first measurement, or any smaller one, becomes the closed-keyboard baseline, so
        // system bars are absorbed into it.
        if (baseHeightDifference < 0 || heightDifference < baseHeightDifference) {
            baseHeightDifference = heightDifference;
        }
        // Example: baseline 120 px and a new gap of 900 px opens the keyboard state; once the gap
        // returns to exactly 120 it closes. Gaps in between change nothing.
        if (heightDifference > baseHeightDifference && keyboardHidden) {
            keyboardHidden = false;
            mAdapter.setKeyBoardState(true);
        } else if (heightDifference == baseHeightDifference && !keyboardHidden) {
            keyboardHidden = true;
            mAdapter.setKeyBoardState(false);
            // On close the list is scrolled back to its top.
            mRecyclerView.smoothScrollToPosition(0);
        }


    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.ORDER_SUMMARY_PAGE;
    }

    /**
     * Hands the order upload to WorkManager, so it can run after this screen is gone; the input
     * keys match the intent extra keys.
     */
    public final void enqueueUploadOrderWork() {
        Data inputData = new Data.Builder().putString(ENTRANCE, entrance)
                .putString(ORDER_GUID, orderGuid)
                .putString(AFFILIATE_ID, affiliateId)
                .build();
        // A failed worker run is retried with exponential backoff starting at 30 seconds.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GTMUploadOrderWorker.class)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance().enqueue(request);
    }

    /**
     * Depends on initView having created mViewModel and mAdapter. It must set the order guid
     * before observeAll, because the adapter binding reads it back from the view model.
     */
    @Override
    public void initData() {
        PaymentResultStartParams paymentResultStartParams = KRouter.get().getStartParam(getIntent());
        // A non-empty order guid in the router start params wins; otherwise the intent extra is
        // used.
        if (paymentResultStartParams != null) {
            if (!TextUtils.isEmpty(paymentResultStartParams.getOrderGuid())) {
                orderGuid = paymentResultStartParams.getOrderGuid();
            } else {
                orderGuid = getIntent().getStringExtra(ORDER_GUID);
            }
        } else {
            orderGuid = getIntent().getStringExtra(ORDER_GUID);
            entrance = getIntent().getStringExtra(ENTRANCE);
        }
        mViewModel.getOrderGuid().setValue(orderGuid);
        affiliateId = getIntent().getStringExtra(AFFILIATE_ID);
        if (getIntent().getExtras() != null) {
            mAppsflyerMap = (HashMap<String, Object>) getIntent().getExtras().getSerializable(APPSFLYERMAP);
        }

        // Asks the account service to refresh the user's account info; the result is not used
        // here.
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo(this, null, null);

        enqueueUploadOrderWork();
        // Coupon data only arrives after observePaymentResult calls queryCouponInfo. Each result
        // adds the coupon section and reports its campaign appearance.
        mViewModel.getCouponInfo().observe(this, response -> {
            mAdapter.addCouponInfo(response.getSecond());
            PaymentResultEventTacker.GA.trackCouponCampaignAppear(response.getFirst());
        });
        // Starts the payment, banner and recommendation streams together; their responses may come
        // back in any order.
        observeAll();

    }

    /**
     * Builds the list as a two-column grid. The adapter's span lookup decides how many columns
     * each row takes.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_result);
        mViewModel = new ViewModelProvider(this).get(PaymentCompletedViewModel.class);
        loadIndicator = findViewById(R.id.payresult_loading);
        titleView = findViewById(R.id.payresult_title);

        mRecyclerView = findViewById(R.id.payment_result_recyclerView);
        // Vertical scrolling is allowed only while canScroll is true and the base manager would
        // scroll anyway.
        mGridLayoutManager = new GridLayoutManager(this, MAX_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }
        };
        mAdapter = new PayResultAdapter(this);
        mAdapter.setSpanCount(MAX_SPAN_COUNT);
        // The adapter gets the span count before its lookup is installed, so the lookup sizes
        // items against two columns.
        mGridLayoutManager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Back never falls through to the default behaviour; it opens the main screen and records the
     * Done click.
     */
    @Override
    public void onBackPressed() {
        MainActivity.actionStart(this);
        GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Done Clicked");
    }


    /**
     * Uploads views without clearing the list, since the activity is ending. It then removes the
     * layout listener and cancels pending showRecommendActivities retries.
     */
    @Override
    public void onDestroy() {
        uploadViewedActivities(false);
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Coming back to the screen counts the rows still completely visible as viewed again, then
     * uploads and clears the list.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            PayResultRecommendBean.ResultBean.ActivitiesBean data = mAdapter.getActivityBean(i);
            if (data != null) {
                PostActivityBean.ActivityViewBean bean = new PostActivityBean.ActivityViewBean();
                bean.act_id = data.getId();
                bean.viewed_time = System.currentTimeMillis() / 1000;
                viewedActivities.add(bean);
            }
        }
        uploadViewedActivities(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard listener is attached on every resume and removed only in onDestroy.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    /**
     * The WhatsApp section is added only when the result exists, is marked to show and the user is
     * subscribed. Any successful response then loads account login ways.
     */
    public final void observeWhatsApp() {
        mViewModel.getWhetherWhatsApp().observe(this, new AbstractObserver<WhetherShowWhatsAppBean>(this) {
            @Override
            public void dealSuccess(@NonNull WhetherShowWhatsAppBean whetherShowWhatsAppBean) {
                super.dealSuccess(whetherShowWhatsAppBean);
                if (whetherShowWhatsAppBean.getResult() != null
                        && whetherShowWhatsAppBean.getResult().is_show()
                        && whetherShowWhatsAppBean.getResult().getHas_subscribe()) {
                    String phoneNumber = whetherShowWhatsAppBean.getResult().getDefault_phone_number();
                    String phoneCode = whetherShowWhatsAppBean.getResult().getDefault_phone_code();
                    mAdapter.addSubmittedInfo(phoneNumber, PaymentResultActivity.this, mViewModel.getOrderGuid().getValue(), phoneCode);
                }
                loadAccountLoginWays();
            }
        });
    }

    /**
     * Binds the account security section from the account center's login-ways response.
     */
    public final void loadAccountLoginWays() {
        KRouter.get().getService(IAccountCenterService.class, "AccountCenterServiceImpl").requestUserAccountLoginWays().observe(this, new AbstractObserver<UserLoginWaysResultBean>(this) {
            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean userLoginWaysResultBean) {
                mAdapter.bindAccountSecurityInfo(userLoginWaysResultBean);
            }
        });
    }


    /**
     * Adds the lottery banner; called only after the payment result has succeeded.
     */
    public final void loadOrderLottery() {
        mViewModel.queryOrderLotteryInfo().observe(this, new AbstractObserver<PaymentOrderLotteryResultBean>(this) {
            @Override
            public void dealSuccess(@NonNull PaymentOrderLotteryResultBean paymentOrderLotteryResultBean) {
                super.dealSuccess(paymentOrderLotteryResultBean);
                mAdapter.addOrderLotteryBanner(paymentOrderLotteryResultBean.getResult());
            }
        });
    }


    /**
     * Payment success drives the rest in order: bind the result, request coupon info, load the
     * lottery and report order success. The failure overrides only defer to the base observer.
     */
    public final void observePaymentResult() {
        mViewModel.getPaymentResultData().observe(this, new ObserverWithIndicator<PayResultBean>(this, this) {
            @Override
            public void dealSuccess(@NonNull PayResultBean payResultBean) {
                super.dealSuccess(payResultBean);
                handlePaymentResult(payResultBean);
                mViewModel.queryCouponInfo();
                loadOrderLottery();
                trackOrderSuccess(payResultBean);
            }

            @Override
            public boolean dealFailed(Resource<PayResultBean> data) {
                return super.dealFailed(data);
            }

            @Override
            public boolean dealNotLogin(Resource<PayResultBean> data) {
                return super.dealNotLogin(data);
            }

            @Override
            public boolean dealOtherError(Resource<PayResultBean> data) {
                return super.dealOtherError(data);
            }
        });
    }

    /**
     * Empty banner responses are dropped. A non-empty one is stored and added now if the payment
     * result is already bound, otherwise handlePaymentResult adds it later.
     */
    public final void observeRecommendBanner() {
        mViewModel.getRecommendBanner().observe(this, new AbstractObserver<RecommendBannerBeanResult>(this) {
            @Override
            public void dealSuccess(@NonNull RecommendBannerBeanResult recommendBannerBeanResult) {
                super.dealSuccess(recommendBannerBeanResult);
                if (recommendBannerBeanResult != null && recommendBannerBeanResult.getResult().size() > 0) {
                    mViewModel.getRecommendBannerData().setValue(recommendBannerBeanResult);
                    addRecommendBanner();
                }


            }
        });
    }

    public final void observeRecommendations() {
        mViewModel.getPaymentResultRecommend().observe(this, new AbstractObserver<PayResultRecommendBean>(this) {

            @Override
            public boolean dealFailed(Resource<PayResultRecommendBean> data) {
                // Retry works by registering another observer on the recommendations request;
                // after two retries, failures go only to the base handler.
                if (retryCount < 3) {
                    observeRecommendations();
                    retryCount++;
                }
                return super.dealFailed(data);
            }

            @Override
            public void dealSuccess(@NonNull PayResultRecommendBean resultRecommendBean) {
                super.dealSuccess(resultRecommendBean);
                mViewModel.getRecommendResult().setValue(resultRecommendBean);
                // If the payment result is not in yet, the data is only stored, and
                // handlePaymentResult shows it when the result arrives.
                if (mViewModel.getPayResultData().getValue() != null && !recommendDataShown) {
                    showRecommendData(resultRecommendBean);
                    mViewModel.getReferralStat().setValue(resultRecommendBean.result.stat);
                }
            }
        });
        // Recommended activities go through showRecommendActivities, which waits for the payment
        // result by polling.
        mViewModel.getRecommendActivities().observe(this, new AbstractObserver<RecommendActivitiesBean>(this) {
            @Override
            public void dealSuccess(@NonNull RecommendActivitiesBean recommendActivitiesBean) {
                super.dealSuccess(recommendActivitiesBean);
                mViewModel.getRecommendActivitiesData().setValue(recommendActivitiesBean);
                showRecommendActivities(recommendActivitiesBean);
            }
        });
    }

    public final void observeAll() {
        observePaymentResult();
        observeRecommendBanner();
        observeRecommendations();
    }

    /**
     * 请求支付结果后，一些逻辑处理
     */
    public final void handlePaymentResult(PayResultBean bean) {
        // The result is stored before anything else, because the recommendation and activity
        // handlers test for it to decide whether to bind now or wait.
        mViewModel.getPayResultData().setValue(bean);
        mViewModel.isWaitPayment();
        mAdapter.bindResultData(bean, mViewModel.getOrderGuid().getValue());
        if (bean.result.order != null) {
            // The WhatsApp section is requested when the order status is 0 or the view model
            // reports that payment is still awaited.
            if (bean.result.order.order_status == 0 || mViewModel.isWaitPayment()) {
                observeWhatsApp();
            }
            // Purchase events go out once per activity instance, and the Appsflyer map is built
            // from tickets only if the caller supplied none.
            if (!appsflyerTracked) {
                if (mAppsflyerMap == null) {
                    mAppsflyerMap = buildAppsflyerParams(bean.result.order.tickets, bean.result.currency);
                }
                trackAppsflyerPurchase(bean);
                pushGaPurchase(bean);
                appsflyerTracked = true;
            }
            PayResultBean.Order order = bean.result.order;
            String hkdPrice = CurrencyUtils.getHKDPrice(order.currency, order.user_pay_total_price);
            // The total is converted to an HKD price, then to an int with 0 as the fallback, and
            // sent with the ticket count as the label. Unlike the purchase events, this push is
            // not guarded.
            GTMUtils.pushEvent(entrance, "Order Placed", "" + bean.result.order.tickets.size(), StringUtils.convertToInt(hkdPrice, 0));
        }
        // Covers recommendations that arrived before the payment result; the flag stops a second
        // bind.
        if (mViewModel.getRecommendResult().getValue() != null && !recommendDataShown) {
            showRecommendData(mViewModel.getRecommendResult().getValue());
            mViewModel.getReferralStat().setValue(mViewModel.getRecommendResult().getValue().result.stat);
        }
        // Covers a banner that arrived before the payment result; the method itself ignores a
        // missing banner or a second call.
        addRecommendBanner();
    }

    /**
     * 支付成功（或部分成功）后上报订单成功事件
     */
    public final void trackOrderSuccess(PayResultBean bean) {
        // Without an order nothing is reported. Only payment statuses 1 and 4 fire the event,
        // keyed by the order id.
        PayResultBean.Order order = bean.result.order;
        if (order == null) {
            return;
        }
        int payStatus = order.payment_status;
        if (payStatus == 4 ||
                payStatus == 1) {
            KTracker.triggerCustomEvent("OrderSuccess", "order_number", order.order_id);
        }
    }


    /**
     * Starts from the base Appsflyer params for the user's global id, then adds one id, a quantity
     * of "1" and a price per ticket, plus the currency.
     */
    public final HashMap buildAppsflyerParams(List<PayResultBean.Ticket> tickets, String currency) {
        HashMap<String, Object> eventValue = AppsflyerUtils.getBaseAppsflyerParamsMap(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
        int idSize = tickets.size(), numberSize = tickets.size(), priceSize = tickets.size();
        String[] ids = new String[idSize];
        String[] nums = new String[numberSize];
        String[] price = new String[priceSize];
        for (int i = 0; i < tickets.size(); i++) {
            ids[i] = tickets.get(i).activity_id;
            nums[i] = "1";
            price[i] = tickets.get(i).ticket_price;
        }
        String pri = Arrays.toString(price);
        LogUtil.i("prices", pri);

        // A single ticket gives plain strings. Two tickets priced "10" and "20" give af_price
        // "[10, 20]", while ids and quantities stay String arrays. No tickets takes the multi
        // branch, giving "[]" and empty arrays.
        if (priceSize == 1) {
            eventValue.put("af_price", price[0]);
        } else {
            eventValue.put("af_price", pri);
        }
        if (idSize == 1) {
            eventValue.put("af_content_id", ids[0]);
        } else {
            eventValue.put("af_content_id", ids);
        }
        if (numberSize == 1) {
            eventValue.put("af_quantity", nums[0]);
        } else {
            eventValue.put("af_quantity", nums);
        }
        eventValue.put("af_currency", currency);
        return eventValue;
    }

    /**
     * Called from both the banner observer and handlePaymentResult. The flag and the stored-value
     * check make it add the banner at most once, and only once the banner data exists.
     */
    public final synchronized void addRecommendBanner() {
        if (mViewModel.getRecommendBannerData().getValue() != null && !bannerAdded) {
            bannerAdded = true;
            mAdapter.addRecommendBanner(mViewModel.getRecommendBannerData().getValue().getResult());
        }
    }

    /**
     * If the payment result is missing, it re-posts itself after 100 ms until it is present. Once
     * bound, it records the visible range as the baseline for scroll tracking and drops queued
     * retries.
     */
    public final void showRecommendActivities(RecommendActivitiesBean bean) {
        if (mViewModel.getPayResultData().getValue() != null) {
            if (!activitiesBound) {
                mAdapter.bindRecommendActivities(bean);
                activitiesBound = true;
                firstVisiblePosition = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisiblePosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
            }
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mHandler.postDelayed(() -> showRecommendActivities(bean), 100);
        }
    }

    /**
     * 商品推荐
     */
    public synchronized void showRecommendData(PayResultRecommendBean bean) {
        // Callers check recommendDataShown first; setting it here makes the two possible call
        // sites bind only once.
        mAdapter.bindRecommendData(bean);
        recommendDataShown = true;
    }

    /**
     * Does nothing when there is no map. Otherwise it adds the receipt id, a first-purchase flag
     * and revenue, merges in the base params and sends the pay-successful event.
     */
    public final void trackAppsflyerPurchase(PayResultBean bean) {
        if (mAppsflyerMap != null) {
            mAppsflyerMap.put("af_receipt_id", bean.result.order.order_guid);
            // The install-wide flag defaults to true, so the first tracked purchase reports "yes".
            // It is cleared afterwards, so later purchases report "no".
            boolean isFirst = CommonKvCache.getInstance(this).getBoolean(CommonKvCache.INSTALL_FIRST_PURCHASE_KEY, true);
            mAppsflyerMap.put("first_purchase", isFirst ? "yes" : "no");
            mAppsflyerMap.put("af_revenue", bean.result.order.user_pay_total_price);
            AppsflyerUtils.trackEvent(AppsflyerUtils.PAY_SUCCESSFUL, AppsflyerUtils.mergeBaseAppsflyerParamsMap(mAppsflyerMap));
            CommonKvCache.getInstance(this).putBoolean(CommonKvCache.INSTALL_FIRST_PURCHASE_KEY, false);
        }
    }


    /**
     * Builds one GA product per ticket with quantity 1, then adds order totals, discounts and the
     * credit used, and pushes the purchase with the entrance and affiliate id.
     */
    public final void pushGaPurchase(PayResultBean bean) {
        GaPurchaseBean gaPurchaseBean = new GaPurchaseBean();
        List<GaPurchaseBean.ProductInfo> productInfos = new ArrayList<>();
        List<PayResultBean.Ticket> tickets = bean.result.order.tickets;
        for (PayResultBean.Ticket ticket : tickets) {
            GaPurchaseBean.ProductInfo product_item = new GaPurchaseBean.ProductInfo();
            product_item.ticket_start_time = ticket.start_time;
            product_item.activity_id = ticket.activity_id;
            product_item.ticket_price = ticket.ticket_price;
            product_item.package_desc = ticket.package_desc;
            // unitCount sums the price item counts, so one ticket with two adults and one child
            // counts 3 units.
            product_item.unitCount = countTickets(ticket.price_item);
            product_item.categoryId = getCategoryId(ticket.activity_id);
            product_item.cityId = getCityId(ticket.activity_id);
            product_item.item_brand = "Voyago";
            product_item.quantity = 1;
            productInfos.add(product_item);
        }
        gaPurchaseBean.products = productInfos;
        gaPurchaseBean.order_create_date = bean.result.order.create_date;
        gaPurchaseBean.order_guid = bean.result.order.order_guid;
        gaPurchaseBean.affiliateId = affiliateId;
        gaPurchaseBean.order_currency = bean.result.order.currency;
        gaPurchaseBean.total_pay_price = bean.result.order.total_pay_price;
        // The coupon code is set only when a campaign coupon exists and its code is non-empty.
        if (bean.result.campaign_coupon != null) {
            if (!TextUtils.isEmpty(bean.result.campaign_coupon.coupon_code)) {
                gaPurchaseBean.coupon_code = bean.result.campaign_coupon.coupon_code;
            }
        }
        gaPurchaseBean.total_price = bean.result.order.total_price;
        gaPurchaseBean.coupon_discount = bean.result.order.coupon_discount;
        gaPurchaseBean.coupon_batch_id = bean.result.order.coupon_batch_id;
        gaPurchaseBean.credit_use_amount = String.valueOf(bean.result.order.credit_use_amount);
        GTMUtils.pushPurchase(gaPurchaseBean, entrance, affiliateId);
    }

    /**
     * 活动的 template id，没有时返回空串
     */
    public final String getCategoryId(String activityId) {
        // A value of -1 means the tracking data has no template id, so an empty string is
        // returned, as it is when no tracking data exists.
        TrackingDataForActivity.TrackingActivityData trackingData = TrackingDataForActivity.getTrackingData(String.valueOf(activityId));
        return trackingData != null && -1 != trackingData.template_id ? String.valueOf(trackingData.template_id) : "";
    }

    /**
     * 活动的 city id，没有时返回空串
     */
    public final String getCityId(String activityId) {
        TrackingDataForActivity.TrackingActivityData trackingData = TrackingDataForActivity.getTrackingData(String.valueOf(activityId));
        return trackingData != null && -1 != trackingData.city_id ? String.valueOf(trackingData.city_id) : "";
    }

    /**
     * 统计人数
     */
    public final int countTickets(List<PayPriceItem> tickets) {
        // A null list counts as 0. Counts of 2 and 1 give 3.
        int result = 0;
        if (tickets != null) {
            for (PayPriceItem item : tickets) {
                result += item.count;
            }
        }
        return result;
    }

    /**
     * Sends only after recommendations have set the referral stat and only if something was
     * viewed. removeAll clears the list after sending, so a later upload does not repeat those
     * entries.
     */
    public final void uploadViewedActivities(boolean removeAll) {
        ReferralStat referralStat = mViewModel.getReferralStat().getValue();
        if (referralStat != null && !viewedActivities.isEmpty()) {
            UploadRecommendAnalyticUtil.pushActivity(PaymentResultActivity.this, viewedActivities, referralStat.dravoro_referral_type, referralStat.dravoro_referral_id);
            if (removeAll) {
                viewedActivities.clear();
            }
        }
    }

}
