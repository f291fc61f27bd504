/*
 * Loads a promotion page in three chained network steps and drives its enter-queue button from the
 * promotion status. initData starts loadInit, which makes sure the shared user-init data is
 * cached. It then calls loadPromotion, which fetches the promotion status once, and loadPagedata,
 * which fetches page content and calls bindDatasOnView. When the status is 0, a countdown runs to
 * the start time and then reconfirm polls every 3000 ms until the status changes. mIsGoaway and
 * the Handler stop that polling once the user leaves the page or taps the button.
 */
package com.ralvonex.activity;

import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.marketing.CountDownModel;
import com.ralvonex.adapter.marketing.MarketingAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchPromotionBean;
import com.lidroid.xutils.exception.HttpException;

public class MarketingActivity extends BaseActivity {

    private DravoroTitleView mTitleView;
    private RecyclerView mRecyclerView;
    private LoadIndicatorView mLoadIndicatorView;

    /**
     * Set by loadPagedata on success. It is read when binding the rows and when the enter-queue
     * button is tapped.
     */
    private SnatchPageBean.PageDataResult mPageDataResult;
    /**
     * Once this is set, loadPromotion does not fetch it again on reload. Each reconfirm response
     * that arrives while the page is still active overwrites it.
     */
    private SnatchPromotionBean.PromotionResult mPromotionResult;

    private MarketingAdapter mMarketingAdapter;
    private TextView mTvEnterQueue;

    /**
     * Created with the no-argument constructor, so it posts to the thread that built the activity.
     * It holds only the delayed reconfirm runnables, which onDestroy and the button click clear
     * together.
     */
    private Handler mHandler = new Handler();
    /**
     * 3 * 1000 = 3000 ms between promotion status polls.
     */
    private static final int RECONFIRM_TIME = 3 * 1000;

    /**
     * Becomes true when the activity is destroyed or the enter-queue button is tapped. The
     * reconfirm success and failure callbacks check it so that a response arriving later neither
     * updates state nor schedules another poll.
     */
    private boolean mIsGoaway = false;
    /**
     * The adapter calls this when the start-time countdown reaches zero, and that starts the
     * reconfirm polling loop.
     */
    private CountDownModel.OnCountDownFinish mOnCountDownFinish = new CountDownModel.OnCountDownFinish() {
        @Override
        public void onCountDownFinish() {

            reconfirm();

        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_marketing);
        mTitleView = (DravoroTitleView) findViewById(R.id.market_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.market_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMarketingAdapter = new MarketingAdapter();
        mRecyclerView.setAdapter(mMarketingAdapter);
        mTvEnterQueue = (TextView) findViewById(R.id.market_tv_enter_queue);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.market_loadview);
    }

    /**
     * First step of the load chain; it shows the loading state. The user-init data lives in the
     * DataCacheCenter singleton, so it is requested only when nothing is cached. On success it is
     * stored before loadPromotion runs, because loadPromotion reads from that cache. Every failure
     * callback switches the indicator to failed mode, and that indicator's reload listener
     * restarts the chain here.
     */
    private void loadInit() {
        mLoadIndicatorView.setLoadingMode();
        if (DataCacheCenter.getInstance().getSnatchUserInit() == null) {
            DravoroHttpUtils.get(HMApi.getSnatchUserInitUrl(), new DravoroResponse<SnatchInitBean>(SnatchInitBean.class, MarketingActivity
                                                                                                          .this) {
                @Override
                protected void onSuccess(SnatchInitBean s) {
                    DataCacheCenter.getInstance().saveSantchUserInit(s.result);
                    loadPromotion();
                }

                @Override
                protected void onFailed(HttpException error, String msg) {
                    mLoadIndicatorView.setLoadFailedMode();
                }

                @Override
                protected boolean onNologinError(DravoroBaseBean.Error userclosedError) {
                    mLoadIndicatorView.setLoadFailedMode();
                    return false;
                }

                @Override
                protected boolean onOtherError(DravoroBaseBean.Error error) {
                    mLoadIndicatorView.setLoadFailedMode();
                    return false;
                }
            });
        } else {
            loadPromotion();
        }
    }

    /**
     * Builds the request from promotion_api and queue_token in the cached user-init data, so it
     * must run after loadInit has stored that data. The request is skipped when a promotion result
     * is already held.
     */
    private void loadPromotion() {
        if (mPromotionResult == null) {
            DravoroHttpUtils.get(HMApi.getSnatchPromotionUrl(DataCacheCenter.getInstance().getSnatchUserInit().promotion_api), HMApi.getSnatchPromotionParams(DataCacheCenter
                                                                                                                                                                .getInstance()
                                                                                                                                                                .getSnatchUserInit().queue_token), new DravoroResponse<SnatchPromotionBean>(SnatchPromotionBean.class, MarketingActivity
                    .this) {
                @Override
                protected void onSuccess(SnatchPromotionBean s) {
                    mPromotionResult = s.result;
                    loadPagedata();
                }

                @Override
                protected void onFailed(HttpException error, String msg) {
                    mLoadIndicatorView.setLoadFailedMode();
                }

                @Override
                protected boolean onNologinError(DravoroBaseBean.Error userclosedError) {
                    mLoadIndicatorView.setLoadFailedMode();
                    return false;
                }

                @Override
                protected boolean onOtherError(DravoroBaseBean.Error error) {
                    mLoadIndicatorView.setLoadFailedMode();
                    return false;
                }
            });
        } else {
            loadPagedata();
        }
    }

