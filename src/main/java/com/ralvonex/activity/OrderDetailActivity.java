/*
 * Shows one order's detail screen: the launchers pack an order id and an optional status snapshot
 * from the order list into the Intent, and initData reads both back and passes the id to loadData.
 * The error view's reload button, pull-to-refresh and local refresh broadcasts all set isRefresh
 * and call loadData again for the same id. A second local broadcast closes the screen. A flag set
 * one second after onStart marks the screen as foreground, and that flag decides whether
 * offline-redemption broadcasts reload. The bottom bar shows either a payment voucher link or a
 * continue-to-pay button that checks the order before opening the payment page.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.orderDetail.OrderDetailProcessModel;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.CompareOrderStatusBean;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    private static String TAG = OrderDetailActivity.class.getSimpleName();

    /**
     * Extra key for the order id; initData reads it back with the same literal string "orderId".
     */
    public static final String ORDER_ID = "orderId";
    public static final String ACTION_ORDER_DETAIL_REFRESH = "action_order_detail_refresh";
    public static final String ACTION_ORDER_DETAIL_FINISH = "action_order_detail_finish";
    /**
     * Boolean extra on refresh broadcasts; RefreshReceiver stores it in mIfRefreshList and uses
     * true when it is absent.
     */
    public static final String IF_REFRESH_LIST = "ifRefreshList";
    /**
     * Extra key for the optional CompareOrderStatusBean snapshot, which is passed inside a Bundle
     * and read back in initData.
     */
    public static final String COMPARE_BEAN = "compareBean";
    public static final String REFUND_SUCCESSFUL_FLAG = "successful";

    String mOrderGUID = null;
    /**
     * Created with the activity on its thread; it carries only the delayed foreground flag from
     * onStart, and its callbacks are cleared in onStop and onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * False until one second after onStart and reset in onStop; RefreshReceiver uses it to skip
     * offline-redemption reloads while the screen is in the foreground.
     */
    private boolean isForegroundActivity = false;

    /**
     * A null status bean leaves the compare extra out of the Intent.
     */
    public static void goOrderDetailActivity(String order_id, Context context, @Nullable CompareOrderStatusBean orderStatusBean) {
        Intent intent = getGoOrderDetailIntent(order_id, context, orderStatusBean);
        context.startActivity(intent);
    }

    /**
     * The id always goes under ORDER_ID, but the bean is added only when it is non-null, so
     * without one mCompareBean stays null and compareData returns false.
     */
    public static Intent getGoOrderDetailIntent(String orderId, Context context, CompareOrderStatusBean orderStatusBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        if (orderStatusBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(COMPARE_BEAN, orderStatusBean);
            intent.putExtras(bundle);
        }
        return intent;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    private LoadIndicatorView mLoadView;
    private DravoroTitleView mDravoroTitleView;
    private LinearLayout mPaymentVoucherLayout;
    private TextView mPaymentVoucherClick;
    private NewOrderDetailAdapter mAdapter;

    /**
     * checkPendingOrderStatus reads the template id of the first ticket when this list is
     * non-empty.
     */
    public List<OrderDetailBean.Ticket> mTickets;
    public CompareOrderStatusBean mCompareBean;
    public RefreshReceiver mRefreshReceiver;
    public BroadcastReceiver mFinishReceiver;
    public boolean mIfRefreshList = true;

    @Override
    protected void initView() {
        // Drops the window background drawable, so the background comes from the layout.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_order_detail);
        mRecyclerView = (RecyclerView) findViewById(R.id.order_detail_recyclerView);
        mLoadView = (LoadIndicatorView) findViewById(R.id.page_loading);
        mDravoroTitleView = (DravoroTitleView) findViewById(R.id.order_detail_title);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mPaymentVoucherLayout = (LinearLayout) findViewById(R.id.view_payment_voucher_layout);
        mPaymentVoucherClick = (TextView) findViewById(R.id.view_payment_voucher_click);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The loading state is shown before any data is requested.
        mLoadView.setLoadingMode();
        mRefreshReceiver = new RefreshReceiver();
        // Both receivers are registered here and are unregistered only in onDestroy, so they still
        // receive broadcasts while the activity is stopped; this is how offline-redemption
        // refreshes reach a screen in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver, new IntentFilter(ACTION_ORDER_DETAIL_REFRESH));

        // Any ACTION_ORDER_DETAIL_FINISH broadcast closes this screen, whichever order it shows.
        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OrderDetailActivity.this.finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, new IntentFilter(ACTION_ORDER_DETAIL_FINISH));
    }

    @Override
    protected void initData() {
        mOrderGUID = getIntent().getStringExtra("orderId");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Cast from the Serializable extra; it stays null when the launcher put no bean in the
            // Bundle.
            mCompareBean = (CompareOrderStatusBean) bundle.getSerializable(COMPARE_BEAN);
        }

        loadData(mOrderGUID);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.BOOKING_DETAIL_SCREEN;
    }

    /**
     * Set by each reload path (reload button, pull-to-refresh, refresh broadcast) before it calls
     * loadData; the first load from initData leaves it false.
     */
    private boolean isRefresh;

    private void loadData(final String orderGuid) {
    }

    /**
     * 如果订单状态是PaymentProcessing，显示Payment Voucher CTA, 若是WaitPay，显示Continue to pay，否则隐藏该布局
     */
    private void setPaymentVoucherClick(final OrderDetailBean result) {
        // Each branch needs result.result to be non-null; a null result falls through to the
        // hidden layout with 50dp of padding.
        if (result.result != null && TextUtils.equals(result.result.order_status, "PaymentProcessing")) {
            mPaymentVoucherLayout.setVisibility(View.VISIBLE);
            mPaymentVoucherClick.setText(getString(R.string.view_payment_voucher));
            mPaymentVoucherClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GTMUtils.pushEvent(ScreenConstant.ORDER_DETAIL_PAGE, "View Payment Voucher Clicked");
                    // The tap does nothing when no voucher URL came back; otherwise the URL goes
                    // to WebViewActivity under intent_data_weblink.
                    if (!TextUtils.isEmpty(result.result.payment_voucher_url)) {
                        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("intent_data_weblink", result.result.payment_voucher_url);
                        startActivity(intent);
                    }
                }
            });
            // The bottom padding is 24dp while the bar is shown and 50dp when it is hidden.
            mRecyclerView.setPadding(0, 0, 0, CommonUtil.dip2px(this, 24));
        } else if (result.result != null && TextUtils.equals(result.result.order_status, "WaitPay")) {
            mPaymentVoucherLayout.setVisibility(View.VISIBLE);
            mPaymentVoucherClick.setText(getString(R.string.continue_to_pay_text));
            mPaymentVoucherClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkPendingOrderStatus decides whether the payment page opens.
                    checkPendingOrderStatus(result.result.order_guid);
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Continue To Pay Clicked");
                }
            });
        } else {
        	mPaymentVoucherLayout.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, CommonUtil.dip2px(this, 50));
        }
    }

    /**
     * The title is the order-number label plus order_no, and the subtitle is set only when a
     * creation time exists; a null result changes nothing.
     */
    private void setTitle(OrderDetailBean resultBean) {
        if (resultBean.result != null) {
            mDravoroTitleView.setTitleName(getString(R.string.order_number_title)+ " "+resultBean.result.order_no);
            if (!TextUtils.isEmpty(resultBean.result.order_create_time)) {
                String time = resultBean.result.order_create_time;
                // A UTC "Z" is rewritten before the local-time conversion, so "T08:00:00Z" becomes
                // "T08:00:00+00:00"; replace changes every Z in the string.
                time = time.replace("Z", "+00:00");
                mDravoroTitleView.setSubtitleName(getString(R.string.booking_time_title)+ " "+com.ralvonex.utils.CommonUtil.convertDateWithLocalTimeZone(time, this));
            } 
        }
    }

    /**
     * 判断订单详情接口返回的订单状态（整个订单的状态和各个ticket的状态）是否和orderList接口返回的订单状态
     * 均相同
     *
     * @param vouchers 订单详情接口返回的ticket（vouchers）
     * @return 一致返回false, 不一致返回true
     */
    private boolean compareData(OrderDetailBean.Result vouchers) {
        // With no snapshot from the list there is nothing to compare, so the order counts as
        // unchanged.
        if (mCompareBean == null) return false;

        if (vouchers != null) {
            if (!TextUtils.equals(vouchers.order_status, mCompareBean.order_status)) {
                //整个订单状态不一样
                return true;
            }
            if (vouchers.tickets != null) {
                // Tickets are compared by position only when both lists are the same length; 3
                // detail tickets against 2 list statuses skips the loop, and the method returns
                // false once the order statuses match.
                if (vouchers.tickets.size() == mCompareBean.ticketStatusList.size()) {
                    for (int i = 0; i < vouchers.tickets.size(); i++) {
                        if (!TextUtils.equals(vouchers.tickets.get(i).ticket_status, mCompareBean.ticketStatusList.get(i))) {
                            //某一张ticket的状态不一样
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void bindEvent() {
        mLoadView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Puts back the loading state and the swipe container, then asks loadData again
                // for the same order id.
                isRefresh = true;
                mLoadView.setLoadingMode();
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                loadData(mOrderGUID);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A result of 0 from isNetworkAvailable counts as offline: a toast is shown and
                // the spinner is stopped here, because no load will stop it.
                if (com.ralvonex.utils.CommonUtil.isNetworkAvailable(OrderDetailActivity.this) == 0) {
                    ToastUtil.showToast(OrderDetailActivity.this, getString(R.string.network_unavailable_hint));
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    isRefresh = true;
                    loadData(mOrderGUID);
                }
            }
        });
    }

    /**
     * 继续支付前检查订单是否可以继续支付，可以则跳转到支付页
     */
    private void checkPendingOrderStatus(final String orderGUID) {
        // Every callback below dismisses this progress dialog before doing anything else.
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.CHECK_PENDING_ORDER, HMApi.getCancelBookingParams(orderGUID),
                new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, this) {

                    @Override
                    public void onSuccess(ChaseBookingBean responseBean) {
                        dismissMdProgressDialog();
                        // The first ticket's template id is passed on when tickets are known;
                        // otherwise the payment page opens with only the order guid.
                        if (mTickets != null && mTickets.size() > 0) {
                            int activity_template_id = mTickets.get(0).activity_template_id;
                            PayActivity.payWithOrderGuid(OrderDetailActivity.this, orderGUID, true, activity_template_id);
                        } else {
                            PayActivity.payWithOrderGuid(OrderDetailActivity.this, orderGUID, true);
                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        dismissMdProgressDialog();
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();
                        // An expire code shows the expiry dialog and returns true; any other error
                        // code returns false.
                        if (OrderConstant.isExpireCode(error.code)) {
                            DialogManager.showExpireDialog(OrderDetailActivity.this, error.message, error.code);
                            return true;
                        }
                        return false;
                    }
                });
    }

    public static void refreshOrderDetail(Context context) {
        // Sends IF_REFRESH_LIST as true.
        refreshOrderDetail(context, true);
    }

    public static void refreshOrderDetailAndList(Context context) {
        // IF_REFRESH_LIST is sent as false here, while OrderListFragment.refreshOrderList
        // refreshes the list separately.
        refreshOrderDetail(context, false);
        OrderListFragment.refreshOrderList(context);
    }

    private static void refreshOrderDetail(Context context, boolean refreshOrderList) {
        Intent refresh = new Intent(ACTION_ORDER_DETAIL_REFRESH);
        refresh.putExtra(IF_REFRESH_LIST, refreshOrderList);
        // A local broadcast reaches only receivers registered through LocalBroadcastManager in
        // this process, and any open detail screen reloads its own order.
        LocalBroadcastManager.getInstance(context).sendBroadcast(refresh);
    }

    @Override
    protected void onStart() {
        // The foreground flag turns true only after one second, so a redemption broadcast that
        // arrives right after start still counts as background.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isForegroundActivity = true;
            }
        }, 1000);
        super.onStart();
    }

    @Override
    protected void onStop() {
        isForegroundActivity = false;
        // Drops a pending flag update, so stopping within the first second cannot leave the flag
        // true.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Allows one offline-redemption reload per stop and restart cycle; onRestart clears it.
     */
    private boolean isVoucherOffineRefresh;

    @Override
    protected void onRestart() {
        super.onRestart();
        isVoucherOffineRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeCount();
    }

    /**
     * Only the first Epoxy model is checked: if it is the process model and its countdown is
     * shown, the countdown starts again on resume.
     */
    private void resumeTimeCount() {
        if (mAdapter != null) {
            List<? extends EpoxyModel<?>> models = mAdapter.getModels();
            if (models != null && models.size() > 0) {
                EpoxyModel<?> firstModel = models.get(0);
                if (firstModel instanceof OrderDetailProcessModel) {
                    OrderDetailProcessModel processModel = (OrderDetailProcessModel) firstModel;
                    if (processModel.isShowCountDown() && processModel.isShown())
                        processModel.startTimeCount();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
        mHandler.removeCallbacksAndMessages(null);
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int networkState = com.ralvonex.utils.CommonUtil.isNetworkAvailable(OrderDetailActivity.this);
            // The list flag is stored even when the network is down and no reload happens.
            mIfRefreshList = intent.getBooleanExtra(IF_REFRESH_LIST, true);

            if (networkState == 0) {
                ToastUtil.showToast(OrderDetailActivity.this, getString(R.string.network_unavailable_hint));
            } else { // 核销广播只在不在前台且尚未刷新过时刷新一次
                if (intent.getBooleanExtra("is_offline_vouncher_redeemed", false)) {
                    // With the screen in the background, two redemption broadcasts cause one
                    // loadData; after onRestart a third one can reload again.
                    if (!isForegroundActivity && !isVoucherOffineRefresh) {
                        isRefresh = true;
                        loadData(mOrderGUID);
                        isVoucherOffineRefresh = true;
                    }
                } else {
                    // Any other refresh broadcast reloads whether or not the screen is in the
                    // foreground.
                    isRefresh = true;
                    loadData(mOrderGUID);
                }
            }
        }
    }
}
