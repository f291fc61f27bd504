/*
 * Runs the cash credit (gift card) page: it loads wallet info through CashCreditApi and hands the
 * result to CashCreditAdapter, which binds either a wallet layout or a no-wallet layout. Only in
 * the no-wallet layout does scrolling fade the title bar in; the wallet layout gets a fixed opaque
 * title. The adapter calls back into onRedeem and onBuy, and both ask for login first when needed;
 * redeem goes through GiftCardRedeemDialog, posts the code, then refreshes the wallet. A load type
 * string tells each load whether its progress shows on the full-page indicator or only ends in
 * dismissMdProgressDialog.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.api.CashCreditApi;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashRedeemBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.ExchangeCashBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.interfaces.KPageRouter;

/**
 * 钱包页面（cash credit页面）。
 */
@KPageRouter(pageUrl = "dravoro-native://account/giftcard")
public class CashCreditActivity extends BaseActivity implements CashCreditAdapter.RedeemListener, CashCreditAdapter.BuyListener {

    /**
     * Load type for the first load and for retries; its callbacks drive the full-page loading,
     * error and failed states.
     */
    private static final String INDICATOR = "indicator";
    /**
     * Load type for the refresh after a successful redeem; its callbacks leave the indicator alone
     * and only call dismissMdProgressDialog.
     */
    private static final String MD_DIALOG = "md_dialog";
    /**
     * Saved by onBuy so the login callback can still open the same link once sign-in succeeds.
     */
    public String mBuyNowLink;
    private static final String TAG = "CashCreditActivity";
    /**
     * Runs the delayed keyboard task for the redeem dialog; onDestroy clears it so the task cannot
     * fire after the activity is gone.
     */
    private Handler mHandler = new Handler();
    private RecyclerView mRecyclerView;
    private CashCreditAdapter mAdapter;
    private LoadIndicatorView mLoadIndicatorView;
    /**
     * Most recent redeem dialog, replaced on each showRedeemDialog call; the redeem callbacks
     * report success or failure to it only when it is not null.
     */
    private GiftCardRedeemDialog mDialog;
    /**
     * Set to true once a load returns wallets, after which the scroll listener stops changing the
     * title; no line here sets it back to false.
     */
    private boolean hasWallet = false;
    /**
     * Cached view heights, where -1 means not measured yet; changetitleByScroll reads them again
     * while they are below 1.
     */
    private int mHeaderHeight = -1, mTitleHeight = -1;
    private DravoroTitleView mTitleView;

