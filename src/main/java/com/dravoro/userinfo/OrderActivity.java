/*
 * Shows the signed-in user's orders one page at a time. initView inflates the layout, sets fonts
 * and the first page number, and turns on loading when the list is scrolled to the bottom.
 * initData fetches the first page with a progress dialog. onPullUpToRefresh fetches later pages
 * through initNewData while the last reply reports more pages. processData appends each page to
 * listorders, advances page, and finishes the activity on an unparseable or unsuccessful reply.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.OrdersListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.OrdersBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.pullrefreshview.PullToRefreshBase;
import com.dravoro.view.pullrefreshview.PullToRefreshBase.OnRefreshListener;
import com.dravoro.view.pullrefreshview.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

	private Context ct;
	private PullToRefreshListView order_lv;
	private ImageView order_noneiv;
	private TextView order_nonetv;
	/**
	 * Collects the orders from every page loaded so far. The adapter is given this same list, so
	 * addAll followed by notifyDataSetChanged shows new pages.
	 */
	private List<OrdersBean.Orders> listorders = new ArrayList<OrdersBean.Orders>();// 订单信息
	private OrdersListViewAdapter adapter;
	/**
	 * The last parsed page. onPullUpToRefresh reads its total_page and current_page to decide
	 * whether to load more.
	 */
	private OrdersBean ob;

	private String token;
	/**
	 * The page number placed in the request URL. processData advances it to current_page + 1 while
	 * more pages remain.
	 */
	private String page;
	private int pagenum;

	// 字体
	private Typeface tf;
	private Typeface tf65;

	@Override
	public void initView() {
		this.ct = this;
		this.setContentView(R.layout.order_activity);
		
		Activity act=(Activity)this.ct;
		//中英字体
		this.tf = Typeface.createFromAsset(act.getAssets(),
				"HYQiHei-45S.otf");
		this.tf65= Typeface.createFromAsset(act.getAssets(),
				"HYQiHei-65S.otf");

		this.order_lv = (PullToRefreshListView) this
				.findViewById(R.id.order_lv);
		this.order_noneiv = (ImageView) this
				.findViewById(R.id.order_noneiv);
		this.order_nonetv = (TextView) this
				.findViewById(R.id.order_nonetv);
		TextView order_tvTitle=(TextView)findViewById(R.id.order_tvTitle);
		order_nonetv.setTypeface(tf);
		order_tvTitle.setTypeface(tf);

		this.token = CommonUtil.getNewToken(this.ct);
		this.pagenum = 1;
		this.page = String.valueOf(pagenum);
		this.listorders = new ArrayList<OrdersBean.Orders>();

		// 设置加载Item模式
		this.order_lv.setPullLoadEnabled(false);
		this.order_lv.setPullRefreshEnabled(false);
		this.order_lv.setScrollLoadEnabled(true);
		this.order_lv.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// If no page has been parsed yet, ob is null and the exception is swallowed, so
				// nothing loads. For example, with total_page "3" and current_page "1", the next
				// page is requested.
				try {
					int total_page = Integer
							.valueOf(OrderActivity.this.ob.result.total_page);
					int current_page = Integer
							.valueOf(OrderActivity.this.ob.result.current_page);
					if (total_page > current_page) {
						OrderActivity.this.order_lv.setScrollLoadEnabled(true);
						OrderActivity.this.initNewData();
					} else {
						// Once the last page is reached, scroll loading is turned off so the
						// footer no longer triggers requests.
						OrderActivity.this.order_lv.setScrollLoadEnabled(false);

					}
				} catch (Exception e) {
				}
			}
		});

		this.order_lv.getRefreshableView().setOnItemClickListener(

				new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					}
				});
	}

	@Override
	public void initData() {
		// Only the first load shows CommonUtil's progress dialog; initNewData loads later pages
		// without it.
		CommonUtil.showProgressDialog(this.ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(this.ct);
		params.addHeader("token", token);
		this.getNewsData("https://api.shop.example/rest//my_orders.json?page=" + this.page + "&type=0",
				params, true);
	}

	private void initNewData() {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(this.ct);
		params.addHeader("token", token);
		this.getNewsData("https://api.shop.example/rest//my_orders.json?page=" + this.page + "&type=0",
				params, true);
	}

	/**
	 * 加载网络数据
	 * 
	 * @param url
	 * @param params
	 * @param is_refresh
	 */
	private void getNewsData(String url, RequestParams params,
			final boolean is_refresh) {
		this.loadData(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("OrderActivity","成功的值：" + responseInfo.result);
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				OrderActivity.this.processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtil.dismissDialog();
				// Resets the load-more footer so a failed request does not leave it spinning.
				OrderActivity.this.order_lv.onPullUpRefreshComplete();
				CommonUtil.getNewsDataOnFailure(OrderActivity.this.ct, null,
						null);
			}
		});

	}

	/**
	 * 处理数据结果
	 * 
	 * @param result
	 * @param is_refresh
	 */
	protected void processData(String result, boolean is_refresh) {
		Gson gs = new Gson();
		try {
			this.ob = gs.fromJson(result, OrdersBean.class);
		} catch (Exception e) {
			this.ob = null;
		}
		// An unparseable reply closes the screen.
		if (this.ob == null) {
			this.finish();
		} else {
			// Success also needs a non-empty total_page. current_page is parsed without a check,
			// so a malformed value throws out of processData.
			if (this.ob.success == true && (!TextUtils.isEmpty(this.ob.result.total_page))) {
				int total_page = Integer.valueOf(this.ob.result.total_page);
				int current_page = Integer.valueOf(this.ob.result.current_page);
				this.listorders.addAll(this.ob.result.orders);

				if (this.listorders.size() > 0) {
					this.order_noneiv.setVisibility(View.GONE);
					this.order_nonetv.setVisibility(View.GONE);
					this.order_lv.setVisibility(View.VISIBLE);
					// The adapter is built once, with both fonts, on the first non-empty page.
					// Later pages only notify it.
					if (this.adapter == null) {
						this.adapter = new OrdersListViewAdapter(this.ct,
								this.listorders,tf,tf65);
						this.order_lv.getRefreshableView().setAdapter(
								this.adapter);
						// If the first reply is already the last page, scroll loading is turned
						// off right away.
						if (total_page <= current_page) {
							this.order_lv.setScrollLoadEnabled(false);
						}
					} else {
						this.adapter.notifyDataSetChanged();
					}
					// For example, with total_page 3 and current_page 1, page becomes "2". When
					// current_page is 3, page stays "3".
					if (total_page > current_page) {
						current_page = current_page + 1;
						this.page = String.valueOf(current_page);
					}
					this.order_lv.onPullDownRefreshComplete();
					this.order_lv.onPullUpRefreshComplete();
				} else {
					// Because listorders accumulates, this empty state appears only when every
					// page loaded so far had no orders.
					this.order_noneiv.setVisibility(View.VISIBLE);
					this.order_nonetv.setVisibility(View.VISIBLE);
					this.order_lv.setVisibility(View.GONE);
					this.order_nonetv.setText(this.getResources().getString(
							R.string.order_nonetv));
				}
			} else {
				// Any error is shown through CommonUtil.httpErrorMsg, and the screen is closed
				// whether or not an error object was present.
				if (this.ob.error != null) {
					CommonUtil.httpErrorMsg(this.ct, this.ob.error.code,
							this.ob.error.message);
				}
				this.finish();
			}
		}
	}
}
