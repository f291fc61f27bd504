/*
 * Shows the user's invite code and reward and lets them share an invite through a bottom popup of
 * platform buttons. initView binds views and wires the share button. initData fetches the
 * refer-link data with the token header. processData parses it into flb and fills the coupon, code
 * and description labels. Tapping share builds a PopupWindowsForShare, which shows itself, hides
 * the main layout and restores it on dismiss. Each platform button calls showShare with that
 * platform, using flb's title and body, so sharing does nothing until the fetch has succeeded.
 */
package com.dravoro.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.PromottionBean;
import com.dravoro.bean.ReferLinkBean;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 功能描述: 邀请好友
 * 
 */
public class InviteActivity extends BaseActivity {

	private Typeface tf;
	private Typeface tf65;
	/**
	 * Parsed refer-link response, shared by processData, the popup and showShare. It stays null
	 * until a response parses, and becomes null again after a failed parse.
	 */
	private ReferLinkBean flb;
	public Context ct;
	private String token;
	private TextView invite_tv1; // 描述
	private TextView tvcoupon; // 邀请优惠券
	private TextView tvTitle;
	private TextView invite_code;
	/**
	 * These popup views and the button and row fields below are reassigned every time a new popup
	 * is built, so they always point at the latest popup.
	 */
	public TextView share_title;
	public TextView share_text;
	private PromottionBean pb;

	public Button share_btfacebook, share_wechatbt, share_weibobt,
			share_emailbt, share_smsbt, share_wechatfribt;

	/**
	 * Hidden while the share popup is open and shown again in the popup's dismiss listener.
	 */
	private RelativeLayout rinvite_mainrl;

	private Button invite_share_bt;
	private TextView invite_tv2;
	public RelativeLayout share_facebookrl, share_wechatrl, share_weibo,
			share_email, share_smsrl, share_wechatfrirl;

