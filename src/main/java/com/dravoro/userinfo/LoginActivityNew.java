/*
 * Signs a user in with a name and password and saves the session. initView loads two asset fonts,
 * inflates the layout, initializes ShareSDK and wires the back and forgot-password labels.
 * initData wires the login and register buttons, and it must run after initView because it uses
 * the buttons found there. A login click sends a POST through loadData, and processDataForActivity
 * parses the reply with Gson. On success it broadcasts the token, stores the currency in
 * CommonUtil, writes the account to a local xUtils database through createDB, and finishes; on
 * failure it shows the server's message.
 */
package com.dravoro.userinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.LoginBean;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 登陆
 */

public class LoginActivityNew extends BaseActivity {

	// 输入用户名和密码
	private EditText tvname;
	private EditText tvpwd;
	// 登陆，注册
	private Button bt, registertv;
	// 返回
	private TextView logact_tvback;
	// 忘记密码
	private TextView logact_findpwd;

	// 上下文
	private Context ct;
	// 用户名和密码;用于提交数据
	private String username, password, gateway;

	/**
	 * Holds the last parsed login reply. createDB reads its result fields, so
	 * processDataForActivity must set it before createDB runs.
	 */
	private LoginBean loginbean;

	// 用户名被找到

	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	// 自定义字体
	private Typeface tf;
	private Typeface tf65;
	// 加载进度窗
	private ProgressDialog mprogressD;

