/*
 * Shows the credits still on the way as a paged list on a screen of its own. initData creates the
 * presenter and queries the first page, and the presenter then calls showCredits and the
 * footer-state methods, which forward to the adapter. Scrolling within two rows of the end, or
 * tapping the footer's retry, requests the next page. The page-level indicator's reload starts
 * again from the first page. Unlike the history page, this screen has no empty view and updates no
 * cached balance.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.credits.contract.CreditsOnTheWayContract;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.account_implementation.account.personal_center.credits.presenter.CreditsOnTheWayPresenterImpl;
import com.dravoro.account_implementation.account.personal_center.credits.view.adapter.CreditsOnTheWayAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;

public class CreditsOnTheWayActivity extends BaseActivity implements CreditsOnTheWayContract.IView {

    private LoadIndicatorView mLoadIndicatorView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CreditsOnTheWayAdapter mAdapter;
    /**
     * Created in initData. The listeners and adapter callback read it only when they fire.
     */
    private CreditsOnTheWayPresenterImpl mPresenter;

    @Override
    public void bindEvent() {
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mPresenter.queryCreditsOnTheWay();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 items, the request is triggered once index 8 is visible.
                // Posting it keeps adapter changes out of the scroll callback, and it may be
                // posted on each scroll event while the condition holds.
                if (lastVisibleItemPosition >= mAdapter.getItemCount() - 2) {
                    // Near the end of the list: load the next page
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.queryCreditsOnTheWayForNextPage();
                        }
                    });
                }
            }
        });
    }

    @NonNull
    @Override
    public IIndicatorView getIndicatorView() {
        return mLoadIndicatorView;
    }

    @Override
    public void initData() {
        mPresenter = new CreditsOnTheWayPresenterImpl(this);
        mPresenter.queryCreditsOnTheWay();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_credits_on_the_way);
        mLoadIndicatorView = findViewById(R.id.loading_indicator);
        mRecyclerView = findViewById(R.id.credits_list);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CreditsOnTheWayAdapter(new CreditsOnTheWayAdapter.OnCallback() {
            @Override
            public void onReload() {
                // Footer retry asks only for the next page, not the first.
                mPresenter.queryCreditsOnTheWayForNextPage();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void removeLoading() {
        mAdapter.removeLoading();
    }

    @Override
    public void showCredits(CreditsOnTheWayBean.ResultBean data, boolean isLoadMore) {
        // A next page is appended after stopping any fling. A first page replaces every row,
        // footer included, through initData.
        if (isLoadMore) {
            mRecyclerView.stopScroll();
            mAdapter.appendCredits(data.credits);
        } else {
            mAdapter.initData(data.credits);
        }
    }

    @Override
    public void showLoadFailed() {
        mAdapter.showLoadFailed();
    }

    @Override
    public void showLoadNoMore() {
        mAdapter.showLoadNoMore();
    }

    @Override
    public void showLoading() {
        mAdapter.showLoading();
    }
}
