/*
 * Loads the user's referral data from the server and shows the invite code, reward totals and gift
 * texts. From this screen the user can share the invite, copy the code, open the promotions screen
 * or reveal how rewards are earned. initView finds the views and bindEvent attaches listeners to
 * them, so initView must run first. initData starts loadReferLink, whose success callback passes
 * the response to showReferLink. showReferLink stores it in referLinkBean and bonusGet, which the
 * share and copy handlers later read.
 */
package com.ralvonex.userinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base_library.entity.ShareEntity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.netbeans.ReferLinkBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.GetImage;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.dialog.ShareDialog;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;

public class InviteActivity extends BaseActivity {
	public static final String TAG = InviteActivity.class.getSimpleName();
	private LoadIndicatorView loadIndicator;
	private TextView inviteCodeView, currentDisplayView0, currentDisplayView1, availableRewardView, totalRewardView, inviteFriendsView, goPromoView;
	private TextView getAwardsView1, getAwardsView2, getAwardsSwitchView;
	private LinearLayout copyCodeLayout, getAwardsLayout;
	/**
	 * Null until the first successful load, so the share handler does nothing before then.
	 */
	private ReferLinkBean referLinkBean;
	private Button shareButton;
	private LinearLayout awardCountLayout;
	/**
	 * Starts empty, so a copy made before data arrives is tracked with an empty bonus.
	 */
	private String bonusGet = "";

	@Override
	public void initView() {
		setContentView(R.layout.invite_activity);
		loadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
		inviteCodeView = (KTextView) findViewById(R.id.invite_code);
		shareButton = (Button) findViewById(R.id.invite_share_bt);
		currentDisplayView0 = (KTextView) findViewById(R.id.current_display_tv_0);
		currentDisplayView1 = (KTextView) findViewById(R.id.current_display_tv_1);
		availableRewardView = (KTextView) findViewById(R.id.available_reward_tv);
		totalRewardView = (KTextView) findViewById(R.id.total_reward_tv);
		inviteFriendsView = (KTextView) findViewById(R.id.invite_friends_tv);
		goPromoView = (KTextView) findViewById(R.id.go_promo_tv);
		getAwardsView1 = (TextView) findViewById(R.id.get_awards_tv_1);
		getAwardsView2 = (TextView) findViewById(R.id.get_awards_tv_2);
		getAwardsSwitchView = (KTextView) findViewById(R.id.get_awards_switch_tv);
		getAwardsLayout = (LinearLayout) findViewById(R.id.get_awards_layout);
		awardCountLayout = (LinearLayout) findViewById(R.id.award_count_layout);
		copyCodeLayout = (LinearLayout) findViewById(R.id.copyCodeLl);
	}