    /**
     * Must run after setContentView because it looks the views up; the adapter starts empty and
     * loadData fills it.
     */
    private void findView() {
        mRecyclerView = findViewById(R.id.crash_credit_recycler_view);
        mLoadIndicatorView = findViewById(R.id.crash_credit_loading_indicator_view);
        mTitleView = findViewById(R.id.crash_credit_title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashCreditAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 判断是否拥有钱包
     */
    private boolean hasWallet(CashWalletBean bean) {
        // Result is true only for a logged-in user with a non-null, non-empty wallets list; a null
        // result or list, or being logged out, gives false and leads to the no-wallet layout.
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn() && bean.result != null && bean.result.wallets != null
                && bean.result.wallets.size() > 0) {
            return true;
        } else return false;
    }

    /**
     * Maps alpha to the title's look: above 0.7 it shows the red back icon and the title name,
     * otherwise the white icon and a hidden title, and the shadow shows only at exactly 1.0. For
     * example, 0.5 gives the white icon, no title, no shadow and a half-transparent view.
     * Exceptions are logged so a title error cannot break scrolling.
     */
    private void initTitle(float alpha) {
        try {
            //alpha > 0.7f时，返回图标为红色并显示标题，否则图标为白色并隐藏标题
            if (alpha > 0.7f) {
                initTitleIconRed();
            } else {
                initTitleIconWhite();
            }
            if (alpha > 0.7f) {
                mTitleView.setTitleName(getString(R.string.gitf_card_entrance_title));
            } else {
                mTitleView.hidenTitle();
            }
            if (alpha == 1.0f) {
                mTitleView.setShadowVisible();
            } else {
                mTitleView.setShadowGone();
            }
            mTitleView.setAlpha(alpha);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void initTitleIconRed() {
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    private void initTitleIconWhite() {
        mTitleView.setLeftImg(R.drawable.back_android);
    }

    /**
     * Works out the title alpha from the scroll position. Once any row after the first is at the
     * top, the title is opaque. Otherwise alpha is the header's scrolled distance divided by leng,
     * the gap between header and title heights. For example, header 600 and title 150 give leng
     * 450, so a scroll of 100 gives 100/450 ≈ 0.22, and from 225 (leng/2) on it jumps to 1. Values
     * from 0.5 up to 1 therefore never occur, and the red icon appears only at 1. When leng is 0
     * the comparison fails and alpha is 1, so no division by zero happens.
     */
    private void changetitleByScroll(LinearLayoutManager layoutManager) {
        int firstVisiablePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiablePosition > 0) {
            initTitle(1);
            return;
        }
        if (mTitleHeight < 1) {
            mTitleHeight = mTitleView.getHeight();
        }
        if (mHeaderHeight < 1) {
            mHeaderHeight = mAdapter.getHeaderHeight();
        }
        // Until the adapter reports a positive header height, the title stays fully transparent.
        if (mHeaderHeight < 1) {
            initTitle(0);
            return;
        }
        View firstVisibleView = layoutManager.findViewByPosition(firstVisiablePosition);
        // The header's top goes negative as it scrolls up, so its absolute value is the distance
        // scrolled.
        int alphaDis = Math.abs(firstVisibleView.getTop());
        int leng = Math.abs(mHeaderHeight - mTitleHeight);
        float alpha = Math.abs(alphaDis < leng / 2 ? (float) alphaDis / leng : 1);
        initTitle(alpha);
    }

    /**
     * The scroll listener fades the title only while no wallet has loaded; the reload listener
     * retries with the indicator load type so the full-page states show again.
     */
    @Override
    public void bindEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasWallet) {
                    changetitleByScroll((LinearLayoutManager) recyclerView.getLayoutManager());
                }
            }
        });
        mLoadIndicatorView.setReloadListener(() -> loadData(INDICATOR));
    }

    @Override
    public String getGaScreenName() {
        return "Gift Card Screen";
    }

    @Override
    public void initData() {
        // The first load uses the indicator type so the whole page shows loading, error or failed
        // states.
        loadData(INDICATOR);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before findView looks up its views.
        setContentView(R.layout.activity_cash_credit);
        findView();
    }

    /**
     * When logged in, opens the link in a web view right away. Otherwise it asks for login first;
     * on success it reloads the wallet and opens the saved mBuyNowLink through the two-argument
     * startWebViewPage, while cancelling leaves the page unchanged.
     */
    @Override
    public void onBuy(String targetUrl) {
        mBuyNowLink = targetUrl;
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn()) {
            KRouter.get().getService(IWebViewService.class, "WebViewService").startWebViewPage(this, targetUrl, false);
        } else {
            accountService.jumpLoginForResultNew(this, true, false, true, new LoginActionCallback() {
                @Override
                public void onSuccess() {
                    loadData(INDICATOR);
                    KRouter.get().getService(IWebViewService.class, "WebViewService").startWebViewPage(getContext(), mBuyNowLink);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, including a delayed keyboard
        // show.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRedeem() {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn()) {
            showRedeemDialog();
        } else {
            accountService.jumpLoginForResultNew(this, true, false, true, new LoginActionCallback() {
                @Override
                public void onSuccess() {
                    loadData(INDICATOR);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Each call sends a new wallet request and observes it with this activity as lifecycle owner.
     * On success the response picks the adapter layout; loadType picks whether the indicator or
     * the progress dialog reflects the outcome.
     */
    private void loadData(String loadType) {
        HttpServiceCreator.create(CashCreditApi.class).getCashWalletInfo()
                .observe(this, new AbstractObserver<CashWalletBean>(getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull CashWalletBean bean) {
                        if (hasWallet(bean)) {
                            // The flag and the fixed title are set before the adapter binds the
                            // wallet layout. Otherwise the no-wallet layout receives the same
                            // result, which may be null.
                            hasWallet = true;
                            resetTitle();
                            mAdapter.addCashWallet(CashCreditActivity.this, bean.result, CashCreditActivity.this, CashCreditActivity.this);
                        } else
                            mAdapter.bindNoWalletData(CashCreditActivity.this, bean.result, CashCreditActivity.this, CashCreditActivity.this);
                        if (TextUtils.equals(loadType, INDICATOR)) {
                            mLoadIndicatorView.setLoadSuccessMode();
                        } else {
                            dismissMdProgressDialog();
                        }
                    }

                    @Override
                    public boolean dealOtherError(Resource<CashWalletBean> resource) {
                        if (TextUtils.equals(loadType, INDICATOR)) {
                            mLoadIndicatorView.setErrorCodeMode();
                        } else {
                            dismissMdProgressDialog();
                        }
                        // Returns false, unlike redeem's dealOtherError, which shows its own toast
                        // and returns true.
                        return false;
                    }

                    @Override
                    public void dealLoading() {
                        // Only indicator loads show a loading state; the refresh after redeem
                        // changes nothing here.
                        if (TextUtils.equals(loadType, INDICATOR)) {
                            mLoadIndicatorView.setLoadingMode();
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<CashWalletBean> resource) {
                        if (TextUtils.equals(loadType, INDICATOR)) {
                            // An indicator load shows the failed mode, which the user can retry
                            // through the reload listener; the base handling still runs through
                            // super.
                            mLoadIndicatorView.setLoadFailedMode();
                        } else {
                            dismissMdProgressDialog();
                        }
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<CashWalletBean> resource) {
                        // Returns false without changing any view, so this observer adds no
                        // handling of its own for a not-logged-in response.
                        return false;
                    }
                });
    }

    /**
     * Sends the dialog's code together with the current time in milliseconds. Success dismisses
     * the dialog, refreshes the wallet with MD_DIALOG so the page is not reset to the indicator,
     * hides the keyboard, shows a toast and logs an event. Every failure path tells the dialog
     * onFail and logs "Redeem Failed" with the error code.
     */
    private void redeem(String code) {
        CashRedeemBean redeemBean = new CashRedeemBean();
        redeemBean.cash_credit_code = code;
        redeemBean.time = System.currentTimeMillis();
        HttpServiceCreator.create(CashCreditApi.class).cashExchange(redeemBean)
                .observe(this, new AbstractObserver<ExchangeCashBean>(getNetworkErrorView()) {

                    @Override
                    public void dealSuccess(@NonNull ExchangeCashBean bean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog.onSuccess();
                        }
                        loadData(MD_DIALOG);
                        // Hides the keyboard whether or not it is still open from the redeem
                        // dialog.
                        turnOffSoftInput(CashCreditActivity.this);
                        Toast.makeText(CashCreditActivity.this, CashCreditActivity.this.getString(R.string.redeem_successful_gift_card_hint), Toast.LENGTH_LONG).show();
                        GTMUtils.pushEvent("Gift Card Screen", "Redeem Successfully");
                    }

                    @Override
                    public boolean dealFailed(Resource<ExchangeCashBean> resource) {
                        if (mDialog != null) {
                            mDialog.onFail();
                        }
                        GTMUtils.pushEvent("Gift Card Screen", "Redeem Failed", resource.getErrorCode());
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ExchangeCashBean> resource) {
                        if (mDialog != null) {
                            mDialog.onFail();
                        }
                        GTMUtils.pushEvent("Gift Card Screen", "Redeem Failed", resource.getErrorCode());
                        return false;
                    }

                    @Override
                    public boolean dealOtherError(Resource<ExchangeCashBean> resource) {
                        // Shows the server message followed by the formatted error code string
                        // before notifying the dialog.
                        Toast.makeText(CashCreditActivity.this, resource.getErrorMessage() + "  " + CashCreditActivity.this.getResources().getString(R.string.common_error_code, resource.getErrorCode()), Toast.LENGTH_LONG).show();
                        if (mDialog != null) {
                            mDialog.onFail();
                        }
                        GTMUtils.pushEvent("Gift Card Screen", "Redeem Failed", resource.getErrorCode());
                        return true;
                    }
                });
    }


    /**
     * Gives the wallet layout the look that initTitle(1) gives, but fixed: the list is pushed
     * below the title, which is opaque with its shadow, name and red back icon. This holds because
     * the scroll listener stops calling initTitle once hasWallet is true.
     */
    private void resetTitle() {
        setTitleNormal();
        mTitleView.setAlpha(1.0f);
        mTitleView.setShadowVisible();
        mTitleView.setTitleName(getString(R.string.gitf_card_entrance_title));
        initTitleIconRed();
    }

    private void setTitleNormal() {
        // The cast expects the RecyclerView's parent to be a ConstraintLayout; 56 dp is converted
        // to pixels for the top margin.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = CommonUtil.dip2px(this, 56);
        mRecyclerView.setLayoutParams(params);
    }

    private void showKeyBoard(EditText editText) {
        // Focus comes first so the input method has this field as its target; errors from the
        // service are logged.
        editText.requestFocus();
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                    showSoftInput(editText, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

    }

    /**
     * Builds a new dialog on each call. The listener sends the entered code to redeem() and shows
     * the keyboard 200 ms after the dialog appears, posting through mHandler, which onDestroy
     * clears.
     */
    private void showRedeemDialog() {
        mDialog = new GiftCardRedeemDialog(this);
        mDialog.setListener(new GiftCardRedeemDialog.Listener() {
            @Override
            public void onRedeem(String code) {
                GTMUtils.pushEvent("Gift Card Screen", "Redeem Button Clicked");
                redeem(code);
            }

            @Override
            public void onShowDialog(EditText editText) {
                mHandler.postDelayed(() -> showKeyBoard(editText), 200);
            }
        });
        mDialog.show();
    }

    /**
     * Hides the keyboard using the window token of the activity's decor view; a context that is
     * not an Activity, or a null input manager, leaves it unchanged.
     */
    public static void turnOffSoftInput(Context context) {
        InputMethodManager ims = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ims != null && context instanceof Activity) {
            // 隐藏软键盘
            ims.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * A success/failure callback pair nested as CashCreditActivity.RedeemListener, separate from
     * CashCreditAdapter.RedeemListener, which this activity implements.
     */
    public interface RedeemListener {
        void onSuccess();

        void onFail();
    }
}
