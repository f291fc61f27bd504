/*
 * Settings screen for choosing a display currency and for logging out. initView loads the stored
 * currency, labels it from a fixed list, and wires two rows. The currency row opens a sheet whose
 * choice is POSTed with the token; on a successful reply processData updates the shared CommonUtil
 * currency fields and writes the code to the local database through createDB. The logout row calls
 * outsideDB, which removes the stored login record and broadcasts the change. The currency field
 * holds the code picked in the sheet until processData and createDB read it after the reply.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.bean.SettingActivityBean;
import com.dravoro.bean.UnLoginDbUtilsBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.ActionSheetDialog;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {
	private Context ct;
	public SettingActivityBean sab;
	private String token, currency;
	private RelativeLayout setting_rl, setting_rl2;
	public List<String> listcurrency = new ArrayList<String>();
	private TextView setting_rl_tv1, setting_rl_tv2, outside;
	/** 定义字体 */
	private Typeface tf, tf65;

	@Override
	public void initView() {
		ct = this;
		setContentView(R.layout.setting_activity);
		// The stored currency is copied into the shared CommonUtil.currency before the label
		// lookup below compares against it.
		CommonUtil.currency = CommonUtil.getCurrency(ct);
		// 字体
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");
		outside = (TextView) findViewById(R.id.outside);
		setting_rl = (RelativeLayout) findViewById(R.id.setting_rl);
		//退出
		setting_rl2 = (RelativeLayout) findViewById(R.id.setting_rl2);
		setting_rl_tv1 = (TextView) findViewById(R.id.setting_rl_tv1);
		setting_rl_tv2 = (TextView) findViewById(R.id.setting_rl_tv2);

		TextView setting_tvTitle = (TextView) findViewById(R.id.setting_tvTitle)	;
		// 设置字体
		outside.setTypeface(tf);
		setting_rl_tv1.setTypeface(tf);
		setting_tvTitle.setTypeface(tf);
		// Entries are "CODE_symbol"; only the part before the underscore is compared with the
		// stored currency code, while the whole entry is shown as the label.
		listcurrency.add("CNY_¥");
		listcurrency.add("HKD_HK$");
		listcurrency.add("TWD_NT$");
		listcurrency.add("USD_US$");
		listcurrency.add("AUD_AUD");
		listcurrency.add("EUR_€");
		listcurrency.add("SGD_SGD");
		// For example, a stored currency of "USD" matches "USD_US$" because
		// "USD_US$".split("_")[0] is "USD"; if no entry matches, setting_rl_tv2 keeps its layout
		// text.
		for (int i = 0; i < listcurrency.size(); i++) {
			String cur = listcurrency.get(i).split("_")[0];
			if (cur.equals(CommonUtil.currency)) {
				setting_rl_tv2.setText(listcurrency.get(i));
			}
		}
		token = CommonUtil.getNewToken(ct);
		// 如果没登陆，退出页面为不可见
		if (token == null) {
			setting_rl2.setVisibility(View.GONE);
		}
		// 退出
		setting_rl2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					outsideDB();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		// 货币
		setting_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Same entries in the same order as listcurrency, so each sheet item maps to
					// one index of this list.
					final List<String> list = new ArrayList<String>();
					list.add("CNY_¥");
					list.add("HKD_HK$");
					list.add("TWD_NT$");
					list.add("USD_US$");
					list.add("AUD_AUD");
					list.add("EUR_€");
					list.add("SGD_SGD");

					ActionSheetDialog asdcountry = new ActionSheetDialog(ct);
					asdcountry.builder();
					asdcountry.setTitle(getResources().getString(
							R.string.setting_rl_tv1));
					asdcountry.setCancelable(false);
					asdcountry.setCanceledOnTouchOutside(false);
					for (int i = 0; i < list.size(); i++) {
						asdcountry
								.addSheetItem(
										list.get(i).toString(),
										ActionSheetDialog.SheetItemColor.Orange,
										new ActionSheetDialog.OnSheetItemClickListener() {
											/**
											 * 选择货币后，提交到服务器保存
											 */
											@Override
											public void onClick(int which) {
												// The item number is treated as 1-based, hence which
												// - 1: tapping the first item gives "CNY_¥", of
												// which "CNY" becomes currency while the full label
												// stays in cur for display after the reply.
												final String cur = list.get(
														which - 1).toString();
												currency = list.get(which - 1)
														.toString().split("_")[0];
												CommonUtil
														.showProgressDialog(ct);
												// 保存数据
												RequestParams params = new RequestParams();
												// 语言判断
												params.setHeader(
														"Accept-Language",
														getResources()
																.getString(
																		R.string.accept_language));
												params.addBodyParameter(
														"currency", currency);
												// token is the field read in initView; after a
												// logout on this screen it is null.
												params.setHeader("token", token);
												getNewsData(
														"https://api.travel.example/rest//update_currency.json",
														params, true, cur);
											}
										});
					}
					asdcountry.show();

				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void initData() {
	}

	private void getNewsData(String url, RequestParams params,
			final boolean is_refresh, final String cur) {
		loadDataSetting(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("OrderActivity", "成功的值："+responseInfo.result);
						LogUtils.d(responseInfo.result);
						// The dialog opened on the sheet click is closed on both paths; on failure
						// nothing else on the screen changes.
						CommonUtil.dismissDialog();
						processData(responseInfo.result, is_refresh, cur);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.dismissDialog();
						CommonUtil.getNewsDataOnFailure(ct, null, null);
					}
				});
	}

	public void loadDataSetting(HttpRequest.HttpMethod method, String url,
			RequestParams params, RequestCallBack<String> callBack) {
		HttpUtils httpUtils = new HttpUtils();
		// A fresh HttpUtils is created on each call, and its cache expiry for the current request
		// is set to 1000 ms before sending.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(method, url, params, callBack);
	}

	protected void processData(String result, boolean is_refresh, String cur) {
		Gson gson = new Gson();
		// sab is cleared first so a reply that fails to parse cannot be mistaken for an earlier
		// successful one.
		sab = null;
		try {
			sab = gson.fromJson(result, SettingActivityBean.class);
		} catch (Exception e) {
		}
		// Only a response that parses and reports success is taken as saved.
		if (sab != null && sab.success) {
			setting_rl_tv2.setText(cur);
			// The in-memory currency and symbol are updated before the database write, so they
			// change even if createDB throws.
			CommonUtil.currency = currency;
			CommonUtil.currencySymbol = CommonUtil
					.getCurrencySymbol(currency);
			try {
				createDB();
			} catch (DbException e) {
				e.printStackTrace();
			}
			new AlertDialog(ct)
					.builder()
					.setMsg(getResources().getString(
							R.string.editaccount_savesuccess))
					.setNegativeButton(
							getResources().getString(R.string.make_sure),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							}).show();
		}

	}

	// 保存货币到数据库
	private void createDB() throws DbException {
		// The currency is stored on the login record if one exists, otherwise on a not-logged-in
		// record that is created on first use and updated afterwards; findFirst means only the
		// first record of each type is read.
		DbUtils db = DbUtils.create(this);

		LoginDbUtilsBean ldubbase = db.findFirst(LoginDbUtilsBean.class);
		if (ldubbase == null) {
			Log.i("OrderActivity", "没登陆currency存入数据库：" + currency);
			UnLoginDbUtilsBean ldub = db.findFirst(UnLoginDbUtilsBean.class);
			if (ldub == null) {
				UnLoginDbUtilsBean ldubone = new UnLoginDbUtilsBean();
				ldubone.setCurrency(currency);
				db.save(ldubone);
			} else {
				ldub.setCurrency(currency);
				db.update(ldub);
			}
		} else {
			Log.i("OrderActivity", "已经登陆currency存入数据库：" + currency);
			ldubbase.setCurrency(currency);
			db.update(ldubbase);
		}
	}

	// 退出登录
	private void outsideDB() throws DbException {
		DbUtils db = DbUtils.create(this);
		LoginDbUtilsBean ldub = db.findFirst(LoginDbUtilsBean.class);
		// Logout only acts when a login record exists. Deleting it, then broadcasting
		// "com.dravoro.settingact", lets other open screens react to the logout.
		if (ldub != null) {
			db.delete(ldub);
			// After this, later currency requests from this screen use a null token.
			token = null;

			// 广播退出登陆界面
			Intent i = new Intent();
			i.setAction("com.dravoro.settingact");
			sendBroadcast(i);

			new AlertDialog(ct)
					.builder()
					.setMsg(getResources().getString(R.string.setting_outside))
					.setNegativeButton(
							getResources().getString(R.string.make_sure),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
			// Hiding the row matches the state initView sets when no token is found; if no login
			// record exists, none of this runs and the row stays as it was.
			setting_rl2.setVisibility(View.GONE);

		}

	}

}