	@Override
	public void initView() {
		ct = this;
		// 初始化
		this.tf = Typeface
				.createFromAsset(this.getAssets(), "HYQiHei-45S.otf");
		this.tf65 = Typeface.createFromAsset(this.getAssets(),
				"HYQiHei-65S.otf");
		this.setContentView(R.layout.login_activity);
		// 在使用SDK各组件之前初始化
		ShareSDK.initSDK(this);

		// One dialog is created here and reused for every attempt. showProgressDialog shows it,
		// onSuccess dismisses it, and onFailure hands it to CommonUtil.getNewsDataOnFailure.
		mprogressD = new ProgressDialog(ct);

		// 找控件
		this.tvname = (EditText) this.findViewById(R.id.login_etname);
		this.tvpwd = (EditText) this.findViewById(R.id.login_etpwd);
		this.bt = (Button) this.findViewById(R.id.login_bt);
		this.registertv = (Button) this.findViewById(R.id.logact_register);

		this.logact_tvback = (TextView) this.findViewById(R.id.logact_tvback);
		this.logact_findpwd = (TextView) this.findViewById(R.id.logact_findpwd);
		// 设置字体
		this.logact_tvback.setTypeface(this.tf);
		this.tvname.setTypeface(this.tf);
		this.tvpwd.setTypeface(this.tf);
		this.bt.setTypeface(this.tf);
		this.registertv.setTypeface(this.tf);
		this.logact_findpwd.setTypeface(this.tf);

		// 返回
		this.logact_tvback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back to LoginActivity and finishes this screen so it does not stay on the
				// back stack. The slide transition is set after finish so that it applies to this
				// exit.
				Intent i = new Intent(LoginActivityNew.this.ct,
						LoginActivity.class);
				LoginActivityNew.this.startActivity(i);
				LoginActivityNew.this.finish();
				LoginActivityNew.this.overridePendingTransition(
						R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});
		// 忘记密码
		this.logact_findpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only shows an informational dialog. The confirm button's handler is empty, so no
				// recovery request is made here.
				new AlertDialog(LoginActivityNew.this.ct)
						.builder()
						.setMsg(LoginActivityNew.this.getResources().getString(
								R.string.logact_find))
						.setNegativeButton(
								LoginActivityNew.this.getResources().getString(
										R.string.make_sure),
								new OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(View v) {
									}
								}).show();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void initData() {

		/* 点击登陆，调接口 */
		this.bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					LoginActivityNew.this.username = LoginActivityNew.this.tvname
							.getText().toString().trim();
					// The typed password goes through CommonUtil.encryption first, so both the
					// emptiness check and the request use that result rather than the raw text.
					LoginActivityNew.this.password = CommonUtil
							.encryption(LoginActivityNew.this.tvpwd.getText()
									.toString().trim());
					LoginActivityNew.this.gateway = "dravoro";
					// If either value is empty, an alert is shown and no request is sent, so the
					// progress dialog never appears.
					if (TextUtils.isEmpty(LoginActivityNew.this.username)
							|| TextUtils
									.isEmpty(LoginActivityNew.this.password)) {
						new AlertDialog(LoginActivityNew.this.ct)
								.builder()
								.setMsg(
										LoginActivityNew.this.getResources()
												.getString(
														R.string.logact_notnull))
								// 提示内容
								.setNegativeButton(
										LoginActivityNew.this.getResources()
												.getString(R.string.make_sure),
										new OnClickListener() {
											@SuppressLint("NewApi")
											@Override
											public void onClick(View v) {
											}
										}).show();

					} else {
						// The dialog is shown before the request starts, and onSuccess or the
						// failure helper dismisses it.
						showProgressDialog();
						RequestParams params = new RequestParams();
						params.addBodyParameter("username",
								LoginActivityNew.this.username);
						params.addBodyParameter("password",
								LoginActivityNew.this.password);
						params.addBodyParameter("gateway",
								LoginActivityNew.this.gateway);
						// is_refresh is passed as true but processDataForActivity does not use it.
						getNewsData("https://api.shop.example/rest/login.json", params, true);
					}
				} catch (Exception e) {
				}
			}
		});
		// 点击注册，跳转注册Activity
		this.registertv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LoginActivityNew.this.ct,
						RegisterActivity.class);
				LoginActivityNew.this.startActivity(i);
				LoginActivityNew.this.finish();
				LoginActivityNew.this.overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			}
		});
	}

	// 加载网络数据
	private void getNewsData(String url, RequestParams params,
			final boolean is_refresh) {
		// 利用工具类进行联网
		this.loadData(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The dialog is dismissed before the body is checked, so it also closes on
						// an empty reply, which then does nothing further.
						LoginActivityNew.this.mprogressD.dismiss();
						if (!TextUtils.isEmpty(responseInfo.result))
							try {
								LoginActivityNew.this.processDataForActivity(
										responseInfo.result, is_refresh);
							} catch (DbException e) {
								e.printStackTrace();
							}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Error display and dismissal of the progress dialog are left to
						// CommonUtil.
						CommonUtil.getNewsDataOnFailure(
								LoginActivityNew.this.ct, null,
								LoginActivityNew.this.mprogressD);
					}
				});
	}

	/**
	 * 处理数据
	 * 
	 * @param result
	 * @param is_refresh
	 * @throws DbException
	 */
	protected void processDataForActivity(String result,
			@SuppressWarnings("unused") boolean is_refresh) throws DbException {
		Gson gson = new Gson();
		// Malformed JSON is turned into null so that the check below ends processing silently.
		try {
			this.loginbean = gson.fromJson(result, LoginBean.class);
		} catch (Exception e1) {
			this.loginbean = null;
		}
		if (this.loginbean == null) {
			return;
		}
		// 对字符串进行解析
		if (this.loginbean.success == true) {

			// 广播传递token
			Intent i = new Intent();
			i.setAction("com.dravoro.loginact.token");
			// Limits delivery of the token broadcast to receivers inside this app's package.
			i.setPackage(this.getPackageName());
			// On success the reply must carry a result object, because token, avatar_url and
			// currency are all read from it without a null check.
			i.putExtra("token", this.loginbean.result.token);
			i.putExtra("username", this.username);
			i.putExtra("avatar_url", this.loginbean.result.avatar_url);
			this.sendBroadcast(i);
			// 向CommonUtil存储全局数据
			CommonUtil.currency = this.loginbean.result.currency;
			// 创建数据库
			this.createDB();
			// ShareSDK is stopped and the screen is closed only after the account has been saved.
			ShareSDK.stopSDK(this);
			this.finish();
		} else {
			// 判断错误
			int code = Integer.parseInt(this.loginbean.error.code);
			switch (code) {
			case 4001:
				break;
			case 4002:
				new AlertDialog(this.ct)
						.builder()
						.setMsg(this.loginbean.error.message)
						// 提示内容
						.setNegativeButton(
								this.getResources().getString(
										R.string.make_sure), new OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(View v) {
									}
								}).show();
				break;
			case 4003:
				new AlertDialog(this.ct)
						.builder()
						.setMsg(this.loginbean.error.message)
						// 提示内容
						.setNegativeButton(
								this.getResources().getString(
										R.string.make_sure), new OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(View v) {
									}
								}).show();
				break;
			case 4004:
				new AlertDialog(this.ct)
						.builder()
						.setMsg(this.loginbean.error.message)
						// 提示内容
						.setNegativeButton(
								this.getResources().getString(
										R.string.make_sure), new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
				break;
			case 4005:
				new AlertDialog(this.ct)
						.builder()
						.setMsg(this.loginbean.error.message)
						// 提示内容
						.setNegativeButton(
								this.getResources().getString(
										R.string.make_sure), new OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(View v) {
									}
								}).show();

				break;
			default:
				new AlertDialog(this.ct)
						.builder()
						.setMsg(this.loginbean.error.message)
						// 提示内容
						.setNegativeButton(
								this.getResources().getString(
										R.string.make_sure), new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
			}
		}
	}

	// 显示加载进度条
	private void showProgressDialog() {
		// Touching outside the dialog cannot dismiss it, so it stays up until the request ends.
		this.mprogressD.setMessage(this.getResources().getString(
				R.string.loading));
		this.mprogressD.setCanceledOnTouchOutside(false);
		this.mprogressD.show();

	}

	/**
	 * 创建数据库并写入数据
	 * 
	 * @throws DbException
	 */
	private void createDB() throws DbException {
		try {
			// findFirst returns the first stored account row or null. This code inserts a row only
			// when none exists and otherwise overwrites that first row, so repeated logins reuse
			// one record.
			DbUtils db = DbUtils.create(this);
			LoginDbUtilsBean ldubbase = db.findFirst(LoginDbUtilsBean.class);
			if (ldubbase == null) {
				LoginDbUtilsBean ldub = new LoginDbUtilsBean();
				ldub.setAvatar_url(this.loginbean.result.avatar_url);
				ldub.setCurrency(this.loginbean.result.currency);
				ldub.setLanguge(this.loginbean.result.languge);
				ldub.setToken(this.loginbean.result.token);
				ldub.setUsername(this.username);
				db.save(ldub);
			} else {
				ldubbase.setAvatar_url(this.loginbean.result.avatar_url);
				ldubbase.setCurrency(this.loginbean.result.currency);
				ldubbase.setLanguge(this.loginbean.result.languge);
				ldubbase.setToken(this.loginbean.result.token);
				ldubbase.setUsername(this.username);
				db.update(ldubbase);
			}

			// Computed from the CommonUtil.currency value set just before this call in
			// processDataForActivity.
			CommonUtil.currencySymbol = CommonUtil
					.getCurrencySymbol(CommonUtil.currency);
		} catch (Exception e) {
			// Any failure here, including a missing result object, is rethrown as a DbException to
			// the caller.
			throw new DbException(e);
		}
	}
}
