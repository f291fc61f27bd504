/*
 * Turns scroll stops into paging callbacks for a RefreshListener: reaching the last row asks once
 * for the next page until the owner calls hideFooterView, other stops past the third row report
 * onLoading, and stops at the top ask for a refresh.
 */
package com.ralvonex.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dravoro.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener{

	private View footerView;
	/**
	 * True from a load-more request until hideFooterView or hideFooterView1 resets it, so repeated
	 * stops at the bottom send one request.
	 */
	private boolean isLoadingMore=false;
	
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooterView();
		setOnScrollListener(this);
	}

	private void initFooterView() {
		footerView = View.inflate(getContext(), R.layout.listview_footer, null);
		addFooterView(footerView);
		footerView.setVisibility(View.GONE);
	}

	public void hideFooterView(){
		isLoadingMore = false;
	}
	
	public void hideFooterView1(){
		isLoadingMore = false;
	}
	
	/**
	 * getCount includes the footer, so with 10 data rows the count is 11 and the bottom branch
	 * runs when position 10 is visible.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// 1.滑动空闲，滑动惯性
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)&& getLastVisiblePosition() == getCount() - 1) {
			// 2.当前是否显示了最后一条数据
			if (!isLoadingMore) {
				// 3.当前是否不在加载更多
				isLoadingMore = true;
				// 滚动到最后一条
				setSelection(getCount() - 1);
				// 4.请求加载下一页
				if (refreshListener != null) {
					refreshListener.onLoadingMore();
				}
			}
		}else if(((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING ) && getLastVisiblePosition()>=2)){
			// Reached only when the last row is not showing.
			if(refreshListener != null){
				refreshListener.onLoading();
			}
		}
		// 判断当前显示是否有顶部
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) && getFirstVisiblePosition() == 0 ) {
			// Checked apart from the branches above, so a short list showing both ends can fire
			// load-more and refresh in one call.
			if (refreshListener != null) {
			
				refreshListener.onPullDownRefresh();
			}
		}

	}

	private RefreshListener refreshListener;

	// 设置刷新监听
		public void setOnRefreshListener(RefreshListener onRefreshListener) {
			this.refreshListener = onRefreshListener;
		}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
