/*
 * Shows the account panel of the app, switching between a logged-out state (logo, login text,
 * clickable title bar) and a logged-in state (avatar, user name, clickable avatar) according to
 * whether token is null. initView restores the session from the local database through findDB,
 * builds the views and registers three broadcast receivers that later change token, username and
 * avatar_url when login, profile edits or logout happen elsewhere. onClick sends menu rows either
 * to their activity or, without a token, to LoginActivity. Receivers registered in initView are
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.dravoro.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.AvatarPostBean;
import com.dravoro.bean.EditAccountGetBean;
import com.dravoro.bean.EditAccountPostBean;
import com.dravoro.bean.EditAccountSaveDBBean;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.userinfo.AboutActivity;
import com.dravoro.userinfo.EditAccountActivity;
import com.dravoro.userinfo.InviteActivity;
import com.dravoro.userinfo.LoginActivity;
import com.dravoro.userinfo.OrderActivity;
import com.dravoro.userinfo.PromotionActivity;
import com.dravoro.userinfo.ReviewActivity;
import com.dravoro.userinfo.SettingActivity;
import com.dravoro.userinfo.VoucherActivity;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.ActionSheetDialog;
import com.dravoro.view.viewpage.CircularImage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * Handles the menu-row clicks itself; the title bar and the avatar get their own anonymous
 * listeners inside initView.
 */
