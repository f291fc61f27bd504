/*
 * Shows a user's place in a ticket-sale queue and lets them proceed to buy once the queue result
 * allows it. initData reads the event id and page data, creates the presenter, shows an animated
 * waiting layout and asks for queue info. Results come back through initQueueInfo, which maps the
 * queue state to applyQueueState flags that switch between a waiting layout and a buy-ready
 * layout. A single Handler carries the polling request, the randomly delayed manual refresh and a
 * one-second purchase countdown. Lifecycle callbacks stop and restart these.
 */
package com.ralvonex.modules.snatch.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DotProgressView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.snatch.common.SnatchBiz;
import com.ralvonex.modules.snatch.contract.LineupContract;
import com.ralvonex.modules.snatch.date.EventDataManager;
import com.ralvonex.modules.snatch.present.LineupPresentImpl;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchQueueBean;
import com.ralvonex.modules.snatch.view.adapter.LineupAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base.business.widget.count_down_view.DefaultDateFormatter;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import android.os.Bundle;

/**
 * Implements the LineupContract view callbacks. The presenter is only created in initData once a
 * non-empty event id is present.
 */
public class LineupActivity extends BaseActivity implements LineupContract.IView {
    /**
     * Fallback delay in milliseconds, used by pollingQueueInfo when the given interval is zero or
     * negative.
     */
    public static final int POLLING_INTERVAL = 5 * 1000;    // 轮询间隔, 单位毫秒

    /**
     * A manual refresh waits this base time plus a random share of HAND_EXTRA_REFRESH_TIME. For
     * example, Math.random() 0.6 gives 2000 + 1200 = 3200 ms. The total stays between 2000 and
     * 3999 ms.
     */
    public static final int HAND_BASE_REFRESH_TIME = 2000;  // 用户Refresh点击时的最小延时, 单位毫秒
    public static final int HAND_EXTRA_REFRESH_TIME = 2000; // 用户Refresh点击时的延时范围, 单位毫秒

    private DravoroTitleView titleView; // 标题

    private LinearLayout headerLayout;

    private ImageView bannerImage;
    private TextView refreshView;

    private TextView waitNumView;
    private TextView waitNumBeginView;
    private TextView waitNumEndView;
    private TextView waitNumLabel;
    private DotProgressView waitNumProgress; // 排队序号

    private ImageView beginImage;

    private TextView buyNoticeView;
    private TextView buyNoticeBeginView;
    private TextView buyNoticeEndView;

    private LinearLayout buyLayout;
    private TextView buyOperateView;
    private TextView buyTimeView;
    private TextView buyOperateBeginView;
    private TextView buyTimeBeginView;
    private TextView buyOperateEndView;
    private TextView buyTimeEndView;

    private TextView inlineNumView;
    private DotProgressView inlineNumProgress; // 排队人数

    private LinearLayout restNumLayout;
    private TextView viewDetailView;
    private TextView restNumView;
    private DotProgressView restNumProgress; // 剩余票数百分比
    private TextView restNumLabel;
    private TextView restNumSoldOutView;

    private RecyclerView recyclerView; //列表
    private LineupAdapter adapter; // 适配器

    private LineupContract.IPresent presenter; // Presenter

    /**
     * Set on the first state-5 result, so the vibration and ringtone fire at most once per
     * activity instance, however many polls repeat that state.
     */
    private boolean alerted = false; // 是否响过铃
    /**
     * Set true by showWaitingState and false only by initQueueInfo with a non-null result. While
     * it is true, refresh clicks are ignored.
     */
    private boolean loading = false; // 显示刷新状态

    /**
     * Created with the looper of the thread that constructs the activity, so all three runnables
     * run there. onDestroy clears every pending callback on it.
     */
    private Handler handler = new Handler(); // Handler, 用于轮询, 延时刷新, 购买超时倒计时

