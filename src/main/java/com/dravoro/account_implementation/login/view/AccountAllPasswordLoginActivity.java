/*
 * Login screen with two tabs, email login and phone login with a password, whose order comes from
 * the loginType extra. Type 0 puts email first and type 1 puts phone first. Any other value, 2 by
 * default, puts phone first only when the app language is "zh_CN". The static start helpers pack
 * the extras that initData reads. startLoginWithDefaultForResult derives the type from the last
 * login way stored in KvCache. The screen closes on CloseLoginEvent, and each tab switch sends a
 * tracking event.
 */
package com.dravoro.account_implementation.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.common.event.CloseLoginEvent;
import com.dravoro.account_implementation.login.view.fragment.LoginPhoneNoPasswordFragment;
import com.dravoro.account_implementation.login.view.fragment.LoginPhoneWithPasswordFragment;
import com.dravoro.account_implementation.login.view.fragment.LoginWithEmailFragment;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.tracker.external.page.KTrackerPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@KTrackerPage(name = "Login")
public class AccountAllPasswordLoginActivity extends BaseActivity {
    private DravoroTitleView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Both arrays hold exactly two entries, built by setupTabs before the adapter is attached.
     * Each title must sit at the same index as its fragment.
     */
    String[] tabTitles;
    Fragment[] tabFragments;

    String email;
    String phone;
    String phoneCountryCode;
    /**
     * This default only applies until initData overwrites it with the intent extra, which also
     * defaults to 2.
     */
    private int loginType = 2;//根据不同的渠道进入登录控制首先显示的tab页.
    boolean notSwitchCurrency = false;

    /**
     * The email fragment receives the email extra and the phone fragment receives the country code
     * and phone, so either entry screen can be pre-filled.
     */
    private void setupEmailFirstTabs() {
        // 第一个tab显示使用邮箱登录
        tabFragments[0] = LoginWithEmailFragment.getInstance(email, notSwitchCurrency);
        tabFragments[1] = LoginPhoneWithPasswordFragment.newInstance(phoneCountryCode, phone, notSwitchCurrency);
        tabTitles[0] = LoginWithEmailFragment.getTitle(this);
        tabTitles[1] = LoginPhoneNoPasswordFragment.getTitle(this);
    }

    private void setupPhoneFirstTabs() {
        tabFragments[0] = LoginPhoneWithPasswordFragment.newInstance(phoneCountryCode, phone, notSwitchCurrency);
        tabFragments[1] = LoginWithEmailFragment.getInstance(email, notSwitchCurrency);
        tabTitles[0] = LoginPhoneNoPasswordFragment.getTitle(this);
        tabTitles[1] = LoginWithEmailFragment.getTitle(this);
    }

    /**
     * Trace: with loginType 2 and language "zh_CN", phone comes first; with loginType 2 and any
     * other language symbol, email comes first.
     */
    private void setupTabs() {
        tabFragments = new Fragment[2];
        tabTitles = new String[2];
        if (loginType == 0) {
            setupEmailFirstTabs();
        } else if (loginType == 1) {
            setupPhoneFirstTabs();
        } else {
            String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
            if ("zh_CN".equals(language)) {
                setupPhoneFirstTabs();
            } else {
                setupEmailFirstTabs();
            }
        }
    }