    /**
     * Page data is fetched on every pass through the chain. A success here is the only path to
     * success mode and to bindDatasOnView.
     */
    private void loadPagedata() {
        DravoroHttpUtils.get(HMApi.getSnatchPageDataUrl(), new DravoroResponse<SnatchPageBean>(SnatchPageBean.class, MarketingActivity.this) {
            @Override
            protected void onSuccess(SnatchPageBean s) {
                mPageDataResult = s.result;
                mLoadIndicatorView.setLoadSuccessMode();
                bindDatasOnView();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mLoadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error userclosedError) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }
        }, false);
    }

    /**
     * Polls the promotion status after the countdown ends. While the status stays 0, another call
     * is posted 3000 ms later. Any other status enables the button and hides the countdown. A
     * network failure also retries after 3000 ms. The no-login and other-error callbacks schedule
     * nothing, so polling stops when one of them fires.
     */
    private void reconfirm() {
        DravoroHttpUtils.get(HMApi.getSnatchPromotionUrl(DataCacheCenter.getInstance().getSnatchUserInit().promotion_api), HMApi.getSnatchPromotionParams(DataCacheCenter
                                                                                                                                                            .getInstance()
                                                                                                                                                            .getSnatchUserInit().queue_token), new DravoroResponse<SnatchPromotionBean>(SnatchPromotionBean.class, MarketingActivity
                .this) {
            @Override
            protected void onSuccess(SnatchPromotionBean s) {
                if (mIsGoaway) {
                    return;
                }
                mPromotionResult = s.result;
                // Example: a response at time t with status 0 queues the next request for t + 3000
                // ms. The chain repeats until a non-zero status arrives or mIsGoaway is set.
                if (s.result.status == 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconfirm();
                        }
                    }, RECONFIRM_TIME);
                } else {
                    setEnterQueueing();
                    mMarketingAdapter.hidenCountDown();
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                if (mIsGoaway) {
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconfirm();
                    }
                }, RECONFIRM_TIME);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error userclosedError) {
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return false;
            }
        });
    }

    /**
     * If the cached user-init data has disappeared, the whole chain restarts instead of binding.
     * Otherwise the title and button state are set from the promotion status. After that, the list
     * rows are appended in a fixed order for every status.
     */
    private void bindDatasOnView() {
        if (DataCacheCenter.getInstance().getSnatchUserInit() == null) {
            loadInit();
            return;
        }
        mTitleView.setTitleName(mPageDataResult.activity_title);
        if (mPromotionResult.status == 0) {
            setStandby();
            // start_unix_sec is in seconds and the countdown takes milliseconds. Multiplying by
            // 1000L keeps the math in long, so a value such as 3,000,000 s gives 3,000,000,000 ms,
            // which exceeds int's 2,147,483,647 limit.
            mMarketingAdapter.showCountDown(mPromotionResult.start_unix_sec * 1000L, mOnCountDownFinish);
        } else if (mPromotionResult.status == 1) {
            setEnterQueueing();
            // Status 1 means the queue is already open, so the user is sent straight to
            // LineupActivity. Passing 0 and 0 to overridePendingTransition suppresses the
            // transition animation.
            LineupActivity.goinLineup(MarketingActivity.this, mPageDataResult.queue_banner, mPageDataResult.queue_text, mPageDataResult.teams_conditions);
            overridePendingTransition(0, 0);
        } else {
            // Any status other than 0 or 1 only enables the button, with no redirect.
            setEnterQueueing();
        }
        mMarketingAdapter.addHeader(mPageDataResult.activity_banner, mPageDataResult.activity_title, mPageDataResult.mop_price, mPageDataResult.hk_us_price);
        mMarketingAdapter.addIconModels(this);
        mMarketingAdapter.addMarkdowns(mPageDataResult.activity_desc);
        mMarketingAdapter.addContactDravoro();
        mMarketingAdapter.addRecomment(mPageDataResult.recommend_activities, getResources().getString(R.string.lineup_populay_activity_29));
    }

    @Override
    protected void initData() {
        loadInit();
    }

    @Override
    protected void onDestroy() {
        // Setting the flag covers polling requests already in flight, removing callbacks drops
        // queued polls, and cancelling the countdown stops mOnCountDownFinish from starting a new
        // poll after destruction.
        super.onDestroy();
        mIsGoaway = true;
        mHandler.removeCallbacksAndMessages(null);
        mMarketingAdapter.cancleCountDown();
    }

    /**
     * Pre-start state: the label changes and the button is both unclickable and disabled.
     */
    private void setStandby() {
        mTvEnterQueue.setText(R.string.lineup_standby_34);
        mTvEnterQueue.setClickable(false);
        mTvEnterQueue.setEnabled(false);
        mTvEnterQueue.setBackgroundColor(getResources().getColor(R.color.activity_redeemed));
    }

    /**
     * Open state: the button is clickable, enabled and recoloured.
     */
    private void setEnterQueueing() {
        mTvEnterQueue.setText(R.string.lineup_enterqueue_35);
        mTvEnterQueue.setClickable(true);
        mTvEnterQueue.setEnabled(true);
        mTvEnterQueue.setBackgroundColor(getResources().getColor(R.color.dialog_choice_icon_color));
    }

    @Override
    protected void bindEvent() {

        // Reload re-enters at loadInit. Because the user-init cache and mPromotionResult persist,
        // only the steps whose data is missing are requested again, and page data is always
        // requested.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadInit();
            }
        });

        mTvEnterQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before navigating so that a reconfirm response still in flight
                // is ignored. The removal below then discards any poll that is already queued.
                mIsGoaway = true;
                LineupActivity.goinLineup(MarketingActivity.this, mPageDataResult.queue_banner, mPageDataResult.queue_text, mPageDataResult
                        .teams_conditions);
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }
}
