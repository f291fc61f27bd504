/*
 * Shows the user's vouchers in a list that loads one page at a time from a REST endpoint, sending
 * a token header with each request. initView sets up the views and listeners, and initData starts
 * the first request behind a progress dialog. When the list asks for more, initNewData requests
 * the next page. Both requests go through getNewsData, which passes the JSON to processData.
 * processData appends the page to the shared list, creates or refreshes the adapter and advances
 * the page string. The last parsed response, vb, is kept so the scroll listener can decide whether
 * more pages remain.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dravoro.adapter.VoucherListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.VouchersBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.pullrefreshview.PullToRefreshBase;
import com.dravoro.view.pullrefreshview.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends BaseActivity {

	private Context ct;
	private String token;
	private PullToRefreshListView voucher_lv;
	private VoucherListViewAdapter adapter;
	/**
	 * The same list object is handed to the adapter and read by position on item clicks, so each
	 * page is appended to it rather than replacing it.
	 */
	private List<VouchersBean.Vouchers> listvouchers = new ArrayList<VouchersBean.Vouchers>();
	/**
	 * pagenum only seeds the first value of page, the number of the next page to request, which
	 * processData advances after each response.
	 */
	private int pagenum;
	private String page;
	private Typeface tf;
	private TextView voucher_tvTitle;
	private ImageView voucher_noneiv;
	private TextView voucher_nonetv;
	private TextView voucher_nonetv2;
	/**
	 * Holds the last parsed response, or null after a parse failure. In that case the scroll
	 * listener's lookups throw inside its try, which catches the exception, and no page is loaded.
	 */
	private VouchersBean vb;
	private Intent i;
	private Typeface tf65;

	@Override
	public void initView() {
		ct = this;
		setContentView(R.layout.voucher_activity);
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");

		voucher_lv = (PullToRefreshListView) findViewById(R.id.voucher_lv);
		voucher_noneiv = (ImageView) findViewById(R.id.voucher_noneiv);
		voucher_nonetv = (TextView) findViewById(R.id.voucher_nonetv);
		voucher_nonetv2 = (TextView) findViewById(R.id.voucher_nonetv2);
		voucher_tvTitle = (TextView) findViewById(R.id.voucher_tvTitle);

		voucher_nonetv.setTypeface(tf);
		voucher_nonetv2.setTypeface(tf);
		voucher_tvTitle.setTypeface(tf);
		pagenum = 1;
		page = String.valueOf(pagenum);
		// Starts from an empty list before the first request.
		listvouchers = new ArrayList<VouchersBean.Vouchers>();

		// Pull-down and pull-up gestures are turned off; only scroll-triggered loading is left on.
		voucher_lv.setPullLoadEnabled(false);
		voucher_lv.setPullRefreshEnabled(false);
		voucher_lv.setScrollLoadEnabled(true);
		voucher_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				try {
					// These are the counts from the last response. For example, with total 3 and
					// current 2 another request is sent, and processData has already set page to
					// "3".
					int total_page = Integer.valueOf(vb.result.total_page);
					int current_page = Integer.valueOf(vb.result.current_page);

					if (total_page > current_page) {
						voucher_lv.setScrollLoadEnabled(true);
						initNewData();
					} else {
						// Once the last page has arrived, scroll loading is switched off so no
						// further requests are made.
						voucher_lv.setScrollLoadEnabled(false);
					}
				} catch (Exception e) {

				}

			}
		});
		voucher_lv.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						try {
							// Only the exact type "Dravoro" opens the in-app detail screen; every
							// other type, null included, opens the PDF screen with the voucher's
							// PDF URL.
							if ("Dravoro".equals(listvouchers.get(pos).voucher_type)) {
								i = new Intent(VoucherActivity.this.ct,
										VouchersDetailsInfoActivity.class);
								i.putExtra("voucher_number",
										listvouchers.get(pos).voucher_number);
								VoucherActivity.this.ct.startActivity(i);
							} else {
								i = new Intent(VoucherActivity.this.ct,
										VouchersDetailsPdfActivity.class);
								i.putExtra("voucher_pdf_url",
										listvouchers.get(pos).voucher_pdf_url);
								i.putExtra("voucher_number",
										listvouchers.get(pos).voucher_number);
								VoucherActivity.this.ct.startActivity(i);
							}
						} catch (Exception e) {

						}

					}
				});

	}

	@Override
	public void initData() {
		// Only the first load shows the progress dialog. Both callbacks in getNewsData dismiss it,
		// and initNewData loads without one.
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		// Both loaders pass true for is_refresh; processData receives the flag but does not branch
		// on it.
		getNewsData("https://api.voucherapp.example/rest//vouchers.json?page=" + page, params, true);

	}

	private void initNewData() {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		getNewsData("https://api.voucherapp.example/rest//vouchers.json?page=" + page, params, true);
	}

	private void getNewsData(final String url, RequestParams params,
			final boolean is_refresh) {

		loadData(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					// 联网成功
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("DestinationFragment", "成功的值："
								+ responseInfo.result);
						LogUtils.d(responseInfo.result);
						CommonUtil.dismissDialog();
						// 解析数据
						processData(responseInfo.result, is_refresh);

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.dismissDialog();
						// Ends the pull-up loading state before the shared failure handler runs.
						voucher_lv.onPullUpRefreshComplete();
						CommonUtil.getNewsDataOnFailure(ct, null, null);
					}
				});
	}

	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			// A malformed body makes Gson throw and an empty body makes it return null; both cases
			// lead to the failure branch below.
			vb = gson.fromJson(result, VouchersBean.class);
		} catch (Exception e) {
			vb = null;
		}
		if (vb == null) {
			voucher_lv.onPullUpRefreshComplete();
			CommonUtil.getNewsDataOnFailure(ct, null, null);
			return;
		}

		// A missing total_page is treated like a failed request: the error is shown and the screen
		// closes.
		if (vb.success && !TextUtils.isEmpty(vb.result.total_page)) {
			int total_page = Integer.valueOf(vb.result.total_page);
			int current_page = Integer.valueOf(vb.result.current_page);
			listvouchers.addAll(vb.result.vouchers);

			if (listvouchers.size() > 0) {
				voucher_noneiv.setVisibility(View.GONE);
				voucher_nonetv.setVisibility(View.GONE);
				voucher_nonetv2.setVisibility(View.GONE);

				voucher_lv.setVisibility(View.VISIBLE);
				// The adapter is built once, on the first non-empty page, over the shared list;
				// later pages only notify it. If that first page is also the last, scroll loading
				// is turned off at once.
				if (adapter == null) {
					adapter = new VoucherListViewAdapter(ct, listvouchers, tf);
					voucher_lv.getRefreshableView().setAdapter(adapter);
					if (total_page <= current_page) {
						voucher_lv.setScrollLoadEnabled(false);
					}
				} else {
					adapter.notifyDataSetChanged();
				}

				// For example, current 1 of total 3 sets page to "2". On the last page, page is
				// left unchanged and the scroll listener disables further loads.
				if (total_page > current_page) {
					current_page = current_page + 1;
					page = String.valueOf(current_page);
				}
				// Both calls are made so that whichever loading indicator is active gets cleared.
				voucher_lv.onPullDownRefreshComplete();
				voucher_lv.onPullUpRefreshComplete();
			} else {
				// The empty state appears only when the accumulated list is still empty, so a
				// later empty page never hides vouchers already shown.
				voucher_noneiv.setVisibility(View.VISIBLE);
				voucher_nonetv.setVisibility(View.VISIBLE);
				voucher_nonetv2.setVisibility(View.VISIBLE);
				voucher_lv.setVisibility(View.GONE);
				voucher_nonetv.setText(getResources().getString(
						R.string.voucher_nonetv));
				voucher_nonetv2.setText(getResources().getString(
						R.string.voucher_nonetv2));
			}

		} else {
			// The error message is shown only if the response carries an error object, but the
			// screen finishes either way.
			if (vb.error != null) {
				CommonUtil.httpErrorMsg(ct, vb.error.code, vb.error.message);
			}
			finish();

		}

	}

}
