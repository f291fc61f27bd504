/*
 * Shows the account centre screen: avatar and user name, credit and promo-code counts, a
 * notification badge, a review dot, and entries that open account, help and setting screens.
 * initView finds the views, fills them from the cached user info and registers with EventBus.
 * initEvent then wires pull-to-refresh and an observer on UserAccountCacheCenter, whose update
 * callback rewrites the shared fields and views. onResume asks for fresh user info only while
 * logged in, throttled by a three-minute interval and a success flag. Account entries open the
 * login screen when logged out, a LogoutEvent resets the header, and onDestroy removes both the
 * EventBus subscription and the observer.
 */
package com.ralvonex.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base_library.event.LogoutEvent;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.CashCreditActivity;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.activity.MyReviewActivity;
import com.dravoro.account_implementation.account.personal_center.ysim.view.MyYSimCardActivity;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccessController;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.data.account.UserInfoFetcher;
import com.ralvonex.myApp;
import com.ralvonex.userinfo.AboutActivity;
import com.dravoro.account_implementation.account.personal_center.edit_account.EditAccountActivity;
import com.ralvonex.userinfo.InviteActivity;
import com.ralvonex.userinfo.NotificationActivity;
import com.ralvonex.userinfo.PromotionActivity;
import com.ralvonex.userinfo.SettingActivity;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.ralvonex.userinfo.VoucherActivity;
import com.ralvonex.userinfo.WishListActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.dravoro.widget.circle_image.CircularImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户详情界面
 */
public class UserFragment extends BaseFragment {
    private static final String TAG = "UserFragment";
    private KTextView mTvVoucher;

    private KTextView mTvReview;

    private KTextView mTvRefer;

    private KTextView mTvSetting;

    private KTextView mTvAbout;

    private KTextView mTvHelp;

    private KTextView mChatServiceClick;

    /**
     * Gift-card entry: initData shows it only when the current language is in the gift-card
     * config, and a click opens CashCreditActivity without a login check.
     */
    private TextView mCrashCreditClick;

    /**
     * Hot marker on the invite entry; onResume hides it once the "first_go_invite" flag has been
     * stored by a logged-in click on the refer entry.
     */
    private TextView mInviteHot;
    /**
     * Dot on the review entry: set by showMyReviewRedDot in the observer, hidden on click and
     * hidden in onResume when logged out.
     */
    private TextView mMyReviewRedDot;

    private CircularImage mUserIcon;

    private TextView mSimcardClick;

    private KTextView mMyReviewClick;

    private TextView mUserText;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Avatar display options, built once in initView and reused for every avatar load in this
     * class.
     */
    private DravoroImgDisplayOptions mOptions;
    /**
     * Latest user values, first read from the cache by findUserDB and then replaced by each
     * observer update. mCredits and mValidCoupons start at "0", and mValidCoupons is set back to
     * "0" whenever the source value is empty.
     */
    private String mUsername;
    private String mAvatarUrl;
    private String mCredits = "0";
    private String mValidCoupons = "0";
    private KTextView mTvCredits;     //信用点
    private KTextView mTvPromoCodes;    //优惠

    /**
     * Unread-push badge whose text is the count, capped at "99+"; it is hidden when logged out or
     * when nothing is unread.
     */
    private KTextView mNotifiUnRead; //消息未读提示
    private LinearLayout mCreaditPormoLayout;
    private ImageView mSettingIcon;

    /**
     * True only after the latest request ended in onSuccess. requestUserInfo clears it before each
     * request, so a failed or unfinished request makes the next onResume load again whatever the
     * interval.
     */
    private boolean mPreLoadSucceed = false;