	@Override
	public void initView() {
		ct = this;
		setContentView(R.layout.invite_activity);
		tf = Typeface.createFromAsset(this.getAssets(), "HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(this.getAssets(), "HYQiHei-65S.otf");
		token = CommonUtil.getNewToken(this);
		// 控件绑定
		rinvite_mainrl = (RelativeLayout) findViewById(R.id.rinvite_mainrl);
		tvTitle = (TextView) findViewById(R.id.invite_tvTitle);
		tvcoupon = (TextView) findViewById(R.id.invite_tvcoupon);
		invite_tv1 = (TextView) findViewById(R.id.invite_tv1);
		invite_tv2 = (TextView) findViewById(R.id.invite_tv2);
		invite_code = (TextView) findViewById(R.id.invite_code);
		invite_share_bt = (Button) findViewById(R.id.invite_share_bt);

		tvTitle.setTypeface(tf);
		invite_code.setTypeface(tf);
		invite_share_bt.setTypeface(tf);

		// Each tap creates a fresh popup. Its constructor calls showAtLocation, so nothing else is
		// needed to display it.
		invite_share_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new PopupWindowsForShare(InviteActivity.this.ct,
						invite_share_bt);
			}
		});
	}

	@Override
	public void initData() {
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		// The token is read again here, not taken from the field, so the request uses the current
		// stored value.
		params.addHeader("token", token);
		getNewsData("https://api.travelapp.example/rest//userinfo/refer_link.json", params, true);
	}

	private void getNewsData(String url, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
	}

	/**
	 * Both an empty and a malformed body leave flb null and go to the shared failure handler. The
	 * labels keep their layout text.
	 */
	protected void processData(String result, boolean is_refresh) {
		// 解析服务器返回的json
		Gson gson = new Gson();
		try {
			flb = gson.fromJson(result, ReferLinkBean.class);
		} catch (Exception e) {
			flb = null;
		}
		if (flb == null) {
			CommonUtil.getNewsDataOnFailure(ct, null, null);
			return;
		}
		// All three labels are filled from the same result object. The popup later reuses
		// result.detail for its share text.
		if (flb.success == true ) {
				CommonUtil.setByTextView(tvcoupon, flb.result.bonus);
				CommonUtil.setByTextView(invite_code, flb.result.code);
				CommonUtil.setByTextView(invite_tv1, flb.result.detail);
		} else {
			// Shows the server's error code and message, then closes the invite screen.
			CommonUtil.httpErrorMsg(InviteActivity.this, flb.error.code,
					flb.error.message);
			finish();
		}
	}

	// -----------------------几种分享方式的实现------------------------

	// 显示一键分享
	private void showShare() {

		// Initialises the sharing library with this activity's context before the share UI is
		// built.
		ShareSDK.initSDK(this);

		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享标题和文本
		oks.setTitle(getString(R.string.share));
		// Title, text and comment are fixed here and do not use the fetched invite data.
		oks.setText("我是分享文本");
		oks.setComment("我是测试评论文本");
		// 启动分享GUI
		oks.show(this);
	}

	/** 演示快捷分享方法 */
	private void showShare(boolean silent, String platform) {
		// 分享内容尚未加载时不分享
		if (flb == null || flb.result == null) {
			// Returns quietly when the refer-link data has not loaded, for example if the popup is
			// opened before the request completes.
			return;
		}
		OnekeyShare oks = new OnekeyShare();

		// The shared content comes from the server response, so editing the invite message is a
		// server-side change.
		String text = flb.result.body;
		String title = flb.result.title;
		oks.setTitle(title);
		oks.setText(text);

		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();

		// 去自动授权,直接不用sso方法
		oks.disableSSOWhenAuthorize();
		// With a platform set, OnekeyShare shares straight to that platform. With null, it shows
		// the platform picker instead.
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 启动分享
		oks.show(this);
	}

	/**
	 * A full-screen popup holding the share buttons. It fills the outer activity's share fields,
	 * applies the font, hides platform rows by the user's language setting, shows itself at the
	 * bottom and hides the main layout until it is dismissed.
	 */
	public class PopupWindowsForShare extends PopupWindow {
		@SuppressWarnings("deprecation")
		public PopupWindowsForShare(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.activity_fast_blur,
					null);
			share_title = (TextView) view.findViewById(R.id.share_title);
			share_text = (TextView) view.findViewById(R.id.share_text);
			share_btfacebook = (Button) view
					.findViewById(R.id.share_btfacebook);
			share_wechatbt = (Button) view.findViewById(R.id.share_wechatbt);
			share_weibobt = (Button) view.findViewById(R.id.share_weibobt);
			share_emailbt = (Button) view.findViewById(R.id.share_emailbt);
			share_smsbt = (Button) view.findViewById(R.id.share_smsbt);
			share_wechatfribt = (Button) view
					.findViewById(R.id.share_wechatfribt);

			share_facebookrl = (RelativeLayout) view
					.findViewById(R.id.share_facebookrl);
			share_wechatrl = (RelativeLayout) view
					.findViewById(R.id.share_wechatrl);
			share_weibo = (RelativeLayout) view.findViewById(R.id.share_weibo);
			share_email = (RelativeLayout) view.findViewById(R.id.share_email);
			share_smsrl = (RelativeLayout) view.findViewById(R.id.share_smsrl);
			share_wechatfrirl = (RelativeLayout) view.findViewById(R.id.share_wechatfrirl);

			share_title.setTypeface(tf);
			share_text.setTypeface(tf);
			share_btfacebook.setTypeface(tf);
			share_wechatbt.setTypeface(tf);
			share_weibobt.setTypeface(tf);
			share_emailbt.setTypeface(tf);
			share_wechatfribt.setTypeface(tf);
			share_smsbt.setTypeface(tf);

			
			// Setting 1 hides only the Facebook row. Setting 2 shows all six rows. Setting 3 shows
			// Facebook, email and SMS and hides the three WeChat and Weibo rows. Any other value
			// leaves the visibility the layout defines.
			int macLanguage = CommonUtil.getLanguageforlogin(ct);
			switch (macLanguage) {
			case 1:
				//微信
				share_facebookrl.setVisibility(View.GONE);
				share_wechatrl.setVisibility(View.VISIBLE);
				share_weibo.setVisibility(View.VISIBLE);
				share_email.setVisibility(View.VISIBLE);
				share_smsrl.setVisibility(View.VISIBLE);
				share_wechatfrirl.setVisibility(View.VISIBLE);
				break;
			case 2:
				// facebook
				share_facebookrl.setVisibility(View.VISIBLE);
				share_wechatrl.setVisibility(View.VISIBLE);
				share_weibo.setVisibility(View.VISIBLE);
				share_email.setVisibility(View.VISIBLE);
				share_smsrl.setVisibility(View.VISIBLE);
				share_wechatfrirl.setVisibility(View.VISIBLE);
				break;
			case 3:
				share_facebookrl.setVisibility(View.VISIBLE);
				share_wechatrl.setVisibility(View.GONE);
				share_weibo.setVisibility(View.GONE);
				share_email.setVisibility(View.VISIBLE);
				share_smsrl.setVisibility(View.VISIBLE);
				share_wechatfrirl.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			
			// Without loaded data, share_text keeps its layout text instead of the invite
			// description.
			if (flb!= null&&flb.result!=null) {
				CommonUtil.setByTextView(share_text, flb.result.detail);
			}

			// Each button calls showShare with one platform's NAME constant, so adding a platform
			// means adding a row, a button and a listener like these.
			share_btfacebook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,Facebook.NAME);
				}
			});

			share_wechatbt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,Wechat.NAME);
				}
			});

			share_weibobt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,SinaWeibo.NAME);
				}
			});

			share_emailbt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,Email.NAME);
				}
			});

			share_smsbt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,ShortMessage.NAME);
				}
			});

			share_wechatfribt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(true,WechatMoments.NAME);
				}
			});

			this.setWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);
			this.setHeight(android.view.ViewGroup.LayoutParams.FILL_PARENT);
			// A non-null background lets a PopupWindow react to outside touches and the back key,
			// which together with the two flags below lets the user dismiss it by tapping outside.
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			// 设置popupWindow动画
			this.setAnimationStyle(R.style.mypopwindow_anim_style);

			// Anchored to the share button's window at the bottom with no offset. The popup is
			// full-screen, so it covers the activity.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置

			this.update();// 刷新状态
			// Hides the main content behind the popup so only the share panel shows.
			rinvite_mainrl.setVisibility(View.GONE);

			this.setOnDismissListener(new OnDismissListener() {

				@SuppressLint("NewApi")
				@Override
				public void onDismiss() {
					// Restores the main layout whenever the popup closes, whether by an outside
					// tap or the back key.
					rinvite_mainrl.setVisibility(View.VISIBLE);
				}
			});

		}
	}
}
