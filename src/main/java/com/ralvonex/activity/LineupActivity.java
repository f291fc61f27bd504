/*
 * Shows the user's place in a purchase queue and keeps polling the server until it returns an
 * activity id and a purchase token. initData fills the banner, notes and terms from the launch
 * intent, then calls getQueueInfo. Each successful response is stored in mQueueResult, written to
 * the counters and mapped by initPageState to one of four screen states. While the user still
 * waits, the response handler reposts mQueueRunnable on mHandler. The mIsGoaway flag, set on stop,
 * on destroy or when buying starts, ends that chain. Once an id and token arrive, the token is
 * cached in DataCacheCenter and the buy card opens the purchase screen.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DotProgressView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.ralvonex.net.netbeans.SnatchQueueBean;
import com.ralvonex.view.DravoroMarkdownView;
import com.lidroid.xutils.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineupActivity extends BaseActivity {

    /**
     * Extra keys shared by goinLineup, which writes them, and initData, which reads them back.
     */
    private static final String INTENT_DATA_QUEUE_BANNER = "intent_data_queue_banner";
    private static final String INTENT_DATA_QUEUE_TEXT = "intent_data_queue_text";
    private static final String INTENT_DATA_TERMS_CONDITIONS = "intent_data_terms_conditions";

    /**
     * Poll delay in ms. Onfailed uses the 5000 default until the first successful response
     * replaces it with the server's interval_seconds × 1000.
     */
    private int mRequestInterval = 5000;
    /**
     * The manual refresh shows its loading state for this base time plus a random
     * 0–HAND_EXTRA_REFRESH_TIME ms, so between 2000 and 4000 ms.
     */
    private static final int HAND_BASE_REFRESH_TIME = 2000;
    private static final int HAND_EXTRA_REFRESH_TIME = 2000;

    private LinearLayout mLlHeader;
    private TextView mTvIntroduce;
    private TextView mTvWaitNum;
    private TextView mTvWaitNumLable;
    private ImageView mImvBegin;
    private TextView mTvRefresh;
    private TextView mTvInlineNum;
    private TextView mTvRestNum;
    private CardView mCardBuy;
    private TextView mTvRestNumLable;
    private TextView mTvRestSoldOut;
    private TextView mTvNote0;
    private TextView mTvNote1;
    private TextView mTvNote2;
    private LinearLayout mLlRoot;
    private ImageView mImvBanner;
    private DravoroTitleView mTitleView;
    private DotProgressView mDPWaitNum;
    private DotProgressView mDPRestNum;
    private DotProgressView mDPInlineNum;

    /**
     * Set while a manual refresh delay is pending, so repeated taps on the refresh text are
     * ignored until it ends.
     */
    private boolean mIsInHandRefresh = false;
    /**
     * True once the page is stopped, destroyed or has handed off to the purchase screen. Response
     * callbacks check it before scheduling another poll, because a request already in flight can
     * still complete after the callbacks were removed.
     */
    private boolean mIsGoaway = false;

    private Handler mHandler = new Handler();
    /**
     * Latest queue result from the server. initPageState and the delayed manual refresh re-render
     * from it.
     */
    private SnatchQueueBean.QueueResult mQueueResult;
    /**
     * Set only when the server returns both an activity id and a purchase token. The buy card does
     * nothing while it is empty.
     */
    private String mActivityId;

    /**
     * One poll step. It is reposted by getQueueInfo's callbacks and removed in onStop, onDestroy
     * and the buy click.
     */
    private Runnable mQueueRunnable = new Runnable() {
        @Override
        public void run() {
            getQueueInfo();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_line_up);
        mTitleView = (DravoroTitleView) findViewById(R.id.lineup_title);
        mLlHeader = (LinearLayout) findViewById(R.id.lineup_ll_header);
        mTvIntroduce = (TextView) findViewById(R.id.lineup_tv_introduce);
        mTvWaitNum = (TextView) findViewById(R.id.lineup_tv_wait_num);
        mTvWaitNumLable = (TextView) findViewById(R.id.lineup_tv_wait_num_lable);
        mDPWaitNum = (DotProgressView) findViewById(R.id.lineup_dot_progress_wait_num);
        mImvBegin = (ImageView) findViewById(R.id.lineup_imv_begin);
        mTvRefresh = (TextView) findViewById(R.id.lineup_tv_refresh);
        mTvInlineNum = (TextView) findViewById(R.id.lineup_tv_inline_num);
        mDPInlineNum = (DotProgressView) findViewById(R.id.lineup_dot_progress_inline_num);
        mTvRestNum = (TextView) findViewById(R.id.lineup_tv_rest_num);
        mDPRestNum = (DotProgressView) findViewById(R.id.lineup_dot_progress_rest_num);
        mCardBuy = (CardView) findViewById(R.id.lineup_card_buy);
        mTvRestNumLable = (TextView) findViewById(R.id.lineup_tv_rest_num_lable);
        mTvRestSoldOut = (TextView) findViewById(R.id.lineup_tv_rest_num_soldout);
        mTvNote0 = (TextView) findViewById(R.id.lineup_tv_note0);
        mTvNote1 = (TextView) findViewById(R.id.lineup_tv_note1);
        mTvNote2 = (TextView) findViewById(R.id.lineup_tv_note2);
        mLlRoot = (LinearLayout) findViewById(R.id.lineup_ll_root);

        mImvBanner = (ImageView) findViewById(R.id.lineup_imv_banner);

        // The banner is capped at the screen width and half that height, e.g. a 1080 px wide
        // screen gives at most 1080 × 540.
        int maxWidth = ScreenUtil.getScreenWidth(this);
        mImvBanner.setMaxWidth(maxWidth);
        mImvBanner.setMaxHeight((int) (maxWidth * 0.5));
    }

    @Override
    protected void initData() {
        // A missing or empty banner URL leaves the image view unloaded.
        String banner = getIntent().getStringExtra(INTENT_DATA_QUEUE_BANNER);
        if (!TextUtils.isEmpty(banner)) {
            ImageLoaderWrapper.displayImage(banner, mImvBanner);
        }

        ArrayList<String> arrayListExtra = getIntent().getStringArrayListExtra(INTENT_DATA_QUEUE_TEXT);

        if (arrayListExtra != null) {
            // Notes are read from indexes 0, 1 and 2 in turn. A list with fewer than three entries
            // throws at the first missing index, and the empty catch then skips the remaining
            // notes while any already shown stay visible. Empty entries keep their note hidden.
            try {
                String text = arrayListExtra.get(0);
                if (!TextUtils.isEmpty(text)) {
                    mTvNote0.setText(text);
                    mTvNote0.setVisibility(View.VISIBLE);
                }

                text = arrayListExtra.get(1);
                if (!TextUtils.isEmpty(text)) {
                    mTvNote1.setText(text);
                    mTvNote1.setVisibility(View.VISIBLE);
                }
                text = arrayListExtra.get(2);
                if (!TextUtils.isEmpty(text)) {
                    mTvNote2.setText(text);
                    mTvNote2.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

        }

        // The terms list travels as a Serializable extra, and a null value adds no terms views.
        List<MarkdownBean> termsConditions = (List<MarkdownBean>) getIntent().getSerializableExtra(INTENT_DATA_TERMS_CONDITIONS);

        initTermsConditions(termsConditions);

        // The animated placeholders are shown before the first request so the counters never
        // display stale text while the response is pending.
        startLoading();
        getQueueInfo();
    }

    private void initTermsConditions(List<MarkdownBean> termsConditions) {
        if (termsConditions == null) {
            return;
        }

        // Each MarkdownBean becomes one full-width view appended to the root layout, in list
        // order.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (MarkdownBean markdownBean : termsConditions) {
            DravoroMarkdownView markdownView = new DravoroMarkdownView(this);
            markdownView.bindDataOnView(markdownBean);
            mLlRoot.addView(markdownView, layoutParams);
        }
    }

    private void initQueueData(SnatchQueueBean.QueueResult result) {
        // Positions above 9999 collapse to a fixed label, e.g. 12000 shows "10k+" while 9999 is
        // passed to formateThousandth.
        if (result.position > 9999) {
            mTvWaitNum.setText("10k+");
        } else {
            mTvWaitNum.setText(StringUtils.formateThousandth(String.valueOf(result.position)));
        }

        mTvInlineNum.setText(StringUtils.formateThousandth(String.valueOf(result.length)));

        // remain_percent is shown as-is with a percent sign, e.g. 35 becomes "35%".
        mTvRestNum.setText(result.remain_percent + "%");
    }

    @Override
    protected void onStop() {
        // Removing the pending poll and raising the flag together stop the loop. The flag also
        // covers a request that returns after this point.
        super.onStop();
        mHandler.removeCallbacks(mQueueRunnable);
        mIsGoaway = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag and polling at once restarts the loop that onStop ended.
        mIsGoaway = false;
        getQueueInfo();
    }

    /**
     * Maps the stored result to a screen state. If the activity id or the purchase token is
     * missing, the user is still queued: remain_percent 0 gives soldOut and any other value,
     * negatives included, gives stowQueueNum. If both are present, the token is cached first. Then
     * remain_percent above 0 gives beginBuying and 0 or below gives buySoldout. A null result
     * leaves the screen unchanged.
     */
    private void initPageState() {
        if (mQueueResult == null) {
            return;
        } else if (TextUtils.isEmpty(mQueueResult.activity_id) || TextUtils.isEmpty(mQueueResult.purchase_token)) {
            if (mQueueResult.remain_percent == 0) {
                soldOut();
            } else {
                //正在等待购票
                stowQueueNum();
            }
        } else {
            mActivityId = mQueueResult.activity_id;
            DataCacheCenter.getInstance().saveSnatchPurchaseToken(mQueueResult.purchase_token);
            //开始购票
            if (mQueueResult.remain_percent > 0) {
                beginBuying();
            } else {
                buySoldout();
            }
        }

    }

    /**
     * 获取我的排队信息
     */
    private void getQueueInfo() {
        // Uses the queue_api and queue_token from the snatch user init cached in DataCacheCenter,
        // so that object must be non-null before this page polls.
        DravoroHttpUtils.get(HMApi.getSnatchQueueUrl(DataCacheCenter.getInstance().getSnatchUserInit().queue_api),
                HMApi.getSnatchQueueParams(DataCacheCenter.getInstance().getSnatchUserInit().queue_token),
                new DravoroResponse<SnatchQueueBean>(SnatchQueueBean.class, this) {
                    @Override
                    protected void onSuccess(SnatchQueueBean data) {
                        mQueueResult = data.result;
                        // e.g. interval_seconds 3 makes later polls, including retries after
                        // failures, wait 3000 ms.
                        mRequestInterval = data.result.interval_seconds * 1000;
                        // The counters are updated before the state switch, so they already hold
                        // the new numbers when the views are made visible.
                        initQueueData(data.result);
                        initPageState();
                        // 如果activity_id 为空，进入排队模式
                        if (!mIsGoaway && (TextUtils.isEmpty(data.result.activity_id) || TextUtils.isEmpty(data.result.purchase_token))) {
                            // Polling continues only while the result lacks an id or token. Once
                            // both are present no further poll is queued, and the page stays in a
                            // buying state.
                            mHandler.postDelayed(mQueueRunnable, mRequestInterval);
                        }
                    }

                    @Override
                    protected void onFailed(HttpException e, String errorMsg) {
                        if (!mIsGoaway) {
                            // Network failures retry after the current interval without changing
                            // the screen, so the placeholders or the last state remain.
                            mHandler.postDelayed(mQueueRunnable, mRequestInterval);
                        }
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        // Login and other server errors show a dialog and queue no further poll,
                        // so polling stops after either one.
                        showErrorMsg(error);
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        showErrorMsg(error);
                        return true;
                    }
                });
    }

    private void showErrorMsg(final DravoroBaseBean.Error error) {
        // Any exception while building or showing the dialog is swallowed, leaving the page as it
        // was.
        try {
            new DravoroMaterialDialog.Builder(LineupActivity.this)
                    .content(error.message + "  " + getResources().getString(R.string.common_error_code, error.code))
                    .positiveButton(LineupActivity.this.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {

                            // Confirming the dialog closes the page for the string code "042001".
                            // Otherwise the code is parsed with 0 as the fallback, and only 4001
                            // or 4004 close it. For example "4004" closes the page, while "500"
                            // leaves it open with polling stopped.
                            if (TextUtils.equals(error.code, "042001")) {
                                LineupActivity.this.finish();
                            } else {
                                int code = StringUtils.convertToInt(error.code, 0);
                                if (code == 4001 || code == 4004) {
                                    LineupActivity.this.finish();
                                }
                            }
                        }
                    })
                    .build().show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void bindEvent() {
        mTvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduceDialog();
            }
        });

        mTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh tap sends no request. It shows the loading placeholders for 2000 ms
                // plus a random extra and then re-renders mQueueResult. For example, a random
                // value of 0.25 gives 500 extra ms, so 2500 ms in total.
                if (mIsInHandRefresh) {
                    return;
                } else {
                    mIsInHandRefresh = true;
                    startLoading();
                    long extraTime = (long) (HAND_EXTRA_REFRESH_TIME * Math.random());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsInHandRefresh = false;
                            initPageState();
                        }
                    }, extraTime + HAND_BASE_REFRESH_TIME);
                }
            }
        });

        mCardBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before initPageState has stored an activity id are ignored.
                if (TextUtils.isEmpty(mActivityId)) {
                    return;
                } else {
                    SpecifcEventsActivity.goSnatchActivity(v.getContext(), mActivityId);
                    // Polling stops here because the purchase screen takes over. The flag also
                    // keeps any in-flight response from rescheduling.
                    mHandler.removeCallbacks(mQueueRunnable);
                    mIsGoaway = true;
                }
            }
        });

        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back arrow goes through the same leave-confirmation dialog as the
                // system back key.
                onBackPressed();
            }
        });
    }

    /**
     * 开始抢票之前，等待查询配置信息
     */
    private void startLoading() {
        // Each state method sets the same full group of views, header, counters, placeholders,
        // refresh text, buy card, remaining label and label text, so calling any of them fully
        // replaces whatever state was shown before.
        mLlHeader.setBackgroundResource(R.drawable.lineup_wait_bg);

        mTvWaitNum.setVisibility(View.INVISIBLE);
        mDPWaitNum.setVisibility(View.VISIBLE);

        mImvBegin.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.VISIBLE);

        mCardBuy.setVisibility(View.GONE);
        mTvInlineNum.setVisibility(View.INVISIBLE);
        mDPInlineNum.setVisibility(View.VISIBLE);
        mTvRestNum.setVisibility(View.INVISIBLE);
        mDPRestNum.setVisibility(View.VISIBLE);

        mTvRestNumLable.setVisibility(View.VISIBLE);
        mTvRestSoldOut.setVisibility(View.INVISIBLE);

        // The dot placeholders animate only in this loading state. Every other state stops them.
        mDPWaitNum.startAnimal();
        mDPRestNum.startAnimal();
        mDPInlineNum.startAnimal();
        mTvWaitNumLable.setText(R.string.lineup_wait_num_42);

    }

    /**
     * 等待抢票界面
     */
    private void stowQueueNum() {
        // Queued state: wait position, in-line count and remaining percent as numbers, with the
        // refresh text available and no buy card.
        mLlHeader.setBackgroundResource(R.drawable.lineup_wait_bg);

        mTvWaitNum.setVisibility(View.VISIBLE);
        mDPWaitNum.setVisibility(View.INVISIBLE);

        mImvBegin.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.VISIBLE);

        mCardBuy.setVisibility(View.GONE);
        mTvInlineNum.setVisibility(View.VISIBLE);
        mDPInlineNum.setVisibility(View.INVISIBLE);
        mTvRestNum.setVisibility(View.VISIBLE);
        mDPRestNum.setVisibility(View.INVISIBLE);

        mTvRestNumLable.setVisibility(View.VISIBLE);
        mTvRestSoldOut.setVisibility(View.INVISIBLE);

        mDPWaitNum.stopAnimal();
        mDPRestNum.stopAnimal();
        mDPInlineNum.stopAnimal();
        mTvWaitNumLable.setText(R.string.lineup_wait_num_42);

    }

    /**
     * 查询的时候如果返回购票信息，开始可购票
     */
    private void beginBuying() {
        // Buy state: the header switches to the begin background, the wait number and refresh text
        // are hidden, and the buy card appears.
        mLlHeader.setBackgroundResource(R.drawable.lineup_begin_bg);

        mTvWaitNum.setVisibility(View.GONE);
        mDPWaitNum.setVisibility(View.GONE);

        mImvBegin.setVisibility(View.VISIBLE);
        mTvRefresh.setVisibility(View.GONE);

        mCardBuy.setVisibility(View.VISIBLE);
        mTvInlineNum.setVisibility(View.VISIBLE);
        mDPInlineNum.setVisibility(View.INVISIBLE);
        mTvRestNum.setVisibility(View.VISIBLE);
        mDPRestNum.setVisibility(View.INVISIBLE);

        mTvRestNumLable.setVisibility(View.VISIBLE);
        mTvRestSoldOut.setVisibility(View.INVISIBLE);

        mDPWaitNum.stopAnimal();
        mDPRestNum.stopAnimal();
        mDPInlineNum.stopAnimal();
        mTvWaitNumLable.setText(R.string.lineup_buy_lable_51);
    }

    /**
     * 查询的时候如果返回 remain_percent =0 ，则显示票已售空
     */
    private void soldOut() {
        // Sold-out while still queued: like stowQueueNum, except the remaining percent and its
        // label are replaced by the sold-out text.
        mLlHeader.setBackgroundResource(R.drawable.lineup_wait_bg);

        mTvWaitNum.setVisibility(View.VISIBLE);
        mDPWaitNum.setVisibility(View.INVISIBLE);

        mImvBegin.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.VISIBLE);

        mCardBuy.setVisibility(View.GONE);
        mTvInlineNum.setVisibility(View.VISIBLE);
        mDPInlineNum.setVisibility(View.INVISIBLE);
        mTvRestNum.setVisibility(View.INVISIBLE);
        mDPRestNum.setVisibility(View.INVISIBLE);

        mTvRestNumLable.setVisibility(View.INVISIBLE);
        mTvRestSoldOut.setVisibility(View.VISIBLE);

        mDPWaitNum.stopAnimal();
        mDPRestNum.stopAnimal();
        mDPInlineNum.stopAnimal();
        mTvWaitNumLable.setText(R.string.lineup_wait_num_42);
    }

    /**
     * 查询的时候如果返回 remain_percent =0 ，则显示票已售空
     */
    private void buySoldout() {
        // Like beginBuying, so the buy card is still shown, but the remaining percent is replaced
        // by the sold-out text because remain_percent is 0 or below.
        mLlHeader.setBackgroundResource(R.drawable.lineup_begin_bg);

        mTvWaitNum.setVisibility(View.GONE);
        mDPWaitNum.setVisibility(View.GONE);

        mImvBegin.setVisibility(View.VISIBLE);
        mTvRefresh.setVisibility(View.GONE);

        mCardBuy.setVisibility(View.VISIBLE);
        mTvInlineNum.setVisibility(View.VISIBLE);
        mDPInlineNum.setVisibility(View.INVISIBLE);
        mTvRestNum.setVisibility(View.INVISIBLE);
        mDPRestNum.setVisibility(View.INVISIBLE);

        mTvRestNumLable.setVisibility(View.INVISIBLE);
        mTvRestSoldOut.setVisibility(View.VISIBLE);

        mDPWaitNum.stopAnimal();
        mDPRestNum.stopAnimal();
        mDPInlineNum.stopAnimal();
        mTvWaitNumLable.setText(R.string.lineup_buy_lable_51);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mQueueRunnable);
        mIsGoaway = true;
    }

    @Override
    public void onBackPressed() {
        // Only the negative button has a listener, and it finishes the activity. The positive
        // button is given no listener.
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.lineup_leave_title_60)
                .content(R.string.lineup_leave_msg_61)
                .positiveButton(getString(R.string.lineup_leave_yes_63), null)
                .negativeButton(getString(R.string.lineup_leave_no_62), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        LineupActivity.this.finish();
                    }
                })
                .build().show();
    }

    private void showIntroduceDialog() {
        // The layout is inflated with no parent and shown as the dialog's custom view, with a
        // single close button.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_lineup_introduce, null);

        TextView tvTitle0 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_title0);
        TextView tvSubTitle0 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_subtitle0);
        TextView tvTitle1 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_title1);
        TextView tvSubTitle1 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_subtitle1);
        TextView tvTitle2 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_title2);
        TextView tvSubTitle2 = (TextView) inflate.findViewById(R.id.lineup_introduce_tv_subtitle2);
        new DravoroMaterialDialog.Builder(this)
                .customView(inflate, true)
                .positiveButton(getString(R.string.dialog_close_click), null).build().show();
    }


    /**
     * Static launcher for this page. bannerUrl feeds the banner image, the first three queueText
     * entries feed the notes, and termsConditions feeds the markdown views. The list is cast to
     * Serializable, so an implementation that is not Serializable throws ClassCastException here.
     */
    public static void goinLineup(Context context, String bannerUrl, ArrayList<String> queueText, List<MarkdownBean> termsConditions) {
        Intent intent = new Intent(context, LineupActivity.class);
        intent.putExtra(INTENT_DATA_QUEUE_BANNER, bannerUrl);
        intent.putStringArrayListExtra(INTENT_DATA_QUEUE_TEXT, queueText);
        intent.putExtra(INTENT_DATA_TERMS_CONDITIONS, (Serializable) termsConditions);

        context.startActivity(intent);
    }
}
