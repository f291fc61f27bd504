/*
 * Shows the user's top-up history a page at a time, ten records per request. loadData serves the
 * first load, the reload button and scroll-to-load-more alike, using mCurrentPage to pick the
 * page. After each success the running item count is compared with the total the server reports to
 * decide whether more pages remain, and the page number advances only then. A failure on the first
 * page switches to the full-page failed state, while a failure on a later page keeps the list and
 * changes only the load-more state.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.account_external.bean.TopUpHistoryBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.api.YsimCardApi;
import com.dravoro.account_implementation.account.personal_center.ysim.view.adapter.TopUpHistoryAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.LoadMoreRecyclerView;

public class TopUpHistoryActivity extends BaseActivity {
    /**
     * One-based page number sent to the server; it is not advanced after a failure, so the next
     * load-more or reload asks for the same page again.
     */
    private int mCurrentPage = 1;
    private DravoroTitleView mDravoroTitleView;
    private LoadMoreRecyclerView mRecyclerView;
    private LoadIndicatorView mLoadIndicatorView;
    public TopUpHistoryAdapter mAdapter;
    /**
     * Running total of history records received across successful pages, compared with mTotalCount
     * to decide when loading stops.
     */
    public int mCurrentCount;
    public int mTotalCount;

    private void findView() {
        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_view);
        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
        mLoadIndicatorView = findViewById(R.id.load_indicator_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopUpHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public String getGaScreenName() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_top_up_history);
        findView();
    }

    @Override
    public void bindEvent() {
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {

        // The page size is sent as the string "10" together with the current page number.
        HttpServiceCreator.create(YsimCardApi.class)
                .getSimCardTopUpInfo(String.valueOf(mCurrentPage), "10")
                .observe(this, new AbstractObserver<TopUpHistoryBean>(getNetworkErrorView()) {

                    @Override
                    public void dealSuccess(@NonNull TopUpHistoryBean bean) {
                        super.dealSuccess(bean);
                        // The adapter receives each page's bean on success; the counters below
                        // then decide the load-more state.
                        mAdapter.bindData(TopUpHistoryActivity.this, bean);

                        // With a count of 25 and pages of 10, 10 and 5 records, the running count
                        // reaches 10 and 20 with the page advancing to 2 and 3, then 25 reaches
                        // the total, so type 3 is set and the page stays at 3.
                        mTotalCount = bean.result.count;
                        mCurrentCount += bean.result.history.size();
                        if (mCurrentCount >= mTotalCount) {
                            // Type 3 is set once every record is received, type 1 while more
                            // remain, and type 2 when a later page fails.
                            mRecyclerView.setLoadMoreType(3);
                        } else {
                            mRecyclerView.setLoadMoreType(1);
                            mCurrentPage++;
                        }
                        mLoadIndicatorView.setLoadSuccessMode();
                    }

                    @Override
                    public void dealLoading() {
                        // Runs for every request, including load-more, so the full-page loading
                        // mode appears on each page fetch until success or failure resets it.
                        mLoadIndicatorView.setLoadingMode();
                    }


                    @Override
                    public boolean dealFailed(Resource<TopUpHistoryBean> resource) {
                        super.dealFailed(resource);
                        // The first page has nothing on screen to keep, so the failed mode with
                        // its reload listener is shown; for a later page the list stays visible
                        // and only the load-more footer changes.
                        if (mCurrentPage == 1) {
                            mLoadIndicatorView.setLoadFailedMode();
                        } else {
                            mLoadIndicatorView.setLoadSuccessMode();
                            mRecyclerView.setLoadMoreType(2);
                        }
                        return false;
                    }

                    @Override
                    public boolean dealOtherError(Resource<TopUpHistoryBean> resource) {
                        super.dealOtherError(resource);
                        // Same split as a failed request: full-page failure on the first page,
                        // otherwise load-more type 2 with the list kept.
                        if (mCurrentPage == 1) {
                            mLoadIndicatorView.setLoadFailedMode();
                        } else {
                            mLoadIndicatorView.setLoadSuccessMode();
                            mRecyclerView.setLoadMoreType(2);
                        }
                        return false;
                    }
                });
    }
}
