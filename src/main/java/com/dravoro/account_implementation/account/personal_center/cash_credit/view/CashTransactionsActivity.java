/*
 * Shows a paged list of cash transactions for one currency, passed in as an Intent extra, and
 * requests 10 records per page. initView reads the extras and sets up the list with its adapter,
 * initData requests the first page with the full-screen loading indicator, and bindEvent makes
 * each scroll-to-end request the next page without that indicator. mCurrentPage and mTotalCount
 * are shared by every request; the running total, compared with the server's total_count, decides
 * whether more pages can be loaded.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.api.CashCreditApi;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashTradeBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashTransactionAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.LoadMoreRecyclerView;

import java.util.List;

public class CashTransactionsActivity extends BaseActivity {
    public static final String WALLET_GUID = "currency";
    public static final String WALLET_COLOR = "wallet_color";

    private LoadMoreRecyclerView mRecyclerView;
    private DravoroTitleView mDravoroTitleView;

    private LoadIndicatorView mLoadIndicatorView;

    public String mCurrency;
    private String mWalletColor;

    public CashTransactionAdapter mAdapter;

    /**
     * Pages start at 1 and are sent as a string. The number only advances after a page that holds
     * trades, so a failed or empty response leaves it unchanged and the next load-more asks for
     * the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Running number of trades received over all pages. For example, with total_count 25 and pages
     * of 10, 10 and 5 it reaches 25, and loading more stops.
     */
    private int mTotalCount;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_cash_transaction);

        // getStringExtra returns null when the extra is missing, so launch through startActivity
        // below to have both values set.
        mCurrency = getIntent().getStringExtra(WALLET_GUID);
        mWalletColor = getIntent().getStringExtra(WALLET_COLOR);

        findView();
    }

    private void findView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
        mLoadIndicatorView = findViewById(R.id.load_indicator_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashTransactionAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        mRecyclerView.setOnLoadMoreListener(() -> loadData(false));
    }

    @Override
    public void initData() {
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        CashCreditApi api = HttpServiceCreator.create(CashCreditApi.class);
        api.getCashTransactionInfo(mCurrency, String.valueOf(mCurrentPage), 10).observe(this, new AbstractObserver<CashTradeBean>(getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull CashTradeBean bean) {
                mLoadIndicatorView.setLoadSuccessMode();
                // The adapter gets the page number before it is incremented below, so it receives
                // the number of the page that was just fetched.
                mAdapter.bindData(CashTransactionsActivity.this, bean, mWalletColor, mCurrentPage);

                List<CashTradeBean.TradeBean> trades = bean.result.trades;
                if (trades != null && trades.size() > 0) {
                    mCurrentPage++;
                    // Counts the trades of this page. An empty page adds nothing, so the total can
                    // stay below total_count and load-more stays available.
                    mTotalCount += bean.result.trades.size();
                }

                // 3: nothing more to load, 1: more pages available
                if (mTotalCount >= bean.result.total_count) {
                    mRecyclerView.setLoadMoreType(3);
                } else {
                    mRecyclerView.setLoadMoreType(1);
                }
            }

            @Override
            public boolean dealFailed(Resource<CashTradeBean> resource) {
                mLoadIndicatorView.setLoadFailedMode();
                // Unlike the not-logged-in and other-error paths, a plain failure also resets the
                // list's load-more state and then defers to the base observer.
                mRecyclerView.setLoadMoreType(2);
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<CashTradeBean> resource) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<CashTradeBean> resource) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }

            @Override
            public void dealLoading() {
                // showLoading is true only for the initial request from initData. Load-more
                // requests leave the indicator alone.
                if (showLoading) {
                    mLoadIndicatorView.setLoadingMode();
                }
            }
        });
    }

    /**
     * Builds the Intent with both extras that initView reads.
     */
    public static void startActivity(Context context, String currency, String walletMainColor) {
        Intent intent = new Intent(context, CashTransactionsActivity.class);
        intent.putExtra(CashTransactionsActivity.WALLET_GUID, currency);
        intent.putExtra(CashTransactionsActivity.WALLET_COLOR, walletMainColor);
        context.startActivity(intent);
    }
}
