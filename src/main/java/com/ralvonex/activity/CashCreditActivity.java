/*
 * Shows the user's gift-card cash wallets and lets a logged-in user redeem a card code. loadWallet
 * fetches the wallets and hands them to CashCreditAdapter; the redeem button checks login, opens
 * GiftCardRedeemDialog, and redeemCode posts the entered code and reloads the wallets when it
 * succeeds. A local "action_refresh" broadcast also triggers a reload. The shared hasWallet flag
 * decides the title's behaviour: with no wallet the title fades with scrolling in
 * updateTitleAlpha, and once a wallet is found applyTitleStyle fixes it opaque. bindEvent and
 * initData use views looked up by initView, so initView must run before them.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.adapter.crashcredit.CashCreditAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.CashRedeemBean;
import com.ralvonex.bean.CashWalletBean;
import com.ralvonex.bean.ExchangeCashBean;
import com.ralvonex.dialog.GiftCardRedeemDialog;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base.business.util.CommonUtil;

import java.util.List;

/**
 * 礼物卡 & 货币钱包 窗口
 */
public class CashCreditActivity extends BaseActivity {

    private static final String TAG = CashCreditActivity.class.getSimpleName();
    /**
     * Values for loadWallet's type argument: INDICATOR drives the full-page load indicator, while
     * any other value (MD_DIALOG after a redeem) ends the load with dismissMdProgressDialog
     * instead.
     */
    public static final String INDICATOR = "indicator";
    public static final String MD_DIALOG = "md_dialog";


    public RecyclerView mRecyclerView;
    public DravoroTitleView mTitleView;
    public LoadIndicatorView mLoadIndicatorView;
    public CashCreditAdapter mAdapter;
    public GiftCardRedeemDialog mDialog;
    public BroadcastReceiver mRefreshReceiver;
    public TextView mRedeemClick;
    /**
     * Only loadWallet sets this, and it never sets it back to false, so after one load that finds
     * a wallet, scrolling no longer changes the title.
     */
    private boolean hasWallet = false;
    private Handler mHandler = new Handler();
    /**
     * A value of -1 means not measured yet; updateTitleAlpha caches the first measured value of 1
     * or more and then stops re-reading it.
     */
    private int mHeaderHeight = -1;
    private int mTitleHeight = -1;



    private void initViews() {

        mRecyclerView = findViewById(R.id.crash_credit_recycler_view);
        mLoadIndicatorView = findViewById(R.id.crash_credit_loading_indicator_view);
        mTitleView = findViewById(R.id.crash_credit_title);
        mRedeemClick = findViewById(R.id.redeem_cash_credit_click);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashCreditAdapter();
        mRecyclerView.setAdapter(mAdapter);


    }

    //左侧返回图标设为红色
    private void showRedBackIcon() {
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    //左侧返回图标使用 back_android
    private void showAndroidBackIcon() {
        mTitleView.setLeftImg(R.drawable.back_android);

    }

    //应用标题的固定格式，当用户获礼卡后需要更改格式
    private void applyTitleStyle() {
        // The top margin moves the list below the opaque title so the title does not cover the
        // first row.
        applyRecyclerMargin();
        mTitleView.setAlpha(1f);
        mTitleView.setShadowVisible();
        mTitleView.setTitleName(getString(R.string.gitf_card_entrance_title));
        showRedBackIcon();

    }

    //设置recyclerview的顶部外边距
    private void applyRecyclerMargin() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // 56dp is converted to pixels for the current screen density.
        params.topMargin = CommonUtil.dip2px(this, 56);
        mRecyclerView.setLayoutParams(params);

    }

    private void showRedeemDialog() {
        mDialog = new GiftCardRedeemDialog(this);
        mDialog.setListener(new GiftCardRedeemDialog.Listener() {
            @Override
            public void onShowDialog(final EditText editText) {
                // The keyboard request goes through mHandler so that the
                // removeCallbacksAndMessages call in onDestroy drops it if the activity closes
                // within the 200 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(editText);
                    }
                }, 200);
            }

