/*
 * Shows the user's credit total, its cash value and a list of credit entries fetched from the
 * server. initView binds views, loads fonts and shows the currency symbol. initData shows a
 * progress dialog and sends an authenticated GET. The callback closes the dialog and hands the
 * JSON body to processData. processData parses it into a TotalCashBean, fills the list and totals
 * on success, and shows the server error and closes the screen on failure.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.CreditListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.TotalCashBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 主要功能： 积分界面
 * 
 */
public class CreditActivity extends BaseActivity {

	/**
	 * Used for labels, and passed to the list adapter so rows match the header fonts.
	 */
	private Typeface tf;
	/**
	 * Used for the two large totals and also passed to the adapter.
	 */
	private Typeface tf65;
	private TextView rltotalcredit_tv1;
	private TextView credithistory;
	private TextView total_credit;
	private TextView rltotalmoney_tv1;
	private TextView rltotalmoney_rl_currency;
	private TextView total_pay_price;
	/**
	 * Set to this activity in initView. initData and the callbacks read it, so it must be assigned
	 * before a request is sent.
	 */
	private Context ct;
	private String page;
	private int pagenum;
	private ListView credit_lv;
	/**
	 * Last parsed response. processData replaces it on every call, and it is null whenever parsing
	 * fails.
	 */
	private TotalCashBean tcb;
	private CreditListViewAdapter adapter;

	/**
	 * Binds views and applies fonts only. The totals stay blank until processData fills them from
	 * the response.
	 */
	@Override
	public void initView() {
		ct = this;
		setContentView(R.layout.credit_activity);
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");
		// 控件绑定
		credit_lv = (ListView) findViewById(R.id.credit_lv);
		rltotalcredit_tv1 = (TextView) findViewById(R.id.credit_credit_rltotalcredit_tv1);// 总积分点
		total_credit = (TextView) findViewById(R.id.credit_credit_rltotalcredit_rl_total_credit);// 总点数
		rltotalmoney_tv1 = (TextView) findViewById(R.id.credit_credit_rltotalmoney_tv1);// 总金额
		rltotalmoney_rl_currency = (TextView) findViewById(R.id.credit_credit_rltotalmoney_rl_currency);// 货币符号
		total_pay_price = (TextView) findViewById(R.id.credit_credit_rltotalmoney_rl_total_pay_price);// 总净额数
		credithistory = (TextView) findViewById(R.id.credit_credithistory);// 点击查看列表
		TextView credit_tvTitle = (TextView) findViewById(R.id.credit_tvTitle);// 标题

		// 修改字体
		rltotalcredit_tv1.setTypeface(tf);
		total_credit.setTypeface(tf65);
		rltotalmoney_tv1.setTypeface(tf);
		total_pay_price.setTypeface(tf65);
		credithistory.setTypeface(tf);
		credit_tvTitle.setTypeface(tf);
		//设置货币符号
		rltotalmoney_rl_currency.setText(CommonUtil.currencySymbol+" ");

	}

	@Override
	public void initData() {
		// Both network callbacks dismiss this dialog, so it closes whether the request succeeds or
		// fails.
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		// The server identifies the user by this token header rather than by a query parameter.
		params.addHeader("token", token);
		getNewsData("https://api.travelapp.example/rest/userinfo/total_credits_cash.json", params, true);
	}

	/**
	 * Wraps the base class loadData with a callback that routes the raw response string into
	 * processData.
	 */
	private void getNewsData(String url, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("ReviewActivity", "成功的值：" + responseInfo.result);
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.dismissDialog();
				// Passing null for the extra arguments asks the shared failure helper to handle
				// the error with no retry data.
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
	}

	/**
	 * Gson returns null for an empty body and throws on malformed JSON. Both cases end in the null
	 * check below, so the shared failure handler runs either way.
	 */
	protected void processData(String result, boolean is_refresh) {
		// 解析服务器返回的json
		Gson gson = new Gson();
		try {
			tcb = gson.fromJson(result, TotalCashBean.class);
		} catch (Exception e) {
			tcb = null;
		}
		if (tcb == null) {
			CommonUtil.getNewsDataOnFailure(ct, null, null);
			return;
		}
		
		// With success false, the server is expected to send an error object. Its code and message
		// are shown, and then the activity finishes so the user returns to the previous screen.
		if (tcb.success == true) {
			// A new adapter is built on each successful load, replacing any earlier list contents.
			adapter = new CreditListViewAdapter(ct,
					tcb.result.credits,tf,tf65);
			credit_lv.setAdapter(adapter);
			// listView动态设置listView的高度
			Utility.setListViewHeightBasedOnChildren(credit_lv);
			CommonUtil.setByTextView(total_credit, tcb.result.credit);
			CommonUtil.setByTextView(total_pay_price, tcb.result.amount);
		} else {
			CommonUtil.httpErrorMsg(ct, tcb.error.code, tcb.error.message);
			CreditActivity.this.finish();
		}

	}
}