    /**
     * Keeps applyQueueState from recomputing remainingMillis on every poll while a countdown is
     * ticking. Only updateCountdown clears it, when the time reaches zero.
     */
    private boolean countdownRunning = false; // 购票操作是否在倒计时
    /**
     * Milliseconds left to pay, computed as confirm_expired in seconds times 1000, minus the
     * backend timestamp, and clamped at 0.
     */
    private long remainingMillis = 0; // 可支付剩余时间
    private String eventId; // 活动编号
    /**
     * Starts as the page data's queue expiry. confirmBuySuccess replaces it with tokenExpiresTime,
     * and it is the value handed to the token-expired dialog.
     */
    private String queueExpiresTime = ""; // 排队段过期点

    /**
     * Copied from the page data. When true, applyQueueState shows the view-detail link but never
     * hides it.
     */
    private boolean showViewDetail = false; // 是否显示查看详情

    /**
     * Passes the event id and page data as extras, then finishes the caller so that leaving this
     * screen does not return to it. initData reads the page data back with getSerializableExtra.
     */
    public static void goinLineup(MarketingActivity context, String eventId, SnatchPageBean.LineupData pageData) {
        Intent intent = new Intent(context, LineupActivity.class);
        intent.putExtra("intent_data_event_id", eventId);
        intent.putExtra("intent_data_page_data", pageData);
        context.startActivity(intent);
        context.finish(); // 结束跳转源页面
    }

    /**
     * Token expiry text from the page data. It fills the purchase notices and is copied into
     * queueExpiresTime on a successful confirm.
     */
    private String tokenExpiresTime;

    /**
     * A one-shot task. It runs again only when pollingQueueInfo reposts it, and onStop and
     * confirmBuySuccess remove it.
     */
    private Runnable queueInfoPoller = new Runnable() {// 轮询请求Queue信息
        @Override
        public void run() {
            presenter.loadQueueInfo();
        }
    };

    /**
     * Re-renders from the presenter's latest cached queue result without issuing a new request.
     * initQueueInfo removes it, so a real result arriving first cancels the pending refresh.
     */
    private Runnable refreshRunnable = new Runnable() {@Override public void run() {initQueueInfo(presenter.getNewestQueue());}}; // 延时刷新

    /**
     * Each tick takes off one second and clamps at zero. For example, 2500 becomes 1500, then 500,
     * then -500 clamped to 0, at which point updateCountdown shows the timeout.
     */
    private Runnable countdownRunnable = new Runnable() { // 购票操作倒计时
        @Override
        public void run() {
            remainingMillis -= 1000;
            if (remainingMillis < 0) {
                remainingMillis = 0;
            }
            // Drops any duplicate pending tick before updateCountdown posts the next one, so only
            // one tick is ever queued.
            handler.removeCallbacks(countdownRunnable);
            updateCountdown();
        }
    };

