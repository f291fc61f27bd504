/*
 * Shows the invitation screen. It reads start parameters from the routing intent, asks the account
 * API for invite info, and fills the invite code, reward descriptions, special clause and reward
 * columns from the reply. It then opens a share sheet whose body text is swapped for each channel.
 * getNewsData runs from initData and again from the load indicator's reload listener. Its success
 * path stores the reply in referLinkBean, which openShare needs, so sharing does nothing until a
 * reply has arrived. fromPageName and showShareBottomSheet decide whether the sheet opens by
 * itself and whether a Flutter event is sent, and isShowAppReview, set by sharing or copying, is
 * checked in onDestroy to start a review prompt.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.account_external.bean.ReferLinkBean;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.api.AccountApi;
import com.dravoro.base.business.share_new.GlobalShareService;
import com.dravoro.base.business.share_new.ShareOperationListener;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.cs_requestreview.ui.RequestReviewDialogActivity;
import com.dravoro.cs_share.bean.ShareEntity;
import com.dravoro.cs_share.bean.SharePageModel;
import com.dravoro.cs_share.bean.ShareTrackInfo;
import com.dravoro.cs_share.bean.ShareType;
import com.dravoro.cs_share.util.ShareGetImage;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.click_tracker.ClickEventRegistry;
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.ui.button.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@GalileoPage(spm = InviteActivity.IHT_SPM)
@KPageRouter(pageUrl = "dravoro-native://account/invite", interceptors = {LoginPageInterceptor.class})
@KTrackerPage(name = "Invite")
public class InviteActivity extends BaseActivity {
    public static final String TAG = "InviteActivity";

    // Used both as the page annotation's spm and as the share source and "share_page" tracking
    // value in openShare, so the page and its shares report the same key.
    final  static String IHT_SPM = "Invite";
    // Becomes true when the user taps share or copies the code, and stays true for the rest of the
    // activity; onDestroy reads it. It starts as false, so unboxing it there cannot hit null.
    private Boolean isShowAppReview = false;

    private DravoroTitleView mDravoroTitleView;
    private TextView mGetAwardTv1;
    private TextView mGetAwardTv2;
    private TextView mGetAwardBtn;
    private LinearLayout mAwardCountLayout;
    private LoadIndicatorView mLoadIndicator;
    private LinearLayout mGetAwardLayout;
    private TextView mGoPromoTv;
    private ReferLinkBean referLinkBean;
    private TextView mTvSpecialClause;
    private LinearLayout mCopyCodeLl;
    // Comes from the "from_name" start parameter and defaults to an empty string, which matches
    // neither entry of specificPage.
    private String fromPageName;
    // Set in initView; it is true only when "need_show_share_sheet" is exactly the string "true".
    private Boolean showShareBottomSheet;
    private final String paymentResult = "payment_result_page";
    private final String reviewPage = "order_review_page";
    // Holds the two source pages that turn on the automatic share sheet and the Flutter event, and
    // that turn off the review prompt in onDestroy.
    private final List<String> specificPage = new ArrayList<>(Arrays.asList(paymentResult, reviewPage));

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or each of them would return
        // null.
        setContentView(R.layout.invite_activity);
        mLoadIndicator = findViewById(R.id.discovery_load_indicator);
        invite_code = findViewById(R.id.invite_code);
        invite_share_bt = findViewById(R.id.invite_share_bt);
        mGoPromoTv = findViewById(R.id.go_promo_tv);
        mGetAwardTv1 = findViewById(R.id.get_awards_tv_1);
        mGetAwardTv2 = findViewById(R.id.get_awards_tv_2);
        mGetAwardBtn = findViewById(R.id.get_awards_switch_tv);
        mGetAwardLayout = findViewById(R.id.get_awards_layout);
        mAwardCountLayout = findViewById(R.id.award_count_layout);
        mDravoroTitleView = findViewById(R.id.invite_titleview);
        mCopyCodeLl = findViewById(R.id.copyCodeLl);
        mTvSpecialClause = findViewById(R.id.invite_tv_special_clause);
        Map<String, Object> startParams = ParamsUtilsKt.getPageStartParams(getIntent());
        fromPageName = ParamsUtilsKt.stringValueOfKey(startParams, "from_name", "");
        // The comparison is exact and case-sensitive: a missing key gives "" and so false, and
        // "True" also gives false.
        showShareBottomSheet = TextUtils.equals(ParamsUtilsKt.stringValueOfKey(startParams, "need_show_share_sheet", ""), "true");
    }

    // Both conditions must hold. For example, from_name "order_review_page" with
    // need_show_share_sheet "true" gives true, but "payment_result_page" with the flag absent
    // gives false, and so does any other page with the flag set.
    private boolean autoShowShareBottomSheet() {
        if (specificPage.contains(fromPageName) && showShareBottomSheet != null && showShareBottomSheet) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        getNewsData();
    }

    @Override
    public void bindEvent() {
        invite_share_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before openShare runs, so a tap counts toward the review prompt
                // even when openShare does nothing because no data has loaded yet.
                isShowAppReview = true;
                openShare();
                ClickEventRegistry.on(InviteActivity.this)
                        .click("ShareBtn");
            }
        });
        // The same button is registered with two tracking systems, KTracker and Galileo, so each
        // exposure and click is reported to both.
        KTracker.trackModule(invite_share_bt, "ShareBtn").trackExposure().trackClick();
        ExposureEventRegistry.on(this)
                .track(invite_share_bt, "ShareBtn");
        mGoPromoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cable.get().openInternal(new RouterRequest.Builder(InviteActivity.this, "dravoro-native://account/coupons").build());
                GTMUtils.pushEvent(ScreenConstant.INVITATION, "View Promo Code Clicked");

            }
        });
        // A reload from the indicator runs the whole request again, including the automatic share
        // sheet on success.
        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getNewsData();
            }
        });
        mGetAwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetAwardLayout.setVisibility(View.VISIBLE);
                ((View) mGetAwardLayout.getParent()).animate().translationY(mGetAwardLayout.getHeight()).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mGetAwardLayout.setVisibility(View.VISIBLE);
                    }
                });
                // The trigger is hidden after the first tap, so the panel can only be revealed
                // once per screen.
                mGetAwardBtn.setVisibility(View.GONE);
                GTMUtils.pushEvent(ScreenConstant.INVITATION, "How To Get Rewards Clicked");
            }
        });
        mCopyCodeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowAppReview = true;
                // When the text is null, an empty string is copied instead; the success toast is
                // shown either way.
                ClipUtils.copyText(InviteActivity.this, invite_code.getText() != null ? invite_code.getText().toString() : "");
                ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_code_copy_success));
                GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Code Copied");

                // The Flutter event is sent only under the automatic-share conditions, the same
                // rule used after a share channel is chosen.
                if (autoShowShareBottomSheet()) {
                    FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_save_invitation_date", null);
                }
            }
        });
        // When the screen was opened from the payment result page, the back arrow opens the home
        // page instead of just finishing. From any other page it only finishes this activity.
        mDravoroTitleView.getLeftImageBtn().setOnClickListener(v -> {
            if (TextUtils.equals(fromPageName, paymentResult)) {
                Cable.get().openInternal(v.getContext(), "dravoro-native://consume_platform/home");
            } else {
                InviteActivity.this.finish();
            }
        });
    }

    private void getNewsData() {
        // The response is observed with this activity as the lifecycle owner. The indicator shows
        // the loading, error and reload states for this request.
        HttpServiceCreator.create(AccountApi.class)
                .requestInviteInfo()
                .observe(this, new ObserverWithIndicator<ReferLinkBean>(mLoadIndicator, getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull ReferLinkBean referLinkBean) {
                        super.dealSuccess(referLinkBean);
                        // processData stores the bean before openShare can run, so the automatic
                        // share below finds the data present.
                        processData(referLinkBean);
                        // The share button is clickable only after a successful load; the three
                        // failure paths below all make it unclickable.
                        invite_share_bt.setClickable(true);

                        // The sheet opens after every successful load, so a reload triggered from
                        // the indicator can open it again.
                        if (autoShowShareBottomSheet()) {
                            openShare();
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<ReferLinkBean> resource) {
                        super.dealFailed(resource);
                        invite_share_bt.setClickable(false);
                        return true;
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ReferLinkBean> resource) {
                        invite_share_bt.setClickable(false);
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<ReferLinkBean> resource) {
                        invite_share_bt.setClickable(false);
                        return super.dealOtherError(resource);
                    }

                });
    }


    // These two views are declared here but assigned in initView with the other views.
    private TextView invite_code;
    private Button invite_share_bt;

    // Fills the screen from one invite response. It reads flb.result, its share texts and its
    // rewards, and keeps the bean for openShare.
    public void processData(ReferLinkBean flb) {
        referLinkBean = flb;
        invite_code.setText(flb.result.code);
        mGetAwardTv1.setText(flb.result.referral_give_desc);
        mGetAwardTv2.setText(flb.result.referral_get_desc);
        // Starts downloading the referral image that openShare later passes to the share entity as
        // its image URL.
        ShareGetImage.downloadImage(flb.result.refer_image);
        // A null or empty clause hides the text view, and any other value shows it with that text.
        if (TextUtils.isEmpty(flb.result.special_clause)) {
            mTvSpecialClause.setVisibility(View.GONE);
        } else {
            mTvSpecialClause.setVisibility(View.VISIBLE);
            mTvSpecialClause.setText(flb.result.special_clause);
        }
        // available_awards is a numeric string that is parsed as a float. For example, "0" hides
        // the promo link and gives the award row margins of top 20dp and bottom 30dp, while "2.5"
        // shows the link and sets the bottom margin to 0.
        if (!(null == flb.result.available_awards)) {
            float available_awards = Float.parseFloat(flb.result.available_awards);
            mGoPromoTv.setVisibility(available_awards > 0 ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAwardCountLayout.getLayoutParams();
            if (available_awards > 0) {
                layoutParams.setMargins(0, CommonUtil.dip2px(getApplication(), 20), 0, 0);
                mAwardCountLayout.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(0, CommonUtil.dip2px(getApplication(), 20), 0, CommonUtil.dip2px(getApplication(), 30));
                mAwardCountLayout.setLayoutParams(layoutParams);
            }
        }

        // Columns are added only for two or more rewards, so a list with one item or none adds
        // nothing. The weight sum equals the count and each column has weight 1, so three rewards
        // split the row into thirds, and the 0.5dp separators have no weight.
        if (null != flb.result.rewards && flb.result.rewards.size() > 1) {
            mAwardCountLayout.setWeightSum(flb.result.rewards.size());
            for (int j = 0; j < flb.result.rewards.size(); j++) {
                ReferLinkBean.ReWardsBean withDrawBean = flb.result.rewards.get(j);
                View child = LayoutInflater.from(InviteActivity.this).inflate(R.layout.rewards_layout_item, null);
                TextView mAwardTypeTv = (TextView) child.findViewById(R.id.invalid_currency);
                TextView mAwardNumTv = (TextView) child.findViewById(R.id.invalid_number);
                TextView mAwardDescTv = (TextView) child.findViewById(R.id.invalid_description);
                mAwardTypeTv.setText(withDrawBean.currency);
                mAwardNumTv.setText(withDrawBean.number);
                mAwardDescTv.setText(withDrawBean.description);
                child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT, 1));
                mAwardCountLayout.addView(child);
                // Separators go only between columns, so n rewards give n-1 lines; for example,
                // three rewards give column, line, column, line, column.
                if (j < flb.result.rewards.size() - 1) {
                    View line = LayoutInflater.from(InviteActivity.this).inflate(R.layout.rewards_layout_item_line, null);
                    line.setLayoutParams(new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
                    mAwardCountLayout.addView(line);
                }
            }
        }
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.INVITE_FRIENDS_PAGE;
    }

    // Does nothing when no invite info has loaded yet, which can only happen if no request has
    // succeeded.
    private void openShare() {
        if (referLinkBean != null) {
            SharePageModel sharePageModel = new SharePageModel();
            sharePageModel.setTitle(getResources().getString(R.string.share_title_invite));

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(referLinkBean.result.title);
            shareEntity.setShareInfo(referLinkBean.result.body);
            shareEntity.setShareUrl(referLinkBean.result.refer_url);
            shareEntity.setImageUrl(referLinkBean.result.refer_image);
            shareEntity.setSourcePageIHTSpm(IHT_SPM);
            // The tracking map is filled through an anonymous HashMap subclass with an instance
            // initializer, and its only entry is the page key.
            shareEntity.setTrackInfo(new ShareTrackInfo(null, new HashMap<String, String>() {
                {
                    put("share_page", IHT_SPM);
                }
            }));
            sharePageModel.setShareEntity(shareEntity);
            // The listener handles channel clicks and cancel. The lambda that follows rewrites the
            // share entity's text for the chosen channel before sharing.
            GlobalShareService.Companion.getInstance().openShare(getContext(), sharePageModel, new ShareOperationListener() {
                @Override
                public void shareItemClicked(@NonNull ShareType type) {
                    GlobalShareService.Companion.getInstance().shareGATracker(ScreenConstant.INVITE_FRIENDS_PAGE, type);
                    // The Flutter event is sent after a channel is chosen, but only when the
                    // screen meets the automatic-share conditions.
                    if (autoShowShareBottomSheet()) {
                        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_save_invitation_date", null);
                    }
                }

                @Override
                public void shareCanceled() {

                }
            }, (sourceName, shareType, shareEntity1, continuation) -> {
                // pick the share text matching the chosen channel
                String content = "";
                // WE_CHAT and WE_CHAT_MOMENTS both use the wechat text, and any channel not listed
                // falls back to the "other" text.
                switch (shareType) {
                    case FACEBOOK:
                        content = referLinkBean.result.share_info.facebook;
                        break;
                    case MESSENGER:
                        content = referLinkBean.result.share_info.messenger;
                        break;
                    case WE_CHAT:
                        content = referLinkBean.result.share_info.wechat;
                        break;
                    case WE_CHAT_MOMENTS:
                        content = referLinkBean.result.share_info.wechat;
                        break;
                    case TWITTER:
                        content = referLinkBean.result.share_info.twitter;
                        break;
                    case LINE:
                        content = referLinkBean.result.share_info.line;
                        break;
                    case SMS:
                        content = referLinkBean.result.share_info.sms;
                        break;
                    case EMAIL:
                        content = referLinkBean.result.share_info.email;
                        break;
                    case WHATS_APP:
                        content = referLinkBean.result.share_info.whatsapp;
                        break;
                    case INSTAGRAM:
                        content = referLinkBean.result.share_info.instagram;
                        break;
                    case KA_KAO_TALK:
                        content = referLinkBean.result.share_info.kakaotalk;
                        break;
                    default:
                        content = referLinkBean.result.share_info.other;
                        break;
                }
                // Overwrites the body text set on the entity earlier with the text for the chosen
                // channel, then returns the same entity object.
                shareEntity1.setShareInfo(content);
                return shareEntity1;
            });
            // Tracking runs only after the share sheet has been asked to open, so it is skipped
            // whenever referLinkBean is null.
            GTMUtils.pushScreenName(ScreenConstant.INVITE_FRIENDS_SHARE_PAGE);
            GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invite Now Button Clicked");
        }
    }

    @Override
    public void onDestroy() {
        // The prompt starts only if the user shared or copied and did not come from the payment
        // result or order review page. It is started before super.onDestroy, while the activity
        // can still be used as a context.
        if (isShowAppReview && !specificPage.contains(fromPageName)) {
            RequestReviewDialogActivity.start(InviteActivity.this, true, "invite_friends", "");
        }
        super.onDestroy();
    }
}
