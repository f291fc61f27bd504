/*
 * Shows the landing screen for one event and controls whether the user can enter the queue.
 * initData or onNewIntent reads the event id, builds a presenter for it and asks it to load. The
 * presenter answers through bindDatasOnView, which sets the queue button by status and fills the
 * adapter's sections. While the event is warming up, a countdown ends by calling
 * presenter.reconfirm. Success enables the button and hides the countdown. Failure schedules
 * another attempt on the shared handler three seconds later, and onDestroy or a button tap clears
 * those pending attempts.
 */
package com.ralvonex.modules.snatch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.adapter.marketing.CountDownModel;
import com.ralvonex.adapter.marketing.MarketingAdapter;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchPromotionBean;
import com.ralvonex.modules.snatch.view.widget.NotificationSetView;
import com.ralvonex.modules.snatch.contract.MarketingContract;
import com.ralvonex.modules.snatch.present.MarketingPresentImpl;

import android.os.Bundle;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.AppUtil;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 描述：  抢票首页活动
 */
public class MarketingActivity extends BaseActivity implements MarketingContract.IView, IIndicatorView {
    //    活动id
    public static final String INTENT_DATA_EVENT_ID = "intent_data_event_id";

    /**
     * Puts the event id under INTENT_DATA_EVENT_ID, the same key that initData and onNewIntent
     * read back.
     */
    public static Intent getMarketingIntent(Context context, String eventId) {
        Intent intent = new Intent(context, MarketingActivity.class)
                .putExtra(INTENT_DATA_EVENT_ID, eventId);
        return intent;
    }

    private MarketingContract.IPresent presenter;

    private DravoroTitleView titleView;
    private NotificationSetView notificationSetView;
    private RecyclerView recyclerView;
    private TextView enterQueueButton;
    private MarketingAdapter adapter;
    private LoadIndicatorView loadIndicator;

