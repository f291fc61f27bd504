/*
 * Lists the transactions of one cash wallet page by page. startActivity puts the wallet guid and
 * colour into the intent, and initView reads them back. loadTrades(true) fetches the first page
 * with the full-page indicator, and each load-more event calls loadTrades(false) for the next
 * page. mPage and mLoadedCount advance only when a page brings trades, and are compared with the
 * server's total to set the list's load-more state.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.adapter.cashTransaction.CashTransactionAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.CashTradeBean;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.net.HMApi;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 交易记录页
 */
public class CashTransactionsActivity extends BaseActivity {

    /**
     * The value "currency" matches the literal key used in startActivity and initView, so either
     * form reads the same extra.
     */
    public static final String WALLET_GUID = "currency";
    public static final String WALLET_COLOR = "wallet_color";
    private LoadMoreRecyclerView mLoadMoreRecyclerView;
    private LoadIndicatorView mLoadIndicatorView;

    public String mCurrency;
    private String mWalletColor;
    private int mPage = 1;
    /**
     * Running count of trades received so far, compared with total_count to detect the last page.
     */
    private int mLoadedCount;
    public CashTransactionAdapter mAdapter;


    private void initViews() {
        mLoadMoreRecyclerView = findViewById(R.id.recycler_view);
        DravoroTitleView mDravoroTitleView = findViewById(R.id.dravoroTitleView);
        mLoadIndicatorView = findViewById(R.id.load_indicator_view);


        mLoadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashTransactionAdapter();
        mLoadMoreRecyclerView.setAdapter(mAdapter);

    }


    /**
     *
     * @param context 上下文
     * @param cash_wallet 钱包唯一编号
     * @param wallet_color 钱包颜色
     */
    public static void startActivity(Context context, String cash_wallet, String wallet_color) {
        Intent intent = new Intent(context, CashTransactionsActivity.class);
        intent.putExtra("currency", cash_wallet);//获取指定钱包的交易信息
        intent.putExtra(WALLET_COLOR, wallet_color);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mLoadMoreRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadTrades(false);
            }
        });
    }

    @Override
    protected void initData() {
        loadTrades(true);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cash_transaction);
        mCurrency = getIntent().getStringExtra("currency");
        mWalletColor = getIntent().getStringExtra(WALLET_COLOR);
        initViews();
    }


    private void loadTrades(boolean showIndicator) {

        if (showIndicator) {
            mLoadIndicatorView.setLoadingMode();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("wallet_guid", mCurrency);
        params.addQueryStringParameter("page", "" + mPage);
        // Pages hold 10 trades each, and mPage starts at 1.
        params.addQueryStringParameter("page_size", "10");

        HttpClient.get(HMApi.getCashTransactionUrl(), params, new JsonCallback<CashTradeBean>(CashTradeBean.class, this) {
            @Override
            protected void onSuccess(CashTradeBean data) {

                mLoadIndicatorView.setLoadSuccessMode();
                // The adapter receives mPage before it is incremented, which is the number of the
                // page just fetched.
                mAdapter.bindData(CashTransactionsActivity.this, data, mWalletColor, mPage);

                List<CashTradeBean.TradeBean> list = data.result.trades;
                // An empty page leaves mPage unchanged, so the next load-more asks for the same
                // page again.
                if (list != null && list.size() > 0) {
                    mPage += 1;
                    mLoadedCount += data.result.trades.size();
                }

                // For example, with total_count 25, pages 1 and 2 bring 20 trades and set type 1.
                // Page 3 brings 5, so 25 ≥ 25 sets type 3. A network failure sets type 2.
                if (mLoadedCount >= data.result.total_count) {
                    mLoadMoreRecyclerView.setLoadMoreType(3);
                } else {
                    mLoadMoreRecyclerView.setLoadMoreType(1);
                }

            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                mLoadIndicatorView.setLoadFailedMode();
                mLoadMoreRecyclerView.setLoadMoreType(2);

            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // No-login and other server errors only mark the indicator as failed and leave the
                // load-more state unchanged.
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }


            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;

            }
        });

    }


}
