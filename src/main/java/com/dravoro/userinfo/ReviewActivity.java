/*
 * Fetches a list of wish entries using the stored token and lets each row be added to or removed
 * from that list. initView builds the screen and the row-click handler, then initData sends a GET
 * whose JSON processData parses into the shared awb bean. That bean then backs both the list
 * adapter and every later lookup by position. Row icons call back into onClick, which sends a POST
 * or DELETE for that row's id and, on success, swaps the row's two icons in place without
 * reloading the list. A reply that does not report success makes the screen look up the stored
 * token and close.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.activity.SpecifcEventsActivity;
import com.dravoro.adapter.REviewListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.AddWishBean;
import com.dravoro.bean.AllWishBean;
import com.dravoro.bean.DeleteWishBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.pullrefreshview.PullToRefreshListView;
import com.dravoro.view.viewpage.ListItemClickHelp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseActivity implements ListItemClickHelp {

	private PullToRefreshListView review_lv;
	private REviewListViewAdapter adapter;
	private int pagenum;
	private String page, token;
	private Context ct;
	/**
	 * Starts as an empty bean so the click handlers and processData have an object to read before
	 * any reply arrives; it is replaced only by a non-null parse result.
	 */
	private AllWishBean awb = new AllWishBean();
	private ImageView review_noneiv;
	private TextView review_nonetv;
	private ImageView ivfavourite, ivfavourited;
	public AddWishBean ab;
	public DeleteWishBean dwb;
	public String pswToken;
	/** 定义字体 */
	private Typeface tf, tf65;

	public void initView() {
		ct = this;
		setContentView(R.layout.review_activity);
		// 字体
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");
		review_lv = (PullToRefreshListView) findViewById(R.id.review_lv);
		token = CommonUtil.getNewToken(ct);
		review_noneiv = (ImageView) findViewById(R.id.review_noneiv);
		review_nonetv = (TextView) findViewById(R.id.review_nonetv);

		TextView review_tvTitle = (TextView) findViewById(R.id.review_tvTitle);
		// 设置字体
		review_nonetv.setTypeface(tf);
		review_tvTitle.setTypeface(tf);

		// All pull and scroll loading is turned off, so the list is filled once from initData and
		// the refresh-complete calls in processData only reset the widget's state.
		review_lv.setPullLoadEnabled(false);
		review_lv.setPullRefreshEnabled(false);
		review_lv.setScrollLoadEnabled(false);
		review_lv.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 indexes awb.result directly; a click before data arrives, or while
						// result is null, throws inside this try and is ignored, so nothing opens.
						try {
							Intent i = new Intent(ct, SpecifcEventsActivity.class);
							// The row's id is passed under the "cityid" key, together with its
							// participants value.
							i.putExtra("cityid", awb.result.get(arg2).id);
							i.putExtra("participants",
									awb.result.get(arg2).participants);
							startActivity(i);
						} catch (Exception e) {

						}

					}
				});

	}

	public void initData() {
		// The progress dialog opened here is closed in both callbacks of getNewsData.
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		// This local token shadows the field set in initView, so the header carries the value read
		// at request time.
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		getNewsData("https://api.travel.example/rest//wishes.json", params, true);
	}

	private void getNewsData(String url, RequestParams params,
			boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("ReviewActivity", "成功的值："+responseInfo.result);
						LogUtils.d(responseInfo.result);
						// The dialog is dismissed before parsing, so a problem inside processData
						// cannot leave it on screen.
						CommonUtil.dismissDialog();
						processData(responseInfo.result, is_refresh);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.dismissDialog();
						CommonUtil.getNewsDataOnFailure(ct, null, null);
					}
				});
	}

	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			// A parse failure or a null result leaves awb as it was, so the success check below
			// reads the previous bean, which is the initial empty one on first load.
			AllWishBean parsed = gson.fromJson(result, AllWishBean.class);
			if (parsed != null) {
				awb = parsed;
			}
		} catch (Exception e) {
		}
		if (awb.success) {
			// The adapter gets its own list object rather than awb.result itself; a null result is
			// handled the same as an empty one.
			List<AllWishBean.mResult> list = new ArrayList<AllWishBean.mResult>();
			if (awb.result != null) {
				list.addAll(awb.result);
			}
			if (list.size() > 0) {
				review_noneiv.setVisibility(View.GONE);
				review_nonetv.setVisibility(View.GONE);
				review_lv.setVisibility(View.VISIBLE);
				// A new adapter is built on each successful load; this activity is passed as the
				// ListItemClickHelp that routes icon taps to onClick.
				adapter = new REviewListViewAdapter(ct, list,
						ReviewActivity.this, tf, tf65);
				review_lv.getRefreshableView().setAdapter(adapter);
			} else {
				review_noneiv.setVisibility(View.VISIBLE);
				review_nonetv.setVisibility(View.VISIBLE);
				review_lv.setVisibility(View.GONE);
				review_nonetv.setText(getResources().getString(
						R.string.review_nonetv));
			}
			// 停止加载
			review_lv.setScrollLoadEnabled(false);
			review_lv.onPullDownRefreshComplete();
			review_lv.onPullUpRefreshComplete();
		} else {
			// Any reply that does not report success ends in a token lookup and closes the screen.
			CommonUtil.findDBToken(ct);
			finish();
		}

	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
		// which is the id of the tapped view within the row, position is the row index into
		// awb.result, and item is the row view whose icons are toggled after the reply.
		switch (which) {
		case R.id.review_ivfavourite:
			// add fav
			try {
				CommonUtil.showProgressDialog(ct);
				getNewsDataForFavourite("https://api.travel.example/rest//wishes.json", position,
						true, item, which);
			} catch (Exception e) {
			}

			break;
		case R.id.review_ivfavourited:
			// delete fav
			try {
				CommonUtil.showProgressDialog(ct);
				// The id is read before the request because it forms the URL path, e.g. id 42
				// gives .../rest/wishes/42.json.
				String packageId = awb.result.get(position).id;
				getNewsDataForFavourited("https://api.travel.example/rest/wishes/"
						+ packageId + ".json", true, item);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

	}

	/** 请求添加收藏 */
	private void getNewsDataForFavourite(String url, int pos,
			boolean is_refresh, final View item, final int which) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		String packageId = null;
		try {
			// If the row lookup fails, packageId stays null and is still added as the activityid
			// body parameter.
			packageId = awb.result.get(pos).id;
		} catch (Exception e) {
		}
		params.addBodyParameter("activityid", packageId);
		loadData(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						CommonUtil.dismissDialog();
						Log.i("getNewsDataForFavourite", "getNewsDataForFavourite:::" + responseInfo.result);
						processDataForFavourite(responseInfo.result, is_refresh,
								item, which);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.dismissDialog();
						CommonUtil.getNewsDataOnFailure(ct, null, null);
					}
				});
	}

	/** 请求删除收藏 */
	private void getNewsDataForFavourited(String url, boolean is_refresh,
			final View item) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		loadData(HttpRequest.HttpMethod.DELETE, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						CommonUtil.dismissDialog();
						Log.i("getNewsDataForFavourite", "getNewsDataForFavourited:::" + responseInfo.result);
						processDataForFavourited(responseInfo.result,
								is_refresh, item);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.dismissDialog();
						CommonUtil.getNewsDataOnFailure(ct, null, null);
					}
				});
	}

	protected void processDataForFavourite(String result, boolean is_refresh,
			View item, int which) {

		Gson gson = new Gson();
		try {
			// ab is not cleared first, so a failed parse leaves the previous reply in place; the
			// null check only catches the case where no reply has been parsed yet.
			ab = gson.fromJson(result, AddWishBean.class);
		} catch (Exception e) {
		}
		if (ab == null) {
			return;
		}
		if (ab.success) {
			// The row view is updated directly: the add icon is hidden and the remove icon shown,
			// matching the server state without refetching.
			item.findViewById(R.id.review_ivfavourite)
					.setVisibility(View.GONE);
			item.findViewById(R.id.review_ivfavourited).setVisibility(
					View.VISIBLE);

		} else {
			// Error code and message are read from the reply's error object and handed to the
			// shared error display.
			CommonUtil.httpErrorMsg(ct, ab.error.code, ab.error.message);

		}
	}

	protected void processDataForFavourited(String result, boolean is_refresh,
			View item) {

		Gson gson = new Gson();
		try {
			// As with ab, dwb keeps its earlier value if this parse throws.
			dwb = gson.fromJson(result, DeleteWishBean.class);
		} catch (Exception e) {
		}
		if (dwb == null) {
			return;
		}
		if (dwb.success) {
			// Reverses the toggle done after an add: the add icon is shown again and the remove
			// icon hidden.
			item.findViewById(R.id.review_ivfavourite).setVisibility(
					View.VISIBLE);
			item.findViewById(R.id.review_ivfavourited)
					.setVisibility(View.GONE);
		} else {
			CommonUtil.httpErrorMsg(ct, dwb.error.code, dwb.error.message);

		}
	}

}