public class UserFragment extends BaseFragment implements OnClickListener {
	/**
	 * Reused by onClick for every navigation that does not go to login.
	 */
	public Intent i;
	private RelativeLayout rltitle, changeface;
	private EditText basicinfo_rl2_tv2, basicinfo_rl3_tv2, basicinfo_rl4_tv2,
			basicinfo_rl5_tv2, basicinfo_rl6_tv1, basicinfo_rl6_tv2;
	private ImageView app_logo;
	private Activity activity;
	private CircularImage btlogin, changefaceiv;
	private LinearLayout user_fragment;
	private TextView tvcredit, tvrefer, tvsetting, tvabout, tvlogin, tvvoucher,
			tvorder, tvreview, tvTitle, savetv, basicinfo_rl1_tv1,
			basicinfo_rl2_tv1, basicinfo_rl3_tv1, basicinfo_rl4_tv1,
			basicinfo_rl5_tv1;
	/**
	 * A null token is the only logged-out test used throughout this class; findDB, LoginReceiver
	 * and SettingReceiver are what set or clear it.
	 */
	private String token, username, avatar_url;
	/**
	 * All three receivers are created and registered in initView and released in onDestroy.
	 */
	private LoginReceiver lr;
	private SettingReceiver sr;// 设置单击退出登录状态后广播获取设置;
	private EditAccountReceiver ear;// 修改资料保存信息广播获取信息;
	private DisplayImageOptions options;
	private Intent intentEditaccount;
	public boolean secondExitFlag = false;
	private EditAccountGetBean eagb = null;
	private EditAccountPostBean eagbsave = null;
	private ActionSheetDialog asdtitle = null;
	private ActionSheetDialog asdcountry = null;
	private static final int CHOOSE_PICTURE = 1;
	private static final int TAKE_PICTURE = 0;
	private static final int SCALE = 5;
	private AvatarPostBean apb;
	private Context myct;
	private File myfilephotos = null;

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.user_fragment, null);

		rltitle = (RelativeLayout) view.findViewById(R.id.user_fragment_rltitle);
		user_fragment = (LinearLayout) view.findViewById(R.id.user_fragment);

		RelativeLayout rlvoucher = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlvoucher);
		RelativeLayout rlorder = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlorder);
		RelativeLayout rlreview = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlreview);
		RelativeLayout rlcredit = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlcredit);
		RelativeLayout rlrefer = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlrefer);
		RelativeLayout rlsetting = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlsetting);
		RelativeLayout rlabout = (RelativeLayout) view
				.findViewById(R.id.user_fragment_rlabout);

		btlogin = (CircularImage) view.findViewById(R.id.user_fragment_btlogin);
		tvlogin = (TextView) view.findViewById(R.id.user_fragment_tvlogin);
		tvlogin.setTypeface(tf);
		tvvoucher = (TextView) view.findViewById(R.id.user_fragment_tvvoucher);
		tvvoucher.setTypeface(tf);
		tvorder = (TextView) view.findViewById(R.id.user_fragment_tvorder);
		tvorder.setTypeface(tf);
		tvreview = (TextView) view.findViewById(R.id.user_fragment_tvreview);
		tvreview.setTypeface(tf);
		tvcredit = (TextView) view.findViewById(R.id.user_fragment_tvcredit);
		tvrefer = (TextView) view.findViewById(R.id.user_fragment_tvrefer);
		tvcredit.setTypeface(tf);
		tvrefer.setTypeface(tf);
		tvsetting = (TextView) view.findViewById(R.id.user_fragment_tvsetting);
		tvsetting.setTypeface(tf);
		tvabout = (TextView) view.findViewById(R.id.user_fragment_tvabout);
		tvabout.setTypeface(tf);
		tvTitle = (TextView) view.findViewById(R.id.user_fragment_tvTitle);
		tvTitle.setTypeface(tf);

		app_logo = (ImageView) view.findViewById(R.id.user_fragment_app_logo);

		// The action strings must match exactly what the sending activities broadcast, or these
		// receivers never fire.
		lr = new LoginReceiver();
		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("com.dravoro.loginact.token");
		ct.registerReceiver(lr, ifilter);

		// 修改资料保存头像后广播获取传送URL；
		ear = new EditAccountReceiver();
		IntentFilter ifilterear = new IntentFilter();
		ifilterear.addAction("com.dravoro.loginact.avatar_url");
		ct.registerReceiver(ear, ifilterear);

		// 设置界面退出登录实现登录按钮显示隐藏;
		sr = new SettingReceiver();
		IntentFilter ifiltersr = new IntentFilter();
		ifiltersr.addAction("com.dravoro.settingact");
		ct.registerReceiver(sr, ifiltersr);

		// Built before findDB and the token branch because displayImage below needs these options.
		options = CommonUtil.initImageLoader(ct);// 初始化图片Loader;
		// 查询本地存储的数据库
		try {
			findDB();
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Picks the starting layout from whatever findDB restored; the receivers below repeat the
		// same visibility and clickable settings when the state changes later.
		if (token == null) {
			btlogin.setVisibility(View.GONE);
			app_logo.setVisibility(View.VISIBLE);
			tvlogin.setText(getResources().getString(R.string.user_login));
			rltitle.setClickable(true);
		} else {
			btlogin.setVisibility(View.VISIBLE);
			app_logo.setVisibility(View.GONE);
			rltitle.setClickable(false);
			btlogin.setClickable(true);
			tvlogin.setText(username);
			imageLoader.displayImage(avatar_url, btlogin, options,
					animateFirstListener);
		}

		rlvoucher.setOnClickListener(this);
		rlorder.setOnClickListener(this);
		rlreview.setOnClickListener(this);
		rlcredit.setOnClickListener(this);
		rlrefer.setOnClickListener(this);
		rlsetting.setOnClickListener(this);
		rlabout.setOnClickListener(this);

		// The title bar is made clickable only while logged out, but the listener still checks
		// token so a stale click cannot open login for a signed-in user.
		rltitle.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				Log.i("gettoken", "token:::" + (token != null));
				if (token == null) {
					Log.i("gettoken", "token:::1111111");
					Intent i = new Intent(ct, LoginActivity.class);
					startActivity(i);
				}
			}
		});
		// 点击图片进入编辑页面;
		btlogin.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				if (token != null) {
					intentEditaccount = new Intent(ct, EditAccountActivity.class);
					startActivity(intentEditaccount);
				}

			}
		});

		return view;
	}

	/**
	 * Overwrites all three session fields from the intent extras; the name is shown only when a
	 * token arrived, while the avatar load runs in either case.
	 */
	private class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			btlogin.setVisibility(View.VISIBLE);
			app_logo.setVisibility(View.GONE);
			rltitle.setClickable(false);
			btlogin.setClickable(true);
			token = arg1.getStringExtra("token");
			username = arg1.getStringExtra("username");
			avatar_url = arg1.getStringExtra("avatar_url");
			if (token != null) {
				tvlogin.setText(username);
			}
			imageLoader.displayImage(avatar_url, btlogin, options,
					animateFirstListener);
		}
	}

	// 修改资料头像更新
	private class EditAccountReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			btlogin.setVisibility(View.VISIBLE);
			app_logo.setVisibility(View.GONE);
			rltitle.setClickable(false);
			btlogin.setClickable(true);
			avatar_url = arg1.getStringExtra("avatar_url");
			username = arg1.getStringExtra("username");
			if (!TextUtils.isEmpty(avatar_url)) {
				imageLoader.displayImage(avatar_url, btlogin, options,
						animateFirstListener);
			}
			tvlogin.setText(username);
		}
	}

	// 设置界面退出登录实现登录按钮显示隐藏;
	private class SettingReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			btlogin.setVisibility(View.GONE);
			app_logo.setVisibility(View.VISIBLE);
			rltitle.setClickable(true);
			btlogin.setClickable(false);
			tvlogin.setText(getResources().getString(R.string.user_login));
			token = null;
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * Order, voucher, review, refer and credit rows require a token and otherwise go to
	 * LoginActivity through a local Intent; setting and about open in both states through the
	 * field i.
	 */
	@Override
	public void onClick(View instancyView) {
		switch (instancyView.getId()) {
		case R.id.user_fragment_rlorder:
			if (token == null) {
				Intent i = new Intent(ct, LoginActivity.class);
				startActivity(i);
			} else {
				i = new Intent(ct, OrderActivity.class);
				startActivity(i);
			}
			break;
		case R.id.user_fragment_rlvoucher:
			if (token == null) {
				Intent i = new Intent(ct, LoginActivity.class);
				startActivity(i);
			} else {
				i = new Intent(ct, VoucherActivity.class);
				startActivity(i);
			}
			break;
		case R.id.user_fragment_rlreview:
			if (token == null) {
				Intent i = new Intent(ct, LoginActivity.class);
				startActivity(i);
			} else {
				i = new Intent(ct, ReviewActivity.class);
				startActivity(i);
			}
			break;
		case R.id.user_fragment_rlrefer:
			if (token == null) {
				Intent i = new Intent(ct, LoginActivity.class);
				startActivity(i);
			} else {
				i = new Intent(ct, InviteActivity.class);
				startActivity(i);
			}
			break;
		case R.id.user_fragment_rlcredit:
			if (token == null) {
				Intent i = new Intent(ct, LoginActivity.class);
				startActivity(i);
			} else {
				i = new Intent(ct, PromotionActivity.class);
				startActivity(i);
			}
			break;
		case R.id.user_fragment_rlsetting:
			i = new Intent(ct, SettingActivity.class);
			startActivity(i);

			break;
		case R.id.user_fragment_rlabout:
			i = new Intent(ct, AboutActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	// 查询本地存储的数据库
	public void findDB() throws DbException {
		DbUtils db = DbUtils.create(ct);
		LoginDbUtilsBean ldub = db.findFirst(LoginDbUtilsBean.class);

		if (ldub != null) {
			if (ldub.getToken() != null) {
				token = ldub.getToken();
				username = ldub.getUsername();
				avatar_url = ldub.getAvatar_url();
				Log.i("EditAccountActivity", "avatar_url获取：：："
						+ avatar_url);
			} else {
				// A stored row without a token is treated as no session: the whole table is
				// dropped and the fields remain unset.
				db.dropTable(LoginDbUtilsBean.class);
			}
		}

	}

	/**
	 * Reuses the first EditAccountSaveDBBean row when one exists and updates it, otherwise saves a
	 * new one, so repeated calls do not add further rows. Text fields are trimmed before storing,
	 * and city and country come from eagb.result.
	 */
	private void createDB() throws DbException {
		DbUtils db = DbUtils.create(ct);
		EditAccountSaveDBBean easdb = db.findFirst(EditAccountSaveDBBean.class);
		if (easdb == null) {
			EditAccountSaveDBBean eas = new EditAccountSaveDBBean();
			eas.setAvatar_url(basicinfo_rl5_tv2.getText().toString().trim());
			eas.setCity(eagb.result.city);

			eas.setCountry(eagb.result.country);
			eas.setFamilyName(basicinfo_rl4_tv2.getText().toString().trim());
			eas.setFirstName(basicinfo_rl3_tv2.getText().toString().trim());
			// Country code and number are joined with a dash, so "86" and "13800000000" are stored
			// as "86-13800000000".
			eas.setMobile(basicinfo_rl6_tv1.getText().toString().trim() + "-"
					+ basicinfo_rl6_tv2.getText().toString().trim());
			eas.setTitle(basicinfo_rl2_tv2.getText().toString().trim());
			eas.setTravellerEmail(basicinfo_rl5_tv2.getText().toString().trim());
			db.save(eas);
		} else {
			easdb.setAvatar_url(basicinfo_rl5_tv2.getText().toString().trim());
			easdb.setCity(eagb.result.city);

			easdb.setCountry(eagb.result.country);
			easdb.setFamilyName(basicinfo_rl4_tv2.getText().toString().trim());
			easdb.setFirstName(basicinfo_rl3_tv2.getText().toString().trim());
			easdb.setMobile(basicinfo_rl6_tv1.getText().toString().trim() + "-"
					+ basicinfo_rl6_tv2.getText().toString().trim());
			easdb.setTitle(basicinfo_rl2_tv2.getText().toString().trim());
			easdb.setTravellerEmail(basicinfo_rl5_tv2.getText().toString()
					.trim());
			db.update(easdb);
		}
	}

	/**
	 * Each unregisterReceiver call expects its receiver to have been registered in initView;
	 * Android throws IllegalArgumentException for a receiver that is not registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ct.unregisterReceiver(lr);
		ct.unregisterReceiver(ear);
		ct.unregisterReceiver(sr);
	}

}
