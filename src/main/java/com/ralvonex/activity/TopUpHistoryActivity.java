/*
 * Shows the SIM top-up history as a paged list, ten records per request, and loads the next page
 * when the list asks for more. The count received so far is compared with the server total to
 * decide whether another page exists.
 */
package com.ralvonex.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.adapter.topUpHistory.TopUpHistoryAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.TopUpHistoryBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class TopUpHistoryActivity extends BaseActivity {

  /**
   * Records received across all pages and the server's total count; compared after each page
   * arrives.
   */
  public int mCurrentCount;
  public int mTotalCount;
  private LoadMoreRecyclerView recyclerView;
  private LoadIndicatorView loadIndicatorView;
  /**
   * Page to request next; it advances only after a successful page, so a retry repeats the failed
   * page.
   */
  private int currentPage = 1;
  public TopUpHistoryAdapter mAdapter;

  private void setupViews() {
    recyclerView = findViewById(R.id.recycler_view);
    DravoroTitleView dravoroTitleView = findViewById(R.id.dravoroTitleView);
    loadIndicatorView = findViewById(R.id.load_indicator_view);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new TopUpHistoryAdapter();
    recyclerView.setAdapter(mAdapter);
  }

  private void loadData() {
    loadIndicatorView.setLoadingMode();
    RequestParams param = new RequestParams();
    param.addQueryStringParameter("page", currentPage + "");
    param.addQueryStringParameter("limit", "10");

    HttpClient.get(HMApi.getSimcardTopUpUrl(), param, new JsonCallback<TopUpHistoryBean>(TopUpHistoryBean.class, this) {
      @Override
      protected void onSuccess(TopUpHistoryBean simCardHistoryBean) {
        mAdapter.bindData(TopUpHistoryActivity.this, simCardHistoryBean);

        // Example with a total of 25: two pages of 10 give 20, so page 3 is next and type 1 is
        // set. Page 3 adds 5 to reach 25, so type 3 is set and the page stays 3.
        mTotalCount = simCardHistoryBean.result.count;
        mCurrentCount += simCardHistoryBean.result.history.size();
        if (mCurrentCount >= mTotalCount) {
          recyclerView.setLoadMoreType(3);
        } else {
          recyclerView.setLoadMoreType(1);
          currentPage++;
        }
        loadIndicatorView.setLoadSuccessMode();
      }

      @Override
      protected void onFailed(HttpException error, String msg) {
        // A first-page failure replaces the screen with the failure view. A later failure keeps
        // the loaded rows and sets load-more type 2 instead.
        if (currentPage == 1) {
          loadIndicatorView.setLoadFailedMode();
        } else {
          loadIndicatorView.setLoadSuccessMode();
          recyclerView.setLoadMoreType(2);
        }
      }

      @Override
      protected boolean onNologinError(DravoroBaseBean.Error errorCode) {
        return false;
      }

      @Override
      protected boolean onOtherError(DravoroBaseBean.Error errorCode) {
        if (currentPage == 1) {
          loadIndicatorView.setLoadFailedMode();
        } else {
          loadIndicatorView.setLoadSuccessMode();
          recyclerView.setLoadMoreType(2);
        }

        return false;
      }
    });
  }

  @Override
  protected void bindEvent() {

    // The reload button and the load-more trigger both call loadData, which requests currentPage.
    loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
      @Override
      public void onReload() {
        loadData();
      }
    });

    recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadData();
      }
    });
  }

  @Override
  protected void initData() {
    loadData();
  }

  @Override
  protected void initView() {
    setContentView(R.layout.activity_top_up_history);
    setupViews();
  }

  @Override protected String getGaScreenName() {
    return null;
  }
}