            @Override
            public void onRedeem(String code) {
                redeemCode(code);
            }
        });
        mDialog.show();
    }

    /**
     * Turn off the system软键盘方法
     * @param context
     */
    public static void turnOffSoftInput(Context context) {

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A window token can only be read from an Activity, so other contexts, or a missing input
        // service, leave the keyboard untouched.
        if (inputMethodManager != null && context instanceof Activity) {
            // Hides the keyboard whether or not it is still open.
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void bindEvent() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a wallet the fixed style from applyTitleStyle must stay, so only the
                // no-wallet layout fades the title on scroll.
                if (!hasWallet) {
                    updateTitleAlpha((LinearLayoutManager) recyclerView.getLayoutManager());
                }
            }
        });


        mRedeemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens only inside the login-success callback, and the button first
                // switches to its logged-in label.
                LoginChecker.with(CashCreditActivity.this, true).onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean isSuccess) {

                        mRedeemClick.setText(getString(R.string.redeem_gift_card_balance_btn_text));
                        showRedeemDialog();

                    }
                }).startCheck();

            }
        });

        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadWallet(INDICATOR);

            }
        });

        // Any "action_refresh" broadcast reloads the wallets with the full-page indicator and
        // restores the logged-in button label.
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadWallet(INDICATOR);
                mRedeemClick.setText(getString(R.string.redeem_gift_card_balance_btn_text));

            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver, new IntentFilter("action_refresh"));

    }

    @Override
    protected void initData() {
        // The button label follows the cached login state before any request, so it is correct
        // while the wallet is still loading.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            mRedeemClick.setText(getString(R.string.redeem_gift_card_balance_btn_text));

        } else {
            mRedeemClick.setText(getString(R.string.redeem_gift_card_not_login));

        }
        loadWallet(INDICATOR);

    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_cash_credit);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void loadWallet(final String type) {
        if (TextUtils.equals(type, INDICATOR)) {
            mLoadIndicatorView.setLoadingMode();
        }

        HttpClient.get(HMApi.getCashWalletUrl(), new JsonCallback<CashWalletBean>(CashWalletBean.class, this) {
            @Override
            protected void onSuccess(CashWalletBean data) {

                // A wallet counts only for a logged-in user with a non-empty list (see hasWallet).
                // Otherwise the adapter gets the same result through bindNoWalletData.
                if (hasWallet(data)) {
                    hasWallet = true;
                    applyTitleStyle();
                    mAdapter.addCashWallet(CashCreditActivity.this, data.result);
                } else {
                    mAdapter.bindNoWalletData(CashCreditActivity.this, data.result);
                }

                if (TextUtils.equals(type, INDICATOR)) {
                    mLoadIndicatorView.setLoadSuccessMode();
                } else {
                    dismissMdProgressDialog();
                }


            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                if (TextUtils.equals(type, INDICATOR)) {
                    mLoadIndicatorView.setLoadFailedMode();
                } else {
                    dismissMdProgressDialog();
                }

            }


            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // A no-login reply only relabels the button. The load indicator and the progress
                // dialog are not changed here.
                mRedeemClick.setText(getString(R.string.redeem_gift_card_not_login));

                return false;
            }


            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (TextUtils.equals(type, INDICATOR)) {
                    mLoadIndicatorView.setErrorCodeMode();
                } else {
                    dismissMdProgressDialog();
                }
                return false;
            }
        });

    }



    private void redeemCode(String cash_credit_code) {

        CashRedeemBean redeem = new CashRedeemBean();
        redeem.cash_credit_code = cash_credit_code;

        HttpClient.post(HMApi.getCashExchangeUrl(), HMApi.createJsonParams(redeem), new JsonCallback<ExchangeCashBean>(ExchangeCashBean.class, this) {
            @Override
            protected void onSuccess(ExchangeCashBean data) {

                // After a successful redeem the wallets reload with MD_DIALOG, so the page
                // indicator stays as it is and the progress dialog is dismissed when that load
                // finishes.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog.onSuccess();
                }

                loadWallet(MD_DIALOG);
                turnOffSoftInput(CashCreditActivity.this);

                Toast.makeText(CashCreditActivity.this, getString(R.string.redeem_successful_gift_card_hint), Toast.LENGTH_LONG).show();

            }

            @Override
            protected void onFailed(HttpException e, String msg) {

                if (mDialog != null) {
                    mDialog.onFail();
                }
            }


            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mRedeemClick.setText(getString(R.string.redeem_gift_card_not_login));
                if (mDialog != null) {
                    mDialog.onFail();
                }

                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Shows the server message followed by the formatted error code. Unlike the other
                // handlers, this one returns true.
                Toast.makeText(CashCreditActivity.this, (error.message + "  " + getResources().getString(R.string.common_error_code, error.code)), Toast.LENGTH_LONG).show();
                if (mDialog != null) {
                    mDialog.onFail();
                }
                return true;
            }

        });
    }

    /**
     * 是否有货币钱包。如果有则需要调整标题格式
     * 1.判断有无钱包
     * 2.判断登录状态 ---需求：用户已经登录。
     */
    private boolean hasWallet(CashWalletBean data) {
        boolean hasWallet = false;
        boolean loginState = UserKvCache.getInstance(myApp.getApplication()).isLogin();
        // A null result, a null list or an empty list all count as no wallet. A logged-out user
        // counts as having no wallet even if wallets come back.
        if (loginState && data.result != null && data.result.wallets != null && data.result.wallets.size() > 0) {
            hasWallet = true;
        }
        return hasWallet;
    }

    /**
     * 滚动时更新TitleView的透明度。
     */
    private void updateTitleAlpha(LinearLayoutManager layoutManager) {

        int pos = layoutManager.findFirstVisibleItemPosition();
        // Once the first visible item is past position 0, the header has scrolled away and the
        // title is drawn fully opaque.
        if (pos > 0) {
            applyTitleAlpha(1);
            return;
        }

        if (mTitleHeight < 1) {
            mTitleHeight = mTitleView.getHeight();
        }
        if (mHeaderHeight < 1) {
            mHeaderHeight = mAdapter.getHeaderHeight();
        }
        // If the adapter cannot report a header height yet, the title stays fully transparent.
        if (mHeaderHeight < 1) {
            applyTitleAlpha(0);
            return;
        }

        // Alpha is topPos/offset only while topPos is below half the offset, and 1 after that. For
        // example, with a header of 300 and a title of 100, offset is 200: topPos 60 gives 0.3,
        // and topPos 100 gives 1. If offset is 0, alpha is always 1.
        int topPos = Math.abs(layoutManager.findViewByPosition(pos).getTop());
        int offset = Math.abs(mHeaderHeight - mTitleHeight);
        float alpha = 1;
        if (topPos < offset / 2) {
            alpha = (float) topPos / (float) offset;
        }

        applyTitleAlpha(alpha);

    }

    private void applyTitleAlpha(float alpha) {
        try {
            // Above 0.7 the title shows the red back icon and its text. Otherwise it shows the
            // back_android icon and hides the text.
            if (alpha > 0.7) {
                showRedBackIcon();
            } else {
                showAndroidBackIcon();
            }

            if (alpha > 0.7) {
                mTitleView.setTitleName(getString(R.string.gitf_card_entrance_title));
            } else {
                mTitleView.hidenTitle();
            }


            // The shadow appears only at exactly full opacity.
            if (alpha == 1f) {
                mTitleView.setShadowVisible();
            } else {
                mTitleView.setShadowGone();
            }
            mTitleView.setAlpha(alpha);

        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void showKeyboard(EditText editText) {

        // Focus is requested first so the soft input has a target. Any failure from the input
        // service is only logged.
        editText.requestFocus();

        try {
            // InputMethodManager get keyboard service
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            inputManager.showSoftInput(editText, 0);

        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    public static interface RedeemCallback {
        public void onSuccess();

        public void onFail();
    }

}