	@Override
	protected void bindEvent() {
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the server's referral fields into a ShareEntity tagged "invite" before
				// opening the share dialog with the invite title.
				if (referLinkBean != null) {
					ShareEntity entity = new ShareEntity();
					entity.code = referLinkBean.result.code;
					entity.body = referLinkBean.result.body;
					entity.referImage = referLinkBean.result.refer_image;
					entity.referUrl = referLinkBean.result.refer_url;
					entity.referBounds = referLinkBean.result.bonus;
					entity.title = referLinkBean.result.title;
					entity.shareInfo = referLinkBean.result.share_info;
					entity.SHARE_TYPE = "invite";
					ShareDialog.showShareDialog(InviteActivity.this, entity, getResources().getString(R.string.share_title_invite));
					GTMUtils.pushScreenName(ScreenConstant.INVITE_FRIENDS_SHARE_PAGE);
					GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invite Now Button Clicked");
				}
			}
		});

		goPromoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(InviteActivity.this, PromotionActivity.class);
				in.putExtra("promotion_type", 0);
				startActivity(in);
				GTMUtils.pushEvent(ScreenConstant.INVITATION, "View Promo Code Clicked");
			}
		});

		loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {

			@Override
			public void onReload() {
				// A reload from the indicator repeats the whole request, including switching back
				// to loading mode.
				loadReferLink();
			}
		});

		getAwardsSwitchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the layout, then slides its parent down by the layout's current height
				// over 180 ms. The layout is made visible again when the animation ends.
				getAwardsLayout.setVisibility(View.VISIBLE);
				((View) getAwardsLayout.getParent()).animate().translationY(getAwardsLayout.getHeight()).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						getAwardsLayout.setVisibility(View.VISIBLE);
					}
				});
				// Hiding the switch link means the reveal can only be triggered once per screen.
				getAwardsSwitchView.setVisibility(View.GONE);
				GTMUtils.pushEvent(ScreenConstant.INVITATION, "How To Get Rewards Clicked");
			}
		});

		copyCodeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Falls back to an empty string so the copy call never gets a null.
				ClipUtils.copyText(InviteActivity.this, inviteCodeView.getText() != null ? inviteCodeView.getText().toString() : "");
				ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_code_copy_success));
				// TextUtils.isEmpty also covers a null bonus_get from the server, which is then
				// tracked as an empty string.
				MixpanelUtil.trackInvitation("Copy Code", !TextUtils.isEmpty(bonusGet) ? bonusGet : "");
				GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Code Copied");
			}
		});

	}

	@Override
	public void initData() {
		loadReferLink();
	}

	private void loadReferLink() {
		// Loading mode is set before the request, so the indicator covers the screen until a
		// callback changes the mode.
		loadIndicator.setLoadingMode();
		HttpClient.get(HMApi.REFER_LINK, new JsonCallback<ReferLinkBean>(ReferLinkBean.class, this) {

			@Override
			public void onSuccess(ReferLinkBean currentBean) {
				loadIndicator.setLoadSuccessMode();
				showReferLink(currentBean);
				// Sharing is enabled only after success. Each error path below disables it again.
				shareButton.setClickable(true);
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				loadIndicator.setErrorCodeMode();
				shareButton.setClickable(false);
				return false;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				// Server-reported errors show the error-code mode. Transport failures in onFailed
				// show the load-failed mode instead.
				loadIndicator.setErrorCodeMode();
				shareButton.setClickable(false);
				return false;
			}

			@Override
			public void onFailed(HttpException exception, String strMsg) {
				loadIndicator.setLoadFailedMode();
				shareButton.setClickable(false);
			}
		});

	}

	protected void showReferLink(ReferLinkBean referLinkBean) {
		// The bean is stored first so the share handler uses this latest response.
		this.referLinkBean = referLinkBean;
		inviteCodeView.setText(referLinkBean.result.code);
		currentDisplayView0.setText(referLinkBean.result.currency_display);
		currentDisplayView1.setText(referLinkBean.result.currency_display);
		// Both reward amounts pass through thousandth formatting before display. The raw
		// available_awards string is parsed again below.
		availableRewardView.setText(StringUtils.formateThousandth(referLinkBean.result.available_awards));
		totalRewardView.setText(StringUtils.formateThousandth(referLinkBean.result.total_awards));
		inviteFriendsView.setText(referLinkBean.result.invite_count);
		// Each gift line fills a localized template with the bonus value from the response.
		getAwardsView1.setText(String.format(getString(R.string.sign_up_gift), referLinkBean.result.bonus_give));
		bonusGet = referLinkBean.result.bonus_get;
		getAwardsView2.setText(String.format(getString(R.string.invite_friend_gift), referLinkBean.result.bonus_get));
		// Starts downloading the referral image named in the response.
		GetImage.downloadImage(referLinkBean.result.refer_image);

		String amount = referLinkBean.result.available_awards;
		// available_awards must be numeric text. When it is null, the promo link and margins are
		// left unchanged. For example, "12.5" gives 12.5 > 0, which shows the promo link and sets
		// only a 20dp top margin. "0" hides the link and adds a 30dp bottom margin.
		if (amount != null) {
			float am = Float.parseFloat(amount);

			goPromoView.setVisibility(am > 0 ? View.VISIBLE : View.GONE);
			// The cast requires the award counter's parent to be a LinearLayout.
			LinearLayout.LayoutParams counterLayoutParams = (LinearLayout.LayoutParams) awardCountLayout.getLayoutParams();
			if (am > 0) {
				counterLayoutParams.setMargins(0, CommonUtil.dip2px(this.getApplication(), 20), 0, 0);
				awardCountLayout.setLayoutParams(counterLayoutParams);
			} else {
				// no promo link shown below, so keep some bottom spacing
				counterLayoutParams.setMargins(0, CommonUtil.dip2px(this.getApplication(), 20), 0, CommonUtil.dip2px(this.getApplication(), 30));
				awardCountLayout.setLayoutParams(counterLayoutParams);
			}
		}

		// Tracks the page view with the share bonus once the data has been displayed.
		MixpanelUtil.trackReferralPage(referLinkBean.result.bonus);
	}

	@Override
	protected String getGaScreenName() {
		return ScreenConstant.INVITE_FRIENDS_PAGE;
	}
}