    @Override
    protected void bindEvent() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Queuing Page Refresh Button Clicked");
                // While loading, a second tap would only stack another delayed refresh, so it
                // returns early.
                if (loading) {
                    return;
                }
                // showWaitingState sets loading, which blocks further taps until initQueueInfo
                // receives a result.
                showWaitingState(); // 刷新前显示
                long time = HAND_BASE_REFRESH_TIME + (long) (Math.random() * HAND_EXTRA_REFRESH_TIME);// 随机延时
                handler.postDelayed(refreshRunnable, time);
            }
        });

        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button works from the presenter's newest cached result. It does nothing
                // without a result, a purchase token or an activity id.
                SnatchQueueBean.QueueResult queueResult = presenter.getNewestQueue();
                if (queueResult == null) {
                    return;
                }
                if (TextUtils.isEmpty(queueResult.purchase_token) || TextUtils.isEmpty(queueResult.activity_id)) {
                    return;
                }
                boolean soldOut;
                // Any remain_percent of zero or below counts as sold out, negative values
                // included.
                if (queueResult.remain_percent <= 0) {
                    soldOut = true;
                } else {
                    soldOut = false;
                }
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Queuing Success Proceed Button Clicked");
                // State 6 goes straight to the activity detail page unless sold out. Every other
                // state first checks that the confirm window has not passed.
                if (queueResult.getState() == 6) {
                    if (soldOut) { // 活动售罄
                        showTicketSoldOutDialog();
                        return;
                    }
                    confirmBuySuccess(queueResult.activity_id);
                } else {
                    // The backend timestamp string is converted to milliseconds, with the device
                    // clock given as the default value for the conversion.
                    final long backendTime = StringUtils.convertToLong(BusinessDataCache.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
                    // confirm_expired is in seconds. With confirm_expired 100 and a backend time
                    // of 100500 ms, 100500 > 100000, so the token-expired dialog shows. This check
                    // runs before the sold-out check, so an expired token takes precedence.
                    if (backendTime > queueResult.confirm_expired * 1000L) {
                        showTokenExpiredDialog();
                        return; // 倒计时结束
                    }
                    if (soldOut) { // 活动售罄
                        showTicketSoldOutDialog();
                        return;
                    }
                    presenter.confirmBuy();
                }
            }
        });

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the title-bar back arrow through the same confirmation dialog as the
                // system back key.
                onBackPressed(); // 返回触发询问是否继续排队
            }
        });

        viewDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Queuing Page View Package Button Clicked");
                // Opens a dialog fragment for the presenter's event id, tagged "Lineup".
                SectionFragment dialog = SectionFragment.getInstance(presenter.getEventId());
                dialog.show(getSupportFragmentManager(), "Lineup");
            }
        });
    }

    @Override
    public void confirmBuySuccess(String activityId) { // 跳转到活动详情页
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        queueExpiresTime = tokenExpiresTime; // 记录过期点, 供Token过期提示使用
        ActivityDetailActivity.goSnatchActivity(LineupActivity.this, activityId);
        handler.removeCallbacks(queueInfoPoller);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        SnatchPageBean.LineupData pageData = (SnatchPageBean.LineupData) intent.getSerializableExtra("intent_data_page_data");
        if (pageData != null) {
            final String queueBanner = pageData.queue_banner;
            if (!TextUtils.isEmpty(queueBanner)) {
                ImageLoaderWrapper.displayImage(queueBanner, bannerImage);
            }
            showViewDetail = pageData.show_view_detail;
            if (showViewDetail) {
                viewDetailView.setVisibility(View.GONE);
            } else {
                viewDetailView.setVisibility(View.VISIBLE);
            }
            queueExpiresTime = pageData.queue_expires_time;
            tokenExpiresTime = pageData.token_expires_time;
            // The same formatted notice, built from the token expiry time, is written to all three
            // notice views.
            String noticeText = getResources().getString(R.string.lineup_activity_purchase_time, pageData.token_expires_time);
            buyNoticeView.setText(noticeText);
            buyNoticeBeginView.setText(noticeText);
            buyNoticeEndView.setText(noticeText);
            adapter.bindPageData(pageData);
        }
        eventId = intent.getStringExtra("intent_data_event_id");
        // Without an event id the screen finishes before any presenter or request exists.
        if (TextUtils.isEmpty(eventId)) {
            finish();
            return;
        }
        // Records the current event id in the shared EventDataManager before the presenter is
        // built.
        EventDataManager.getInstance().setCurEventId(eventId);
        presenter = new LineupPresentImpl(this, eventId);
        // Puts up the progress animations until the first result reaches initQueueInfo.
        showWaitingState(); // 初始化数据显示等待状态
        presenter.loadQueueInfo();
    }

    @Override
    public void initQueueInfo(SnatchQueueBean.QueueResult queueResult) {
        if (queueResult == null) {
            showWaitingState();
            return;
        }
        loading = false;
        handler.removeCallbacks(refreshRunnable);
        int state = queueResult.getState();
        buyLayout.setTag(state);
        switch (state) {
            case 1:
                applyQueueState(queueResult, true, true, false);
                break;
            case 2:
                applyQueueState(queueResult, false, true, false);
                break;
            case 3:
                applyQueueState(queueResult, false, true, true);
                break;
            case 5:
                // Alerts only on the first state-5 result seen by this instance.
                if (!alerted) {
                    alerted = true;
                    SnatchBiz.vibrate(this);
                    SnatchBiz.playRingtone(this);
                }
                applyQueueState(queueResult, false, false, false);
                break;
            case 6:
                applyQueueState(queueResult, true, false, false);
                break;
            default:
                applyQueueState(queueResult, false, false, true);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_line_up);
        titleView = (DravoroTitleView) findViewById(R.id.lineup_title);
        headerLayout = (LinearLayout) findViewById(R.id.lineup_ll_header);
        bannerImage = (ImageView) findViewById(R.id.lineup_imv_banner);
        refreshView = (TextView) findViewById(R.id.lineup_tv_refresh);
        waitNumView = (TextView) findViewById(R.id.lineup_tv_wait_num);
        waitNumBeginView = (TextView) findViewById(R.id.lineup_tv_wait_num_begin);
        waitNumEndView = (TextView) findViewById(R.id.lineup_tv_wait_num_end);
        waitNumLabel = (TextView) findViewById(R.id.lineup_tv_wait_num_lable);
        waitNumProgress = (DotProgressView) findViewById(R.id.lineup_dot_progress_wait_num);
        beginImage = (ImageView) findViewById(R.id.lineup_imv_begin);
        buyNoticeView = (TextView) findViewById(R.id.lineup_tv_buy_notice);
        buyNoticeBeginView = (TextView) findViewById(R.id.lineup_tv_buy_notice_begin);
        buyNoticeEndView = (TextView) findViewById(R.id.lineup_tv_buy_notice_end);
        buyLayout = (LinearLayout) findViewById(R.id.lineup_ll_buy);
        buyOperateView = (TextView) findViewById(R.id.lineup_tv_buy_operate);
        buyOperateBeginView = (TextView) findViewById(R.id.lineup_tv_buy_operate_begin);
        buyOperateEndView = (TextView) findViewById(R.id.lineup_tv_buy_operate_end);
        buyTimeView = (TextView) findViewById(R.id.lineup_tv_buy_time);
        buyTimeBeginView = (TextView) findViewById(R.id.lineup_tv_buy_time_begin);
        buyTimeEndView = (TextView) findViewById(R.id.lineup_tv_buy_time_end);
        inlineNumView = (TextView) findViewById(R.id.lineup_tv_inline_num);
        inlineNumProgress = (DotProgressView) findViewById(R.id.lineup_dot_progress_inline_num);
        restNumLayout = (LinearLayout) findViewById(R.id.lineup_ll_rest_num);
        restNumView = (TextView) findViewById(R.id.lineup_tv_rest_num);
        restNumProgress = (DotProgressView) findViewById(R.id.lineup_dot_progress_rest_num);
        viewDetailView = (TextView) findViewById(R.id.lineup_tv_view_detail);
        restNumLabel = (TextView) findViewById(R.id.lineup_tv_rest_num_lable);
        restNumSoldOutView = (TextView) findViewById(R.id.lineup_tv_rest_num_soldout);
        recyclerView = (RecyclerView) findViewById(R.id.lineup_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LineupAdapter(this);
        recyclerView.setAdapter(adapter);
        int sw = ScreenUtil.getScreenWidth(this);
        bannerImage.setMaxWidth(sw);
        bannerImage.setMaxHeight((int) (sw * 0.5));
    }

    @Override
    public void onBackPressed() {
            DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this); // 点击返回
            builder.title(R.string.lineup_leave_title_60)
                .content(R.string.lineup_leave_msg_61)
                .positiveButton(getString(R.string.lineup_leave_yes_63), null)
                .negativeButton(getString(R.string.lineup_leave_no_62), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        LineupActivity.this.finish();
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, including the poller, the
        // delayed refresh and the countdown, so none fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 回到页面时重新加载排队信息
        presenter.loadQueueInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the adapter not yet being created when resume runs.
        if (adapter != null) {
            adapter.showOrHideNotifyModel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only polling stops here. The countdown keeps ticking while the screen is not visible.
        handler.removeCallbacks(queueInfoPoller);
    }

    @Override
    public void pollingQueueInfo(int pollingInterval) {
        handler.removeCallbacks(queueInfoPoller);
        if (pollingInterval > 0) {
            handler.postDelayed(queueInfoPoller, pollingInterval * 1000);
        } else {
            handler.postDelayed(queueInfoPoller, POLLING_INTERVAL);
        }
    }

    @Override
    protected String getGaScreenName() {
        return "Event Rush Sales Queuing Screen";
    }

    @Override
    public void showErrorCodeDialog(final String code, String message) {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this);
        builder.content(message + "  " + getResources().getString(R.string.common_error_code, code))
                .cancelable(false)
                .positiveButton(getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        if (TextUtils.equals(code, "042010")) { // 重新排队
                            SnatchBiz.queueAgain(LineupActivity.this, eventId);
                        } else if (TextUtils.equals(code, "042001")) { // 离开排队页面
                            SnatchBiz.quitQueue(LineupActivity.this, eventId);
                        }
                    }
                }).build().show();
    }

    @Override
    public void showTokenExpiredDialog() {
        // Passes queueExpiresTime, which holds the token expiry once confirmBuySuccess has run and
        // the page's queue expiry before that.
        SnatchBiz.showTokenExpireDialog(this, queueExpiresTime, eventId, true);
    }

    @Override
    public void userInitInfoError() {
        SnatchBiz.quitQueue(this, eventId);
    }

    /**
     * 更新可购买倒计时
     */
    private void updateCountdown() {
        if (remainingMillis < 1) {
            buyOperateView.setText(R.string.lineup_time_out);
            buyOperateView.setTextColor(Color.parseColor("#7f07b295"));
            buyTimeView.setTextColor(Color.parseColor("#7f07b295"));
            countdownRunning = false;
        } else {
            buyOperateView.setText(R.string.lineup_buy_52);
            buyOperateView.setTextColor(Color.parseColor("#07b295"));
            buyTimeView.setTextColor(Color.parseColor("#07b295"));
            handler.postDelayed(countdownRunnable, 1000);
        }
        buyTimeView.setText(new DefaultDateFormatter().formatTime(buyTimeView, remainingMillis));
    }

    /**
     * 活动售罄提示
     */
    private void showTicketSoldOutDialog() {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this);
        builder.content(R.string.lineup_ticket_sold_out_content)
                .title(R.string.lineup_ticket_sold_out)
                .cancelable(false)
                .positiveButton(getString(R.string.lineup_leave_no_62), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        SnatchBiz.quitQueue(LineupActivity.this, eventId);
                    }
                }).build().show();
    }

    /**
     * 显示等待状态
     */
    private void showWaitingState() {
        loading = true;
        headerLayout.setBackgroundResource(R.drawable.lineup_wait_bg);
        refreshView.setVisibility(View.GONE);
        waitNumView.setVisibility(View.GONE);
        waitNumLabel.setVisibility(View.VISIBLE);
        waitNumProgress.setVisibility(View.VISIBLE);
        beginImage.setVisibility(View.GONE);
        buyNoticeView.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        inlineNumView.setVisibility(View.INVISIBLE);
        inlineNumProgress.setVisibility(View.VISIBLE);
        restNumLayout.setVisibility(View.VISIBLE);
        viewDetailView.setVisibility(View.GONE);
        restNumView.setVisibility(View.GONE);
        restNumProgress.setVisibility(View.VISIBLE);
        restNumLabel.setVisibility(View.VISIBLE);
        restNumSoldOutView.setVisibility(View.GONE);
        waitNumProgress.startAnimal();
        restNumProgress.startAnimal();
        inlineNumProgress.startAnimal();
    }

    /**
     * 设置排队数据
     * @param positionIndex 排队序号
     * @param lineupNumber 排队人数
     * @param restTickets 剩余票数百分比
     */
    private void setQueueNumbers(long positionIndex, long lineupNumber, int restTickets) {
        if (positionIndex > 99999) {
            waitNumView.setText("100k+");
            waitNumBeginView.setText("100k+");
            waitNumEndView.setText("100k+");
        } else {
            waitNumView.setText(StringUtils.formateThousandth(String.valueOf(positionIndex)));
            waitNumBeginView.setText(StringUtils.formateThousandth(String.valueOf(positionIndex)));
            waitNumEndView.setText(StringUtils.formateThousandth(String.valueOf(positionIndex)));
        }
        inlineNumView.setText(StringUtils.formateThousandth(String.valueOf(lineupNumber)));
        restNumView.setText(restTickets + "%");
    }

    /**
     * 根据排队信息显示排队信息
     * @param queueResult    排队信息
     * @param shouldShowTime 为 true 时隐藏购票倒计时
     * @param soldOut        剩余票数百分比不显示
     * @param waiting        排队再等待状态
     */
    private void applyQueueState(SnatchQueueBean.QueueResult queueResult, boolean shouldShowTime, boolean soldOut, boolean waiting) {
        if (waiting) { // 等待状态
            headerLayout.setBackgroundResource(R.drawable.lineup_wait_bg);
            refreshView.setVisibility(View.VISIBLE);
            waitNumView.setVisibility(View.VISIBLE);
            waitNumLabel.setVisibility(View.VISIBLE);
            waitNumProgress.setVisibility(View.GONE);
            beginImage.setVisibility(View.GONE);
            buyNoticeView.setVisibility(View.GONE);
            buyLayout.setVisibility(View.GONE);
            inlineNumView.setVisibility(View.VISIBLE);
            inlineNumProgress.setVisibility(View.INVISIBLE);
            restNumLayout.setVisibility(View.VISIBLE);
            if (showViewDetail) {
                viewDetailView.setVisibility(View.VISIBLE);
            }
            restNumView.setVisibility(View.VISIBLE);
            restNumProgress.setVisibility(View.GONE);
            restNumLabel.setVisibility(View.VISIBLE);
            restNumSoldOutView.setVisibility(View.GONE);
        } else { // 准备购票状态
            headerLayout.setBackgroundResource(R.drawable.lineup_begin_bg);
            refreshView.setVisibility(View.GONE);
            waitNumView.setVisibility(View.GONE);
            waitNumLabel.setVisibility(View.GONE);
            waitNumProgress.setVisibility(View.GONE);
            beginImage.setVisibility(View.VISIBLE);
            buyNoticeView.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.VISIBLE);
            buyOperateView.setText(R.string.lineup_buy_52);
            buyOperateBeginView.setText(R.string.lineup_buy_52);
            buyOperateEndView.setText(R.string.lineup_buy_52);
            inlineNumView.setVisibility(View.VISIBLE);
            inlineNumProgress.setVisibility(View.INVISIBLE);
        }
        if (!waiting) {// 等待过程中是不显示可购买时间的.
            if (shouldShowTime) { // 隐藏购票倒计时
                buyTimeView.setVisibility(View.GONE);
                buyTimeEndView.setVisibility(View.GONE);
                buyTimeBeginView.setVisibility(View.GONE);
            } else {
                buyTimeView.setVisibility(View.VISIBLE);
                buyTimeEndView.setVisibility(View.VISIBLE);
                buyTimeBeginView.setVisibility(View.VISIBLE);
                if (!countdownRunning) {
                    remainingMillis = queueResult.confirm_expired * 1000L - StringUtils.convertToLong(BusinessDataCache.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
                    if (remainingMillis < 0) {// 小于0时重置为0
                        remainingMillis = 0;
                    }
                    countdownRunning = true;
                    updateCountdown();
                }
            }
        }
        // The sold-out block runs after the layout blocks, so it overrides their visibility for
        // the remaining-tickets views.
        if (soldOut) { // 隐藏剩余票数, 显示售罄
            restNumLayout.setVisibility(View.GONE);
            restNumLabel.setVisibility(View.GONE);
            restNumSoldOutView.setVisibility(View.VISIBLE);
        } else {
            restNumLayout.setVisibility(View.VISIBLE);
            if (showViewDetail) {
                viewDetailView.setVisibility(View.VISIBLE);
            }
            restNumView.setVisibility(View.VISIBLE);
            restNumProgress.setVisibility(View.GONE);
            restNumLabel.setVisibility(View.VISIBLE);
            restNumSoldOutView.setVisibility(View.GONE);
        }
        // 关闭所有加载动画
        waitNumProgress.stopAnimal();
        restNumProgress.stopAnimal();
        inlineNumProgress.stopAnimal();
        // 设置显示数据
        setQueueNumbers(queueResult.position, queueResult.length, queueResult.remain_percent);
    }

}
