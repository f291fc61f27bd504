/*
 * Shared base for the three review list tabs. It inflates the list layout, wires a
 * MyReviewPresenter to itself, and leaves all loading, paging and refresh decisions to that
 * presenter. The presenter calls back through the MyReviewContract.View methods to show data,
 * empty pages and indicator states. Subclasses only pick the list type through getType and may
 * extend bindReviewData. Pull-to-refresh, load-more, reload and a local broadcast all lead into
 * the presenter, and onDestroy removes the broadcast registration and any pending handler posts.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.myReview.MyReviewListAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.bean.ReviewBaseBean;
import com.dravoro.widget.LoadMoreRecyclerView;
public abstract class MyReviewBaseFragment extends BaseFragment implements MyReviewContract.View {
    protected LoadIndicatorView mLoadIndicatorView;
    protected MyReviewListAdapter mAdapter;
    private TextView mCreditRuleClick;
    protected LoadMoreRecyclerView mRecyclerView;
    protected LinearLayout mEmptyReviewLayout;
    private MyReviewPresenter mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Main-thread handler used to delay hiding the refresh spinner; its posts are cleared in
     * onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Optional pool supplied by the creator of the fragment; stays null unless setRecycledViewPool
     * is called.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;
    public static final String FRAGMENT_TYPE_ALL = "fragment_type_all";
    public static final String FRAGMENT_TYPE_PENDING="fragment_type_pending";
    public static final String FRAGMENT_TYPE_REVIEWED="fragment_type_reviewed";
    public final static String MY_REVIEW_LIST_REFRESH_ACTION = "my_review_list_refresh_action";
    public RefreshReceiver mRefreshReceiver;
    /**
     * Any screen can call this to ask open review lists to reload. Only receivers registered in
     * initData see it, and only the all and pending types act on it.
     */
    public static void refresh(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MY_REVIEW_LIST_REFRESH_ACTION));
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_review_base,null);
        findView(view);
        // The presenter is created here, so initData, initEvent and the receiver rely on initView
        // having run before them.
        mPresenter = new MyReviewPresenter(this);
        return view;
    }
    private void findView(View view){
        mRecyclerView=(LoadMoreRecyclerView) view.findViewById(R.id.recycler_view);
        mEmptyReviewLayout = (LinearLayout) view.findViewById(R.id.empty_review_layout);
        mLoadIndicatorView = (LoadIndicatorView) view.findViewById(R.id.load_indicator_view);
        mCreditRuleClick = (TextView) view.findViewById(R.id.credit_rule_click);
        mSwipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }
    /**
     * Returns this so it can be chained after construction. It must be called before initData,
     * because the pool is applied to the RecyclerView only there.
     */
    public MyReviewBaseFragment setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        mRecycledViewPool=recycledViewPool;
        return this;
    }
    @Override
    protected void initData() {
        mRefreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mRefreshReceiver,new IntentFilter(MY_REVIEW_LIST_REFRESH_ACTION));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mRecycledViewPool != null) {
            mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        }
        mAdapter = new MyReviewListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The first call requests page 1, because the presenter's page counter starts at 1.
        mPresenter.loadData();
    }
    @Override
    protected void initEvent() {
        // Reaching the end of the list asks the presenter for its next page; the presenter itself
        // stops once the last known page is loaded.
        mRecyclerView.setOnLoadMoreListener( new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadData();
            }
        } );
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mPresenter.loadData();
            }
        });
        mCreditRuleClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showCreditRuleDialog();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }
        });
    }
    @Override
    protected String getGaScreenName() {
        return null;
    }
    @Override
    public String getFragmentType(){
        return getType();
    }
    protected abstract String getType();
    @Override
    public void setEmptyPage(){
        mEmptyReviewLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
    public void loadIndicator(int mode){
        mLoadIndicatorView.setLoadMode(mode);
    }
    @Override
    public void bindReviewData( ReviewBaseBean ticketReviewResultBean , int page , boolean isLastPage){
        if (ticketReviewResultBean.result.ticket_review_list != null && ticketReviewResultBean.result.ticket_review_list.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.bindData(ticketReviewResultBean.result.ticket_review_list, getContext(), isLastPage, mRecycledViewPool,page);
        }
    }
    @Override
    public void setRecyclerLoadingType(int type){
        mRecyclerView.setLoadMoreType(type);
    }

    /**
     * The fragment serves as its own network error view and lifecycle owner, so the presenter's
     * observers stop receiving results once the fragment's lifecycle ends.
     */
    @Override
    public INetworkErrorView getINetWorkView() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
    @Override
    public void swipeRefresh(final boolean bol){
        if (!bol){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(bol);
                }
            },500);
        }else {
            mSwipeRefreshLayout.setRefreshing(bol);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed hide so it cannot run against the views of a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null);
        if (mRefreshReceiver!=null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRefreshReceiver);
        }
    }
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reviewed lists ignore the broadcast; all and pending lists restart from page 1
            // through refreshData.
            if (TextUtils.equals(getType(),FRAGMENT_TYPE_ALL)||TextUtils.equals(getType(),FRAGMENT_TYPE_PENDING)){
                if (mPresenter!=null){
                    mPresenter.refreshData();
                }

            }

        }
    }
}