    /**
     * Holds the delayed reconfirm retries, so that both onDestroy and the enter-queue click can
     * cancel all of them with one removeCallbacksAndMessages(null) call.
     */
    private Handler handler = new Handler();

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // loadIndicator is read below, so initView must already have assigned it before this
        // method runs.
        String eventId = getIntent().getStringExtra(INTENT_DATA_EVENT_ID);
//	只进该页面，直接根据eventid做数据查询获取
        if (TextUtils.isEmpty(eventId)) {
            loadIndicator.setLoadFailedMode();
            loadIndicator.setReloadListener(null);
        } else {
            presenter = new MarketingPresentImpl(this, this, eventId);
            presenter.initMarketing();
            // The anonymous listener reads the presenter field when it runs, not a captured local.
            // Reload therefore always uses the newest presenter, even after onNewIntent has
            // replaced it.
            loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
                @Override
                public void onReload() {
                    presenter.initMarketing();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_marketing);
        titleView = findViewById(R.id.market_title);
        notificationSetView = findViewById(R.id.market_notificationset);
        recyclerView = findViewById(R.id.market_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketingAdapter();
        recyclerView.setAdapter(adapter);
        enterQueueButton = findViewById(R.id.market_tv_enter_queue);
        loadIndicator = findViewById(R.id.market_loadview);
        updateNotificationVisibility();
    }

    @Override
    protected void onDestroy() {
        // Stops queued retries and the adapter's countdown before teardown, so neither can call
        // the presenter after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        adapter.cancleCountDown();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
//        需要更新新的活动数据
        String eventId = intent.getStringExtra(INTENT_DATA_EVENT_ID);
        if (!TextUtils.isEmpty(eventId)) {
            presenter = new MarketingPresentImpl(this, this, eventId);
            presenter.initMarketing();
            loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
                @Override
                public void onReload() {
                    presenter.initMarketing();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume as well as in initView, because the notification setting can
        // change while the activity is in the background.
        updateNotificationVisibility();
    }

    @Override
    protected String getGaScreenName() {
        return null;
    }

    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    @Override
    public void showQueueOnOtherDevice(String errorCode, String errorMessage) {
        // The dialog cannot be cancelled, so its only way out is the confirm button, which
        // finishes the activity. The text joins the message and the formatted error code with two
        // spaces.
        new DravoroMaterialDialog.Builder(this)
                .content(errorMessage + "  " + getResources().getString(R.string.common_error_code, errorCode))
                .cancelable(false)
                .positiveButton(getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        finish();
                    }
                })
                .build().show();
    }

    @Override
    public void bindDatasOnView(String eventId, SnatchPageBean.PageDataResult datas, SnatchPromotionBean.PromotionResult promotionDatas) {
//        底部是否可以进入队列
        titleView.setTitleName(datas.activity_title);
        // Status 0 disables the button and starts a countdown. Status 1 enables it and jumps
        // straight to the lineup screen. Any other value only enables it.
        int status = promotionDatas.status;
//        预热中，显示倒计时
        if (status == 0) {
            disableEnterQueue();
            // The start time arrives in seconds and is turned into milliseconds. The 1000L keeps
            // the math in long: 1,700,000,000 × 1000 is far past the int limit of 2,147,483,647.
            adapter.showCountDown(promotionDatas.start_unix_sec * 1000L, countDownListener);
        } else if (status == 1) {
            enableEnterQueue(eventId, datas);
//            进行中，直接跳转到Lineup 页面进行抢购
            LineupActivity.goinLineup(this, eventId, datas.getLineupData());
            // Zero animation ids suppress the transition, so the move to the lineup screen has no
            // animation.
            overridePendingTransition(0, 0);
        } else {
            //                其他状态，可以进入队列
            enableEnterQueue(eventId, datas);
        }
        // The sections are added in this fixed order for every status, after the button state has
        // been set.
        adapter.addHeader(datas.activity_banner, datas.activity_title, datas.mop_price, datas.hk_us_price);
        adapter.addIconModels(this, datas.icon_config);
        adapter.addMarkdowns(datas.activity_desc);
        adapter.addContactDravoro();
        adapter.addRecomment(datas.recommend_activities, getResources().getString(R.string.lineup_populay_activity_29));
    }

    @Override
    public void reconfirmSuccess(String eventId, SnatchPageBean.PageDataResult pageDataBean) {
//        reconfirm 成功
        enableEnterQueue(eventId, pageDataBean);
//        隐藏倒计时
        adapter.hidenCountDown();
    }

    @Override
    public void reconfirmFailed() {
//        3秒以后重试
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.reconfirm();
            }
        }, 3000);
    }

    /**
     * 不可以点击，灰化按钮
     */
    private void disableEnterQueue() {
        // Greys out the button, disables it, and removes its listener so a click does nothing
        // while the countdown runs.
        enterQueueButton.setText(R.string.lineup_standby_34);
        enterQueueButton.setClickable(false);
        enterQueueButton.setEnabled(false);
        enterQueueButton.setBackgroundColor(getResources().getColor(R.color.activity_redeemed));
        enterQueueButton.setOnClickListener(null);
    }

    /**
     * 可以进入队列
     */
    private void enableEnterQueue(final String eventId, final SnatchPageBean.PageDataResult pageDataBean) {
        enterQueueButton.setText(R.string.lineup_enterqueue_35);
        enterQueueButton.setClickable(true);
        enterQueueButton.setEnabled(true);
        enterQueueButton.setBackgroundColor(getResources().getColor(R.color.dialog_choice_icon_color));
        // The click opens the lineup screen, then cancels any reconfirm retries still pending.
        enterQueueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineupActivity.goinLineup(MarketingActivity.this, eventId, pageDataBean.getLineupData());
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    private void updateNotificationVisibility() {
        if (AppUtil.isNotificationEnable(this)) {
            notificationSetView.setVisibility(View.GONE);
        } else {
            notificationSetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built with the instance, but it only runs when the countdown ends. Its reconfirm result
     * comes back through reconfirmSuccess or reconfirmFailed.
     */
    private CountDownModel.OnCountDownFinish countDownListener = new CountDownModel.OnCountDownFinish() {
        @Override
        public void onCountDownFinish() {
            presenter.reconfirm();
        }
    };
}