    /**
     * Kept in a field so onDestroy can remove the same instance that initEvent added.
     */
    private UserAccountCacheCenter.AbstractUserInfoObserver mUserInfoObserver;
    /**
     * Minimum gap between non-forced requests: 3 * 60 * 1000 = 180000 ms.
     */
    private static final long INTERVAL = 3 * 60 * 1000;
    /**
     * Time of the last request that passed the interval check. It starts at 0, so the first check
     * passes.
     */
    private long mLastRequestTime;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Order matters here: findById must run before any view is touched, and findUserDB must
        // fill the fields before initUserName and updatePormotion read them.
        View rootView = inflater.inflate(R.layout.user_fragment, null);
        // Registered here and unregistered in onDestroy; the logout method below receives
        // LogoutEvent on the main thread.
        EventBus.getDefault().register(this);
        findById(rootView);
        mOptions = CommonUtil.initUserIconDisplayOption();
        findUserDB();
        initUserName();
        // Logged in: the avatar becomes clickable and the cached counts and avatar are shown.
        // Logged out: the default portrait is shown. Either way controlPormotion then decides
        // which header parts are visible.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            mUserIcon.setClickable(true);
            updatePormotion();
            ImageLoaderWrapper.displayImage(mAvatarUrl, mUserIcon, mOptions);
        } else {
            mUserIcon.setImageResource(R.drawable.account_portrait_default);
        }
        controlPormotion();
        return rootView;
    }

    /**
     * Binds the views and splits clicks between two listeners. Entries that need an account go to
     * mUserInfoOnClickListener, which sends logged-out users to login. Chat, settings, gift card,
     * about and help go to mInfoOnClickListener, which has no login check.
     */
    private void findById(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        mTvVoucher = rootView.findViewById(R.id.ktv_user_fragment_voucher);

        mTvReview = rootView.findViewById(R.id.ktv_user_fragment_wishlist);

        mTvRefer = rootView.findViewById(R.id.ktv_user_fragment_refer);

        mInviteHot = rootView.findViewById(R.id.tv_invite_red_hot);

        mTvSetting = rootView.findViewById(R.id.ktv_user_fragment_setting);

        mTvAbout = rootView.findViewById(R.id.ktv_user_fragment_about);

        mTvHelp = rootView.findViewById(R.id.ktv_user_fragment_help);

        mCrashCreditClick = rootView.findViewById(R.id.crash_credit_click);

        mChatServiceClick = rootView.findViewById(R.id.ktv_user_fragment_chat_service);

        mMyReviewClick = rootView.findViewById(R.id.my_review_click);
        mMyReviewRedDot = rootView.findViewById(R.id.my_review_red_hot);

        mSimcardClick = rootView.findViewById(R.id.my_sim_card_tv);

        mUserIcon = rootView.findViewById(R.id.user_fragment_user_icon);
        mUserIcon.setBorderWidth(2);
        mUserIcon.setBorderColor("#5cffffff");
        mUserText = rootView.findViewById(R.id.user_fragment_tvlogin);

        mCreaditPormoLayout = rootView.findViewById(R.id.ll_credit_pormo_layout);
        mTvCredits = rootView.findViewById(R.id.tv_credits_value);
        mTvPromoCodes = rootView.findViewById(R.id.tv_promo_value);

        mNotifiUnRead = rootView.findViewById(R.id.view_notifi_unread);
        mSettingIcon = rootView.findViewById(R.id.iv_setting_icon);

        rootView.findViewById(R.id.ll_user_info).setOnClickListener(mUserInfoOnClickListener);
        mUserIcon.setOnClickListener(mUserInfoOnClickListener);
        mUserText.setOnClickListener(mUserInfoOnClickListener);
        mSettingIcon.setOnClickListener(mUserInfoOnClickListener);
        mTvCredits.setOnClickListener(mUserInfoOnClickListener);
        mTvPromoCodes.setOnClickListener(mUserInfoOnClickListener);
        mTvVoucher.setOnClickListener(mUserInfoOnClickListener);
        mMyReviewClick.setOnClickListener(mUserInfoOnClickListener);
        mTvReview.setOnClickListener(mUserInfoOnClickListener);
        mTvRefer.setOnClickListener(mUserInfoOnClickListener);
        mSimcardClick.setOnClickListener(mUserInfoOnClickListener);

        mChatServiceClick.setOnClickListener(mInfoOnClickListener);
        mTvSetting.setOnClickListener(mInfoOnClickListener);
        mCrashCreditClick.setOnClickListener(mInfoOnClickListener);
        mTvAbout.setOnClickListener(mInfoOnClickListener);
        mTvHelp.setOnClickListener(mInfoOnClickListener);
        rootView.findViewById(R.id.user_fragment_notification).setOnClickListener(mUserInfoOnClickListener);
    }

    @Override
    public void initData() {
        // Each of the three entries follows the same rule: hidden when its config list is null or
        // empty, otherwise shown only if the current language symbol is in the list. A list that
        // holds only other languages therefore hides the entry.
        List<String> crachCredit = AccessController.getInstance().getGiftCardConfig();
        if (crachCredit == null || AccessController.getInstance().getGiftCardConfig().size() == 0) {
            mCrashCreditClick.setVisibility(View.GONE);
        } else {
            mCrashCreditClick.setVisibility(isCurrentLanguageOpen(AccessController.getInstance().getGiftCardConfig()) ? View.VISIBLE : View.GONE);
        }
        if (AccessController.getInstance().getYSimConfig() == null || AccessController.getInstance().getYSimConfig().size() == 0) {
            mSimcardClick.setVisibility(View.GONE);
        } else {
            mSimcardClick.setVisibility(isCurrentLanguageOpen(AccessController.getInstance().getYSimConfig()) ? View.VISIBLE : View.GONE);
        }
        if (AccessController.getInstance().getChatBotConfig() == null || AccessController.getInstance().getChatBotConfig().size() == 0) {
            mChatServiceClick.setVisibility(View.GONE);
        } else {
            mChatServiceClick.setVisibility(isCurrentLanguageOpen(AccessController.getInstance().getChatBotConfig()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Linear scan using TextUtils.equals, so a null entry matches only a null current language. An
     * empty list returns false, though the callers already hide the entry in that case.
     */
    private boolean isCurrentLanguageOpen(List<String> targetLang) {
        for (String lang : targetLang) {
            if (TextUtils.equals(lang, LocalCacheCenter.getInstance().getCurLanguageSymbol())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh forces a request (isSlideRefresh true), which bypasses the interval and
        // success-flag checks but still requires login.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserInfo(true);
            }
        });
        // The views are refreshed here, not in the request callbacks: those only stop the spinner
        // and set the success flag, while this callback rewrites the name, avatar, counts, badge
        // and dots from the delivered user info.
        mUserInfoObserver = new UserAccountCacheCenter.AbstractUserInfoObserver() {
            @Override
            public void update(@NonNull UserInfoBean.UserInfo userInfo) {
                mUserIcon.setClickable(true);
                mUsername = userInfo.user_name;
                initUserName();
                mAvatarUrl = userInfo.avatar;
                mCredits = userInfo.credits;
                // Empty coupon text becomes "0" so that updatePormotion shows the redeem prompt
                // instead of an empty count.
                mValidCoupons = TextUtils.isEmpty(userInfo.valid_coupons) ? "0" : userInfo.valid_coupons;
                controlPormotion();
                if (!TextUtils.isEmpty(mValidCoupons) || !TextUtils.isEmpty(mCredits)) {
                    updatePormotion();
                }
                // An empty avatar URL keeps the current image instead of loading nothing over it.
                if (!TextUtils.isEmpty(mAvatarUrl)) {
                    ImageLoaderWrapper.displayImage(mAvatarUrl, mUserIcon, mOptions);
                }
                boolean has_unread = userInfo.has_unread;
                int push_unread_num = userInfo.push_unread_num;
                int last_id = userInfo.latest_id;
                //得到之前保存的已读通知id
                int last_read_id = NotificationActivity.getLastReadNotificationId(myApp.getApplication());
                LogUtil.i(TAG, "last_id = " + last_id + "， last_read_id = " + last_read_id);
                // The badge and the shared isAccountUnReadRedDot flag are cleared when the latest
                // notification id equals the saved read id, or when the server reports nothing
                // unread.
                if (last_read_id == last_id || !has_unread) {
                    mNotifiUnRead.setVisibility(View.GONE);
                    DataCacheCenter.getInstance().isAccountUnReadRedDot = false;
                } else {//有未读通知
                    // Example: 7 unread shows "7", 150 shows "99+", and 0 hides the badge even
                    // though has_unread is true.
                    if (push_unread_num > 0) {
                        mNotifiUnRead.setVisibility(View.VISIBLE);
                        mNotifiUnRead.setText(push_unread_num > 99 ? "99+" : push_unread_num + "");
                    } else {
                        mNotifiUnRead.setVisibility(View.GONE);
                    }
                    // The shared flag is set when the stored click count differs from the current
                    // push_unread_num. For example, stored 3 with current 5 sets it, and stored 5
                    // with current 5 clears it.
                    int anInt = CommonKvCache.getInstance(myApp.getApplication())
                            .getInt("notify_push_unread_num_click", 0);
                    if (anInt != push_unread_num) {
                        DataCacheCenter.getInstance().isAccountUnReadRedDot = true;
                    } else {
                        DataCacheCenter.getInstance().isAccountUnReadRedDot = false;
                    }
                }

                // getContext is null once the fragment is detached, and the broadcast is skipped
                // then.
                if(getContext() != null) {
                    LocalBroadcastManager.getInstance(getContext())
                            .sendBroadcast(new Intent("action_shopping_cart_count_refresh"));
                }

                mMyReviewRedDot.setVisibility(showMyReviewRedDot(userInfo.latest_unreview_booking_ref_no) ? View.VISIBLE : View.GONE);
            }
        };
        UserAccountCacheCenter.getInstance().addObserver(mUserInfoObserver);
    }

    /**
     * Returns true only when a stored map exists, the given ref is non-empty, and the ref differs
     * from the entry stored for the current account's globalId. A missing map or an empty ref
     * hides the dot.
     */
    private boolean showMyReviewRedDot(String reviewRefNo) {
        // This reads LATEST_UNREVIEW_BOOKING_REF_NO, which MyReviewActivity saves when the pending
        // tab is opened (the personal center reads it too). The click handler's
        // LATEST_UNREVIEW_REF_NO only records the entry, so the dot returns until that tab is seen.
        Map<String, String> latestUnReviewId = CommonKvCache.getInstance(getContext())
                .getObjectValue(CommonKvCache.LATEST_UNREVIEW_BOOKING_REF_NO, HashMap.class, null);
        if (latestUnReviewId != null) {
            String lastReviewedId = latestUnReviewId.get(UserKvCache.getInstance(mBaseActivity)
                    .getAccountPersistenceInfo().globalId);

            return (!TextUtils.isEmpty(reviewRefNo) && !TextUtils.equals(reviewRefNo, lastReviewedId));
        }
        return false;
    }

    /**
     * 更新优惠信息
     */
    private void updatePormotion() {
        mTvCredits.setText(setCreaditPromoText(mCredits, R.string.tvlogininfo_credits));
        // Credits show their value, or "0" when it is empty. Promo codes show the count with the
        // coupon label, but when the count is exactly "0" they show a full-width plus sign with
        // the redeem label.
        String promCode = TextUtils.equals(mValidCoupons, "0") ? "＋" : mValidCoupons;
        int promTextRes = TextUtils.equals(mValidCoupons, "0") ? R.string.redeem_promo_code : R.string.tvlogininfo_coupon;
        mTvPromoCodes.setText(setCreaditPromoText(promCode, promTextRes));
    }

    /**
     * Builds a two-line label: the number in 24dp bold, a newline, then the label text in 14dp,
     * all in the discovertitle colour. For "12" the number spans 0–2, the newline at index 2 gets
     * neither size span, and the label runs from 3 to the end.
     */
    private SpannableStringBuilder setCreaditPromoText(String number, @StringRes int tvRes) {
        // A null or empty number renders as "0", so the number spans never cover an empty range.
        if (TextUtils.isEmpty(number))
            number = "0";
        int length = number.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(number);
        sb.setSpan(new AbsoluteSizeSpan(24, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("\n").append(getString(tvRes));
        sb.setSpan(new AbsoluteSizeSpan(14, true), length + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.discovertitle)), 0, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void controlPormotion() {
        // Login decides visibility. Logged in shows the credit/promo row and the settings icon;
        // logged out hides them and the unread badge. While logged in the badge is left to the
        // observer.
        if (UserKvCache.getInstance(getContext()).isLogin()) {
            mCreaditPormoLayout.setVisibility(View.VISIBLE);
            mSettingIcon.setVisibility(View.VISIBLE);
        } else {
            mCreaditPormoLayout.setVisibility(View.GONE);
            mNotifiUnRead.setVisibility(View.GONE);
            mSettingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件监听
     */
    View.OnClickListener mUserInfoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            int id = v.getId();
            // Logged-in clicks go to onClickWithLoggedIn. Otherwise each entry opens the login
            // screen and may record which entry led there.
            if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
                onClickWithLoggedIn(id);
            } else {
                intent = new Intent(getActivity(), ThirdPartyLoginActivity.class);
                // The sim-card case adds a web target extra and records its entrance path before
                // the login screen starts. The other listed entries record their path after
                // startActivity. Avatar, name, settings icon, credits, promo and review clicks
                // record none.
                if (id == R.id.my_sim_card_tv) {
                    intent.putExtra("intent_data_webview", "https://www.travel-app.example/my_ysim");
                    MixpanelUtil.saveSignupLoginEntrancePath("My YSIM Page");
                }
                startActivity(intent);
                if (id == R.id.ll_user_info) {
                    MixpanelUtil.saveSignupLoginEntrancePath("Account Centre Sign Up / Login Button");
                } else if (id == R.id.ktv_user_fragment_voucher) {
                    MixpanelUtil.saveSignupLoginEntrancePath("Vouchers Page");
                } else if (id == R.id.ktv_user_fragment_wishlist) {
                    MixpanelUtil.saveSignupLoginEntrancePath("Wishlist Page");
                } else if (id == R.id.ktv_user_fragment_refer) {
                    MixpanelUtil.saveSignupLoginEntrancePath("Referral Page");
                } else if (id == R.id.user_fragment_notification) {
                    MixpanelUtil.saveSignupLoginEntrancePath("Notification Centre");
                }
            }
        }
    };

    /**
     * 设置，关于，帮助点击事件监听
     */
    View.OnClickListener mInfoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Help and chat start through HelpCentreActivity helpers, so intent stays null for
            // them. Only the settings, about and gift-card branches reach startActivity below.
            Intent intent = null;
            int id = v.getId();
            if (id == R.id.ktv_user_fragment_setting) {
                intent = new Intent(getActivity(), SettingActivity.class);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Language / Currency Clicked");
            } else if (id == R.id.ktv_user_fragment_about) {
                intent = new Intent(getActivity(), AboutActivity.class);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "About Clicked");
            } else if (id == R.id.ktv_user_fragment_help) {
                HelpCentreActivity.actionStart(getActivity());
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Help Centre Clicked");
            } else if (id == R.id.crash_credit_click) {
                intent = new Intent(getActivity(), CashCreditActivity.class);
                MixpanelUtil.saveSignupLoginEntrancePath("進入Gift Card 觸發頁面");
            } else if (id == R.id.ktv_user_fragment_chat_service) {
                HelpCentreActivity.actionStartChatService(getContext());
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    private void onClickWithLoggedIn(int id) {
        Intent intent;
        // Dispatches a logged-in click by view id, and ids not listed do nothing. The settings
        // icon, avatar and name all open account editing.
        if (id == R.id.iv_setting_icon || id == R.id.user_fragment_user_icon || id == R.id.user_fragment_tvlogin) {  // 认证用户的姓名或者头像
            intent = new Intent(getActivity(), EditAccountActivity.class);
            startActivity(intent);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Edit Account Clicked");
        } else if (id == R.id.tv_credits_value) {
            intent = new Intent(getActivity(), PromotionActivity.class);
            // promotion_type 1 opens PromotionActivity on credits; the promo branch below passes
            // 0.
            intent.putExtra("promotion_type", 1);
            startActivity(intent);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Credits Clicked");
        } else if (id == R.id.tv_promo_value) {
            intent = new Intent(getActivity(), PromotionActivity.class);
            intent.putExtra("promotion_type", 0);
            startActivity(intent);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Promo Code Clicked");
        } else if (id == R.id.ktv_user_fragment_voucher) {
            goVoucherListActivity();
        } else if (id == R.id.ktv_user_fragment_wishlist) {
            startActivity(new Intent(getActivity(), WishListActivity.class));
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Wishlist Clicked");
        } else if (id == R.id.ktv_user_fragment_refer) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
            // This is the flag that onResume reads to hide the invite hot marker, so the marker
            // stays hidden from then on.
            CommonKvCache.getInstance(getActivity()).putBoolean("first_go_invite", true);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Account Screen Invite Friends Clicked");
        } else if (id == R.id.user_fragment_notification) {
            intent = new Intent(getActivity(), NotificationActivity.class);
            // The badge is hidden before the screen opens; the observer can show it again on its
            // next update.
            mNotifiUnRead.setVisibility(View.GONE);
            startActivity(intent);

            // This reads the badge text after the badge is hidden, which does not change the text.
            // The "+" of "99+" is dropped before parsing; empty text parses to the fallback 0 and
            // reports "No Dots".
            String reddotValue = (StringUtils.convertToInt(mNotifiUnRead.getText().toString().replace("+", ""), 0) == 0) ? "No Dots" : "Dots";
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "Notification Center Clicked", reddotValue);
        } else if(id == R.id.my_sim_card_tv) {
            startActivity(new Intent(getActivity(), MyYSimCardActivity.class));
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "My YSIM Clicked");
        } else if (id == R.id.my_review_click) {
            MyReviewActivity.start(getContext());

            // Stores, per account globalId, the latest unreviewed booking ref in a map under
            // LATEST_UNREVIEW_REF_NO. The map is created on first use, and entries for other
            // accounts are kept.
            Map<String, String> latestUnReviewId = CommonKvCache.getInstance(myApp.getApplication())
                    .getObjectValue(CommonKvCache.LATEST_UNREVIEW_REF_NO, HashMap.class, null);
            if (latestUnReviewId == null) {
                latestUnReviewId = new HashMap<>();
            }
            latestUnReviewId.put(UserKvCache.getInstance(mBaseActivity)
                    .getAccountPersistenceInfo().globalId, UserAccountCacheCenter
                    .getInstance().getUserInfo().latest_unreview_booking_ref_no);
            CommonKvCache.getInstance(myApp.getApplication()).putObjectValue
                    (CommonKvCache.LATEST_UNREVIEW_REF_NO, latestUnReviewId, Map.class);

            // Hidden at once, without waiting for a user-info update.
            mMyReviewRedDot.setVisibility(View.GONE);

            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SCREEN, "My Review Button Clicked");
        }
    }

    private void goVoucherListActivity() {
        // Voucher entry; its event is tagged on the vouchers screen rather than the account
        // screen.
        startActivity(new Intent(getActivity(), VoucherActivity.class));
        GTMUtils.pushEvent(ScreenConstant.VOUCHERS_SCREEN, "Vouchers Button Clicked on Account Page");
    }

    @Override protected String getGaScreenName() {
        return ScreenConstant.MY_ACCOUNT_PAGE;
    }

    private void initUserName() {
        // Three outcomes: logged out shows the login prompt, logged in with an empty name shows
        // the update notice, and otherwise the name is shown.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            if (TextUtils.isEmpty(mUsername)) {
                mUserText.setText(R.string.user_info_update_notice);
            } else {
                mUserText.setText(mUsername);
            }
        } else {
            mUserText.setText(R.string.user_login);
        }
    }

    public void findUserDB() {
        // Copies the cached user info into the fields without touching any view. initView calls it
        // before building the header, and the observer later replaces the same fields.
        UserInfoBean.UserInfo userInfoDBBean = UserAccountCacheCenter
                .getInstance()
                .getUserInfo();
        mUsername = userInfoDBBean.user_name;
        mAvatarUrl = userInfoDBBean.avatar;
        mCredits = userInfoDBBean.credits;
        mValidCoupons = TextUtils.isEmpty(userInfoDBBean.valid_coupons) ? "0" : userInfoDBBean.valid_coupons;
    }

    /**
     * Runs on the main thread for each LogoutEvent. The avatar load is cancelled first so that an
     * in-flight load cannot replace the default portrait. Then the header and visibility return to
     * the logged-out state, and pull-to-refresh is disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件订阅方法
    public void logout(LogoutEvent event) {
        ImageLoaderWrapper.cancelImageLoad(mUserIcon);
        mUserIcon.setImageResource(R.drawable.account_portrait_default);//注销后替换成默认的icon
        mUserText.setText(R.string.user_login);
        controlPormotion();
        //注销成功后，将当前最后一条推送id减一。
        int last_notification_id = CommonKvCache.getInstance(myApp.getApplication()).getInt("last_notification_id", -1);
        NotificationActivity.saveLastReadNotificationId(myApp.getApplication(), last_notification_id - 1);

        setRefreshLayoutStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
        //把getui的推送Payloaddata删除。
        myApp.getApplication().sendBroadcast(new Intent("com.dravoro.action.getui.PAYLOADDATA_DELETE"));
        // Removing the observer stops cache updates from reaching this fragment's views after
        // destruction.
        UserAccountCacheCenter.getInstance().removeObserver(mUserInfoObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh availability is checked again on each resume, since the login state may have
        // changed while the screen was away.
        setRefreshLayoutStatus();

        // requestUserInfo applies its own throttle and login check; when mBaseActivity is null the
        // request is skipped.
        if (mBaseActivity != null) {
            requestUserInfo(false);
        }
        // The null checks keep these steps from failing if the views are not bound.
        if (mNotifiUnRead != null && !UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            mNotifiUnRead.setVisibility(View.GONE);
        }
        boolean firstGoInvite = CommonKvCache.getInstance(myApp.getApplication()).getBoolean("first_go_invite", false);
        mInviteHot.setVisibility(firstGoInvite ? View.GONE : View.VISIBLE);

        if(mMyReviewRedDot != null && !UserKvCache.getInstance(mBaseActivity).isLogin()) {
            mMyReviewRedDot.setVisibility(View.GONE);
        }

    }

    // 根据 “是否登录” 决定 mRefreshLayout 是否可用
    private void setRefreshLayoutStatus() {
        // Without an attached activity the layout is disabled as well, since the login check needs
        // the activity.
        if (getActivity() != null) {
            if (UserKvCache.getInstance(getActivity()).isLogin()) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Shows the spinner and clears mPreLoadSucceed before asking the cache center to fetch. Every
     * callback stops the spinner and only onSuccess sets the flag, so the next onResume retries
     * after any failure.
     */
    private void requestUserInfo(boolean isSlideRefresh) {
        if (whetherNeedLoadData(isSlideRefresh)) {
            mPreLoadSucceed = false;
            mSwipeRefreshLayout.setRefreshing(true);

            UserAccountCacheCenter.getInstance().requestUserInfo(new UserInfoFetcher.CallBack() {
                @Override
                public void onSuccess() {
                    mPreLoadSucceed = true;
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailed() {
                    mPreLoadSucceed = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public boolean onNotLoginError() {
                    mPreLoadSucceed = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    return true;
                }

                @Override
                public boolean onOtherError() {
                    mPreLoadSucceed = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    return true;
                }
            });
        }
    }

    private boolean whetherNeedLoadData(boolean isSlideRefresh) {
        // Loads when forced, when the interval allows, or when the last request did not succeed,
        // and only when logged in. Short-circuiting matters: a forced refresh never calls
        // fitUpdateCondition, so it leaves mLastRequestTime unchanged. Example: after a successful
        // request at T, a resume at T+60 s does nothing and a resume at T+200 s loads; after a
        // failure, the T+60 s resume loads anyway.
        return (isSlideRefresh || fitUpdateCondition() || !mPreLoadSucceed) && UserKvCache.getInstance(getActivity()).isLogin();
    }

    private boolean fitUpdateCondition() {
        // False while the spinner is showing, which also skips the interval check and leaves its
        // timestamp unchanged.
        return (!mSwipeRefreshLayout.isRefreshing()) && isRequestIntervalValid();
    }

    private boolean isRequestIntervalValid() {
        // Has a side effect: a passing check stamps the current time, so two checks made within
        // 180000 ms pass only once.
        if (System.currentTimeMillis() - mLastRequestTime > INTERVAL) {
            mLastRequestTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
