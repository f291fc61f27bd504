/*
 * Displays a paged list of credits driven by a presenter that calls back through the view
 * interface methods, and each of those methods forwards to the adapter. initView creates the
 * views, the layout manager and the adapter. initData builds the presenter and asks for the first
 * page, and bindEvent wires up reloading and scroll paging. Every callback uses fields set in
 * initView and initData, so those two must run before any callback fires.
 */
package com.ralvonex.modules.credits.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.credits.model.bean.CreditsOnTheWayBean;
import com.ralvonex.modules.credits.view.adapter.CreditsAdapter;
import com.ralvonex.feature.credits.contract.CreditsOnTheWayView;
import com.ralvonex.feature.credits.presenter.CreditsOnTheWayPresenter;

import core.common.base.load.LoadIndicator;

public class CreditsOnTheWayActivity extends BaseActivity implements CreditsOnTheWayView {

    private LoadIndicatorView loadIndicator;
    private RecyclerView creditsList;
    private LinearLayoutManager layoutManager;
    private CreditsAdapter adapter;
    private CreditsOnTheWayPresenter presenter;

    @Override
    protected void bindEvent() {
        // The full-screen indicator's reload repeats the first-page query, not the next-page one.
        loadIndicator.setReloadListener(new LoadIndicatorView.LoadReloadListener() {
            @Override
            public void onReload() {
                presenter.queryCreditsOnTheWay();
            }
        });
        creditsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                int total = adapter.getItemCount();
                // This fires on every scroll callback while the last visible row is within the
                // final two positions, whether scrolling up or down; with 10 items, indexes 8 and
                // 9 qualify.
                if (lastVisibleIndex >= total - 2) {
                    // Posting moves the request out of the scroll callback, because RecyclerView
                    // rejects adapter changes made while it is scrolling or laying out.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.queryCreditsOnTheWayForNextPage();
                        }
                    });
                }
            }
        });
    }

    @Override
    @NonNull
    public LoadIndicator getIndicatorView() {
        return loadIndicator;
    }

    @Override
    protected void initData() {
        presenter = new CreditsOnTheWayPresenter(this);
        presenter.queryCreditsOnTheWay();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_credits_on_the_way);
        loadIndicator = findViewById(R.id.loading_indicator);
        creditsList = findViewById(R.id.credits_list);
        layoutManager = new LinearLayoutManager(this);
        creditsList.setLayoutManager(layoutManager);
        // A retry from inside the list asks for the next page again and leaves the rows already
        // shown in place.
        adapter = new CreditsAdapter(new CreditsAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.queryCreditsOnTheWayForNextPage();
            }
        });
        creditsList.setAdapter(adapter);
    }

    @Override
    public void removeLoading() {
        adapter.removeLoading();
    }

    @Override
    public void showCredits(CreditsOnTheWayBean.ResultBean credits, boolean isAppend) {
        if (isAppend) {
            // Halting any fling first stops further onScrolled calls, and so further page
            // requests, while the new rows are appended.
            creditsList.stopScroll();
            adapter.appendCredits(credits.credits);
        } else {
            // A non-append result replaces the adapter's contents, as on the first load or a full
            // reload.
            adapter.initData(credits.credits);
        }
    }

    @Override
    public void showLoadFailed() {
        adapter.showLoadFailed();
    }

    @Override
    public void showLoadNoMore() {
        adapter.showLoadNoMore();
    }

    @Override
    public void showLoading() {
        adapter.showLoading();
    }
}