    /**
     * No country code is put here, so screens opened through this helper read it as the empty
     * string in initData.
     */
    private static void startLoginActivity(Activity context, int loginType, boolean notSwitchCurrency, String phone, String email, int requestCode) {
        Intent intent = new Intent(context, AccountAllPasswordLoginActivity.class);
        intent.putExtra("key_intent_login_type", loginType);
        intent.putExtra("key_intent_not_switch_currency", notSwitchCurrency);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_email", email);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 指定一个 loginType 打开登录页面
     *
     * @param fragment         fragment
     * @param loginType        loginType
     * @param notSwitchCurrency notSwitchCurrency
     * @param requestCode      requestCode
     */
    private static void startLoginForFragment(@NonNull Fragment fragment, int requestCode, int loginType, boolean
            notSwitchCurrency, String phoneCountryCode, String phone, String email) {
        // Returns without launching when the fragment is not attached to an activity. When it is
        // attached, the result goes to the fragment's onActivityResult.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AccountAllPasswordLoginActivity.class);
        intent.putExtra("key_intent_login_type", loginType);
        intent.putExtra("key_intent_not_switch_currency", notSwitchCurrency);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_email", email);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据上次登录方式推荐打开登录页面.
     *
     * @param activity          activity
     * @param notSwitchCurrency 是否不切换货币
     * @param requestCode       requestCode
     */
    public static void startLoginWithDefaultForResult(Activity activity, boolean notSwitchCurrency, int requestCode) {
        //根据上次登录方式决定设置登录入口默认的情况
        int lastWay = com.dravoro.base_library.kvdata.cache.KvCache.getInstance(activity).getInt(KvCache.LAST_LOGIN_WAY, -1);
        // Stored way 1 opens with type 0 and way 6 with type 1, each sending a reminder event. A
        // missing value (-1) or any other value opens with type 2 and sends no event.
        switch (lastWay) {
            case 1:
                startLoginActivity(activity, 0, notSwitchCurrency, "", "", requestCode);
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN, "Sign In Reminder", "Email");
                break;
            case 6:
                startLoginActivity(activity, 1, notSwitchCurrency, "", "", requestCode);
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN, "Sign In Reminder", "Phone");
                break;
            default:
                startLoginActivity(activity, 2, notSwitchCurrency, "", "", requestCode);
                break;
        }
    }

    public static void startLoginWithEmailForResult(Activity activity, boolean notSwitchCurrency, String email, int requestCode) {
        // The phone is passed as empty, so only the email tab is pre-filled.
        startLoginActivity(activity, 0, notSwitchCurrency, "", email, requestCode);
    }

    public static void startLoginWithPhoneForResult(Activity activity, String phone, boolean notSwitchCurrency, int requestCode) {
        startLoginActivity(activity, 1, notSwitchCurrency, phone, "", requestCode);
    }

    /**
     * 手机登录入口
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param phoneCountryCode  手机区号
     * @param phone             手机号
     * @param notSwitchCurrency notSwitchCurrency
     */
    public static void startLoginWithPhoneForResult(Fragment fragment, int requestCode, String phoneCountryCode,
                                                    String phone, boolean notSwitchCurrency) {
        // The only entry point that passes a country code, because the fragment variant forwards
        // it while the activity helper does not.
        startLoginForFragment(fragment, requestCode, 1, notSwitchCurrency,
                phoneCountryCode, phone, "");
    }

    /**
     * Delivered on the main thread while registered, which lasts from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLoginEvent event) {
        finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // A missing extra gives type 2, the language-based order, and false for notSwitchCurrency.
        loginType = getIntent().getIntExtra("key_intent_login_type", 2);
        notSwitchCurrency = getIntent().getBooleanExtra("key_intent_not_switch_currency", false);

        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");

        // This must run before the adapter is set, since getCount, getItem and getPageTitle read
        // the arrays it fills.
        setupTabs();

        // The tabs are filled once the adapter below is set, because TabLayout follows the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //0代表第一个选项
                if (0 == position) {
                    GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                            "Sign In Methods Switch",
                            (tabFragments[position] instanceof LoginWithEmailFragment) ? "Email" : "Phone Number");
                } else {
                    GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                            "Sign In Methods Switch",
                            (tabFragments[position] instanceof LoginWithEmailFragment) ? "Email" : "Phone Number");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // getItem returns the instances built in setupTabs, not new ones, and getCount is fixed at
        // two.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments[position];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);


        // Registered here and unregistered in onDestroy, so closePage only fires while the
        // activity is alive.
        EventBusHelper.register(this);

        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        titleView.setLeftImg(R.drawable.back_black);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initView.
        EventBusHelper.unRegister(this);

    }

}
