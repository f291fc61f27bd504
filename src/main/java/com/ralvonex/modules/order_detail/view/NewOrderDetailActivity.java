/*
 * Shows one order's detail page. The order id and booking number come from intent extras, or from
 * router start params when those are non-empty, and are passed to the presenter. The presenter
 * answers through the IView callbacks (showData, showModels, setLoadMode and the others), which
 * fill the Epoxy adapter and the bottom payment bar. Reloads start from pull-to-refresh, the
 * loading indicator's retry, and local broadcasts. Before each reload pendingRefresh is set, so
 * showData clears the old models before binding new ones. Receivers are registered in bindEvent
 * and unregistered in onDestroy.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.google.common.collect.ImmutableMap;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.order.bean.CompareOrderStatusBean;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ralvonex.modules.order_detail.contract.OrderDetailContract;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;
import com.ralvonex.modules.order_detail.presenter.OrderDetailPresenter;
import com.ralvonex.modules.order_detail.util.OrderDetailItemAnimator;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.pubModel.OrderDetailProcessModel;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@KTrackerPage(name = "BookingDetail")
@KPageRouter(pageUrl = "dravoro-native://experience/order_details")
public class NewOrderDetailActivity extends BaseActivity implements OrderDetailContract.IView, NewOrderDetailAdapter.ClickCallBack {
    /**
     * Any local broadcast with this action makes RefreshReceiver reload the order; its
     * IF_REFRESH_LIST extra is stored in ifRefreshListData.
     */
    public static final String ACTION_ORDER_DETAIL_REFRESH = "action_order_detail_refresh";
    /**
     * A local broadcast with this action finishes every instance that is registered for it.
     */
    public static final String ACTION_ORDER_DETAIL_FINISH = "action_order_detail_finish";
    private static String TAG = NewOrderDetailActivity.class.getSimpleName();
    /**
     * Set to true before a load whose result should replace the page; showData then removes all
     * adapter models, binds the new data and resets it to false. The presenter can also set it
     * through updateRefresh.
     */
    public boolean pendingRefresh;
    public static final String COMPARE_BEAN = "compareBean";
    public static final String IF_REFRESH_LIST = "ifRefreshList";
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadIndicatorView loadIndicator;
    /**
     * 是否刷新列表数据的标志，默认刷新
     */
    private boolean ifRefreshListData = true;
    /**
     * One instance is registered for two actions, the detail refresh and the refund-success
     * broadcast.
     */
    public RefreshReceiver refreshReceiver;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it only carries the delayed onStart flag.
     */
    private Handler handler = new Handler();
    private BroadcastReceiver finishReceiver;
    boolean started = false;
    private LinearLayoutManager layoutManager;
    private NewOrderDetailAdapter adapter;
    /**
     * Static, so a value set by goOrderDetailActivity applies to whichever instance next runs
     * showData, and to every later showData call until the next goOrderDetailActivity call.
     */
    private static boolean scrollToBottom;
    private OrderDetailPresenter presenter;
    /**
     * Status snapshot passed in by the caller and compared in hasOrderStatusChanged; it stays null
     * when the intent carries none.
     */
    private CompareOrderStatusBean compareBean;
    public static final String ORDER_ID = "orderId";
    private DravoroTitleView titleView;
    /**
     * The tracker reads this field as the page's order object id; it is filled in initData.
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.ORDER)
    private String orderId = null;
    /**
     * Normalized to "" in initData, so the presenter never receives null for it, unlike orderId.
     */
    private String bookingNo;
    private LinearLayout paymentVoucherLayout;
    private LinearLayout priceLayout;
    private PriceView priceView;
    private TextView paymentVoucherButton;
    /**
     * Limits a redeemed-voucher broadcast to one reload between restarts; it is set in
     * RefreshReceiver and cleared in onRestart.
     */
    private boolean offlineVoucherRedeemed;
    /**
     * Cached from the last showData for the confirmation-email toast; it stays "" until data
     * arrives.
     */
    String userEmail = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Drops the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_order_detail);
        findView();
    }

    private void findView() {
        recyclerView = findViewById(R.id.order_detail_recyclerView);
        loadIndicator = findViewById(R.id.page_loading);
        titleView = findViewById(R.id.order_detail_title);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        paymentVoucherLayout = findViewById(R.id.view_payment_voucher_layout);
        priceLayout = findViewById(R.id.price_layout);
        priceView = findViewById(R.id.price_view);
        paymentVoucherButton = findViewById(R.id.view_payment_voucher_click);
        swipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        // The layout manager overrides smoothScrollToPosition so the target item lands at the top
        // edge rather than at the nearest edge. The custom scroller is started after super, and
        // startSmoothScroll stops the running default scroller and replaces it.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                //支持滚动顶部
                RecyclerView.SmoothScroller smoothScroller =
                        new LinearSmoothScroller(NewOrderDetailActivity.this) {
                            @Override
                            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                                        int snapPreference) {
                                // The item's start is always snapped to the box start, whatever
                                // snapPreference says. Example: with boxStart 0 and viewStart 300
                                // this returns -300, which moves the item up by 300 px to the top.
                                return (boxStart - viewStart);
                            }
                        };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Click tracking for the third right-hand title button is registered under the module name
        // "AskBtn".
        KTracker.trackModule(titleView.getRight3ImageBtn(), "AskBtn").trackClick();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.BOOKING_DETAIL_SCREEN;
    }


    @Override
    public void initData() {
        // Must come before any loadData call; it relies on findView having already set
        // recyclerView and loadIndicator, because they are used below.
        presenter = new OrderDetailPresenter(this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        bookingNo = getIntent().getStringExtra("booking_no");
        // A router value wins only when it is non-empty. Example: an extra orderId "A" with
        // order_guid "B" gives "B"; with order_guid "" it keeps "A".
        Map<String, Object> startParams = ParamsUtilsKt.getPageStartParams(getIntent());
        String routerBookingNo = ParamsUtilsKt.stringValueOfKey(startParams, "booking_no", "");
        String routeOrderId = ParamsUtilsKt.stringValueOfKey(startParams, "order_guid", "");
        if (!TextUtils.isEmpty(routerBookingNo)) {
            bookingNo = routerBookingNo;
        }
        if (!TextUtils.isEmpty(routeOrderId)) {
            orderId = routeOrderId;
        }
        // Only bookingNo is defaulted, so orderId may still reach the presenter as null.
        if (TextUtils.isEmpty(bookingNo)) {
            bookingNo = "";
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // compareBean stays null when the bundle has no COMPARE_BEAN entry, and
            // hasOrderStatusChanged then always returns false.
            compareBean = (CompareOrderStatusBean) bundle.getSerializable(COMPARE_BEAN);
        }
        adapter = new NewOrderDetailAdapter();
        OrderDetailItemAnimator itemAnimator = new OrderDetailItemAnimator();
        itemAnimator.setMoveDuration(100);
        itemAnimator.setChangeDuration(100);
        // No item animator is installed, so model changes redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The loading state shows until the presenter switches the mode through setLoadMode.
        loadIndicator.setLoadingMode();
        //同步加载数据
        presenter.loadData(orderId, bookingNo);
    }

    @Override
    public void bindEvent() {
        refreshReceiver = new RefreshReceiver();
        // The receiver only finishes the page; it is registered for ACTION_ORDER_DETAIL_FINISH
        // below.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NewOrderDetailActivity.this.finish();
            }
        };
        // The retry action of the loading indicator runs reload, which also shows the swipe layout
        // again.
        loadIndicator.setReloadListener(this::reload);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //用户手动下拉刷新：和标签页切换时同步加载数据
                if (CommonUtil.isNetworkAvailable(NewOrderDetailActivity.this) == 0) {
                    ToastUtil.showToast(NewOrderDetailActivity.this, getString(R.string.network_unavailable_hint));
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // The spinner is stopped later in showData, after the fresh models are bound.
                    pendingRefresh = true;
                    presenter.loadData(orderId, bookingNo);
                }
            }
        });

        // This click logs the event with the order id, then lets the presenter build and show the
        // WeChat dialog.
        titleView.setRight2ImgClickListener(v -> {
            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "WeChat Click", orderId);
            presenter.showWechatInfoDialog();
        });
        // Registered for the page's lifetime and unregistered in onDestroy. A broadcast without
        // IF_REFRESH_LIST leaves ifRefreshListData true through the default in RefreshReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(ACTION_ORDER_DETAIL_REFRESH));
        //退款成功 刷新页面
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refund_successful_action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_ORDER_DETAIL_FINISH));
    }


    @Override
    public void checkPendingResult(Object o) {
        // Continue-to-pay step: the label comes from the presenter's pay plan. Combined payment
        // opens the combine dialog and keeps this page open; otherwise it opens the cashier,
        // broadcasts paying_action and finishes.
        GTMUtils.pushEvent("Order Detail Screen", "Continue to Pay", getPayProcessingLabel(presenter.getPayPlan()));
        if (presenter.isCombinePay()) {
            BookingCombineDialog.startCombineDialog(this, orderId, "pay");
        } else {
            Cable.get().openInternal(this, "dravoro-native://payment/cashier", ImmutableMap.<String, Object>builder()
                    .put("order_no", orderId)
                    .put("is_direct_pop", false)
                    .build());
            // The broadcast and finish happen only on the cashier route, not after the combine
            // dialog.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("paying_action"));
            finish();
        }
    }

    /**
     * Maps pay plans 1, 2 and 3 to tracking labels; any other value, such as 0, gives "".
     */
    public static String getPayProcessingLabel(int payPlan) {
        if (payPlan == 1) {
            return "origin";
        }
        if (payPlan == 2) {
            return "Program1";
        }
        if (payPlan == 3) {
            return "Program2";
        }
        return "";
    }

    /**
     * 跳转订单详情页
     */
    @Deprecated
    public static void goOrderDetailActivity(String orderId, Context context, @Nullable CompareOrderStatusBean compareBean,
                                             boolean if2Bottom, String bookingNo) {
        // The static flag is set before the activity starts, so it is already set when showData
        // runs.
        scrollToBottom = if2Bottom;
        Intent intent = createIntent(orderId, context, compareBean);
        // createIntent does not add booking_no, so this method puts it on itself.
        intent.putExtra("booking_no", bookingNo);
        context.startActivity(intent);
    }


    /**
     * The intent carries only the order id and, when compareBean is non-null, a bundle holding it;
     * a null compareBean adds no extras.
     */
    public static Intent createIntent(String orderId, Context context, CompareOrderStatusBean compareBean) {
        Intent intent = new Intent(context, NewOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        if (compareBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(COMPARE_BEAN, compareBean);
            intent.putExtras(bundle);
        }
        return intent;
    }


    public static void refreshOrderDetail(Context context) {
        // The refresh broadcast carries IF_REFRESH_LIST true; any open detail page reloads when
        // the network is up.
        Intent intent = new Intent(ACTION_ORDER_DETAIL_REFRESH);
        intent.putExtra(IF_REFRESH_LIST, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 仅局部刷新订单详情
     */
    public static void refreshOrderDetailAndList(Context context) {
        // Sends the same action with false; the receiver still reloads, and the flag is read only
        // by the log check in showData.
        Intent intent = new Intent(ACTION_ORDER_DETAIL_REFRESH);
        intent.putExtra(IF_REFRESH_LIST, false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    @Override
    public void reload() {
        // Marks the next result as a replacement, shows the loading state and makes the swipe
        // layout visible again, since setRefreshLayout may have hidden it.
        pendingRefresh = true;
        loadIndicator.setLoadingMode();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        presenter.loadData(orderId, bookingNo);
    }


    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    /**
     * The presenter uses this to show or hide the list area and its spinner together.
     */
    @Override
    public void setRefreshLayout(int visibility, boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        swipeRefreshLayout.setVisibility(visibility);
    }

    @Override
    public void showData(OrderDetailBean.Result data) {
        // Cached so sendConfirmEmailSuccess can name the address later.
        userEmail = data.user_email;
        //如果需要刷新列表数据移除原列表模块
        if (pendingRefresh) {
            // Without a pending refresh, bindDataOnView works on top of the existing models
            // instead of a cleared adapter.
            adapter.removeAllModel();
        }
        adapter.bindDataOnView(data, this, this);
        // Jumps without animation to the last item; with 12 items it goes to position 11.
        if (scrollToBottom) {
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        }
        // Ends any pull-to-refresh spinner and clears the flag, so the next partial update binds
        // on top of the existing models again.
        swipeRefreshLayout.setRefreshing(false);
        pendingRefresh = false;
        // A status mismatch with the caller's snapshot only writes a debug log here.
        if (hasOrderStatusChanged(data)) {
            if (ifRefreshListData) {
                LogUtil.d(TAG, "订单状态不一致，刷新列表");
            }
        }
        // Runs last, after the list is bound, to match the bottom bar to the order status.
        updatePaymentViews(data);
    }


    /**
     * Returns true if the order status differs, or if the ticket statuses differ at any index when
     * both lists have the same size. Example: snapshot [Confirmed, Pending] against tickets
     * [Confirmed, Confirmed] returns true at index 1; with sizes 2 and 3 the tickets are not
     * compared and the result is false.
     */
    private boolean hasOrderStatusChanged(OrderDetailBean.Result data) {
        if (compareBean == null) {
            return false;
        } else {
            if (data != null) {
                //订单状态不一致
                if (!TextUtils.equals(data.order_status, compareBean.order_status)) {
                    return true;
                }
                //对比ticket状态
                if (data.tickets != null && data.tickets.size() == compareBean.ticketStatusList.size()) {
                    for (int i = 0; i < data.tickets.size(); i++) {
                        if (!TextUtils.equals(data.tickets.get(i).ticket_status,
                                compareBean.ticketStatusList.get(i))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Three states show the bottom bar, each with its own text and click action, and each returns
     * early. Any other state hides the bar and sets 50dp bottom padding. PaymentProcessing sets
     * 24dp, while WaitPay and a waiting SecurityConfirm leave the padding as it was.
     */
    private void updatePaymentViews(OrderDetailBean.Result data) {
        // PP (payment processing) 状态
        if (data != null && TextUtils.equals(data.order_status, "PaymentProcessing")) {
            paymentVoucherLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            paymentVoucherButton.setText(getString(R.string.view_payment_voucher));
            paymentVoucherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GTMUtils.pushEvent(ScreenConstant.ORDER_DETAIL_PAGE, "View Payment Voucher Clicked");
                    // With an empty voucher url the click only logs the event.
                    if (!TextUtils.isEmpty(data.payment_voucher_url)) {
                        RouterRequest.Builder builder = new RouterRequest.Builder(NewOrderDetailActivity.this, "dravoro-h5://webview");
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", data.payment_voucher_url);
                        builder.extraParams(params);
                        Cable.get().openInternal(builder.build());
                    }
                }
            });
            recyclerView.setPadding(0, 0, 0, CommonUtil.dip2px(this, 24));
            return;
        }
        // The unpaid state shows the amount in the preferred currency. The click asks the
        // presenter to check pending status for the order guid and logs a gift-card event when the
        // first ticket's template id is a gift card.
        if (data != null && TextUtils.equals(data.order_status, "WaitPay")) {
            paymentVoucherLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            priceView.setPrice(data.booking_actual_amount, data.prefer_currency);
            paymentVoucherButton.setText(getString(R.string.continue_to_pay_text));
            paymentVoucherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.checkIfPendingStatus(data.order_guid);
                    if (ActivityTemplateIdConstants.isGiftCard(presenter.getFirstTicketTemplateId())) {
                        GTMUtils.pushEvent("Gift Card Order Screen", "Proceed With Payment Button Clicked", data.order_no);//点击按钮事件
                    } else {
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Continue To Pay Clicked");
                    }
                }
            });
            return;
        }
        // SecurityConfirm shows the bar only while the security status is "Wait"; any other status
        // falls through to the hide branch.
        if (data != null && TextUtils.equals(data.order_status, "SecurityConfirm")) {
            OrderDetailBean.SecurityInfo securityInfo = data.security_confirmation_info;
            if (securityInfo != null && TextUtils.equals(securityInfo.status, "Wait")) {
                paymentVoucherLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                paymentVoucherButton.setText(getString(R.string.verify_you_info_wait));
                paymentVoucherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Orders with several bookings open the combine dialog in verify mode; a
                        // single booking follows the security link.
                        if (data.has_multiple_booking) {
                            BookingCombineDialog.startCombineDialog(NewOrderDetailActivity.this, data.order_no, "verify");
                        } else {
                            // The rewritten link is stored back into the bean before it is opened.
                            securityInfo.link = StringUtils.appendOrReplaceQueryParameters(securityInfo.link, "fraud_frocessing", "true");
                            DeepLinkManager.newInstance(NewOrderDetailActivity.this).linkTo(securityInfo.link);
                        }
                    }
                });
                return;
            }
        }
        paymentVoucherLayout.setVisibility(View.GONE);
        recyclerView.setPadding(0, 0, 0, CommonUtil.dip2px(this, 50));
    }

    @Override
    public void showModels(EpoxyModel<?> processModel, List<EpoxyModel<?>> models, boolean scroll) {
        // The presenter decides the models and the scroll flag; the adapter only renders them.
        adapter.show(processModel, models, scroll);
    }

    @Override
    public void onTransferProviderContactClick(java.util.ArrayList<com.dravoro.order_external.order_detail.bean.AirportTransferBean.ContactBean> contactList) {
        // The airport-transfer provider's contacts open in a bottom sheet over the order detail.
        com.ralvonex.modules.order_detail.view.widget.content.airport.ProviderContactBottomSheetDialog.newInstance(contactList)
                .show(getSupportFragmentManager(), "ProviderContactBottomSheetDialog");
    }

    @Override
    public void showRecommendActivities(OrderDetailRecommendActivity.Result result) {
        adapter.showRecommendActivities(result);
    }


    @Override
    public void updateRefresh(boolean isNeedRefresh) {
        // Lets the presenter mark whether its next result should replace the current models.
        pendingRefresh = isNeedRefresh;
    }


    @Override
    public void updateInsurance(InsuranceStandaloneResult.Result insurance) {
        // The adapter is created in initData, so a callback that arrives before that is ignored.
        if (adapter != null) {
            adapter.updateInsuranceStandaloneInfo(insurance);
        }
    }

    @Override
    public void updateJVInsurance(OrderDetailJVInsuranceInfo.Result data) {
        if (adapter != null) {
            adapter.updateJVInsurance(data);
        }
    }


    @Override
    public void showWechatIcon(boolean needShow) {
        // Shows the WeChat icon when needed; otherwise the second right-hand button is hidden.
        if (needShow) {
            titleView.setRightImg2(R.drawable.btn_login_with_wechat);
        } else {
            titleView.getRight2ImageBtn().setVisibility(View.GONE);
        }
    }


    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicator;
    }

    @Override
    public void sendConfirmEmailSuccess() {
        // The toast uses the cached userEmail, which is empty if showData has not run yet.
        ToastUtil.showToast(this,
                com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this,
                        R.string.hotel_api_order_successfully_sent_to, "0", userEmail));
    }

    /**
     * Reloads the order on a refresh broadcast. The IF_REFRESH_LIST extra is stored before the
     * network check, so it is kept even when the reload is skipped offline.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int networkAvailable = CommonUtil.isNetworkAvailable(NewOrderDetailActivity.this);
            ifRefreshListData = intent.getBooleanExtra(IF_REFRESH_LIST, true);
            if (networkAvailable == 0) {
                ToastUtil.showToast(NewOrderDetailActivity.this, getString(R.string.network_unavailable_hint));
                return;
            }
            // Redeemed-voucher broadcasts are limited. Example: one that arrives 0.5 s after
            // onStart, with started false and offlineVoucherRedeemed false, reloads and sets the
            // flag; a second one before onRestart is ignored. Ordinary broadcasts always reload
            // when online.
            boolean isOfflineVoucherRedeemedSuccessfully = intent.getBooleanExtra("is_offline_vouncher_redeemed", false);
            if (isOfflineVoucherRedeemedSuccessfully) {
                if (started || offlineVoucherRedeemed) {
                    return;
                }
                pendingRefresh = true;
                presenter.loadData(orderId, bookingNo);
                offlineVoucherRedeemed = true;
            } else {
                pendingRefresh = true;
                presenter.loadData(orderId, bookingNo);
            }
        }
    }

    @Override
    public void onStart() {
        // started turns true only one second after onStart, so a redeemed-voucher broadcast
        // arriving while the page is just returning to view still triggers a reload; onStop clears
        // the flag and drops the pending post.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                started = true;
            }
        }, 1000);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Resets the flag and cancels the delayed post so an early stop cannot turn it on
        // afterwards.
        started = false;
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page returns to the foreground, the countdown on the leading process model
        // starts again.
        startProcessCountDown();
    }

    /**
     * 开启进度条倒计时
     */
    private void startProcessCountDown() {
        // Only the first model is checked, and the countdown starts only if that model says it
        // shows a countdown and is currently shown.
        if (adapter != null) {
            List<EpoxyModel<?>> models = adapter.getModels();
            if (models != null && models.size() > 0) {
                EpoxyModel<?> firstModel = models.get(0);
                if (firstModel instanceof OrderDetailProcessModel) {
                    OrderDetailProcessModel processModel = (OrderDetailProcessModel) firstModel;
                    if (processModel.isShowCountDown() && processModel.isShown()) {
                        processModel.startTimeCount();
                    }
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the flag when the page restarts after a stop, so a later redeemed-voucher
        // broadcast can trigger one more reload.
        offlineVoucherRedeemed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in bindEvent and drops any pending handler post.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        handler.removeCallbacksAndMessages(null);
    }

}
