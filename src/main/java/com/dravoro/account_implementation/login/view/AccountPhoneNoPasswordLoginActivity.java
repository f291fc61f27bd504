/*
 * Hosts a two-tab login screen with one email-login fragment and one phone-login fragment,
 * ordering the tabs by a login type carried in the launching Intent. The static launchers write
 * that type, a currency flag and optional prefill values into Intent extras, and initData reads
 * them back with defaults. initData then builds the parallel fragment and title arrays, links the
 * TabLayout to the ViewPager and installs an adapter that serves those arrays. initData uses the
 * tabLayout and viewPager fields that initView assigns, so initView has to run first. The screen
 * listens on the event bus from initView until onDestroy and finishes itself when a
 * CloseLoginEvent is posted.
 */
package com.dravoro.account_implementation.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.ralvonex.modules.account_module.common.event.CloseLoginEvent;
import com.dravoro.account_implementation.login.view.fragment.LoginPhoneNoPasswordFragment;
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
public class AccountPhoneNoPasswordLoginActivity extends BaseActivity {

    private DravoroTitleView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel arrays of length 2 in which the same index is the same tab; the adapter and the
     * page-change tracking both look up by position, so the two arrays must stay in step.
     */
    Fragment[] fragments;
    String[] titles;

    // 0是email登陆，1是电话登陆，2是默认流程
    private int loginType = 2;
    /**
     * Passed unchanged to whichever fragments are created; false when the launching Intent does
     * not carry it.
     */
    boolean notSwitchCurrency = false;

    /**
     * Prefill values for the fragments; initData sets each to "" when its extra is absent, so the
     * fragments never receive null from here.
     */
    String email;
    String phoneCountryCode;
    String phone;

    /**
     * Puts the email tab at index 0 and the phone tab at index 1, writing titles in the same
     * order; setupFragments must allocate both arrays before this runs.
     */
    private void setupEmailFirst() {
        fragments[0] = LoginWithEmailFragment.getInstance(email, notSwitchCurrency);
        fragments[1] = LoginPhoneNoPasswordFragment.getInstance(phoneCountryCode, phone, notSwitchCurrency);
        titles[0] = LoginWithEmailFragment.getTitle(this);
        titles[1] = LoginPhoneNoPasswordFragment.getTitle(this);
    }

    /**
     * Mirror of setupEmailFirst, with the phone tab at index 0 and the email tab at index 1.
     */
    private void setupPhoneFirst() {
        fragments[0] = LoginPhoneNoPasswordFragment.getInstance(phoneCountryCode, phone, notSwitchCurrency);
        fragments[1] = LoginWithEmailFragment.getInstance(email, notSwitchCurrency);
        titles[0] = LoginPhoneNoPasswordFragment.getTitle(this);
        titles[1] = LoginWithEmailFragment.getTitle(this);
    }

    /**
     * Any loginType other than the email or phone constant takes the default branch. Example: type
     * 2 with current language symbol "zh_CN" gives phone first; type 2 with any other symbol gives
     * email first.
     */
    private void setupFragments() {
        fragments = new Fragment[2];
        titles = new String[2];
        if(loginType == LOGIN_TYPE_EMAIL) {
           setupEmailFirst();
        } else if(loginType == LOGIN_TYPE_PHONE) {
            setupPhoneFirst();
        } else {
            if("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                setupPhoneFirst();
            } else {
                setupEmailFirst();
            }
        }
    }

    /**
     * Returns without launching anything when the fragment is not attached to an activity. Because
     * the fragment starts the activity, the result comes back to that fragment's onActivityResult.
     */
    private static void launchLoginForResult(Fragment fragment, int requestCode,
                                             int loginType, boolean notSwitchCurrency, String phoneCountryCode, String phone, String email){
        if(fragment.getActivity() == null) {
            return;
        }
        Context context = fragment.getActivity();
        Intent intent = new Intent(context, AccountPhoneNoPasswordLoginActivity.class);
        intent.putExtra(KEY_INTENT_LOGIN_TYPE, loginType);
        intent.putExtra(KEY_INTENT_NOT_SWITCH_CURRENCY, notSwitchCurrency);
        intent.putExtra(KEY_INTENT_PHONE_COUNTRY_CODE, phoneCountryCode);
        intent.putExtra(KEY_INTENT_PHONE, phone);
        intent.putExtra(KEY_INTENT_EMAIL, email);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void loginEmailForResult(Fragment fragment, int requestCode, boolean notSwitchCurrency, String email){
        // The phone extras are sent as "", so the phone tab opens without a prefilled number.
        launchLoginForResult(fragment, requestCode, LOGIN_TYPE_EMAIL, notSwitchCurrency, "", "", email);
    }

    public static void loginPhoneForResult(Fragment fragment, int requestCode, boolean notSwitchCurrency, String phoneCountryCode, String phone){
        launchLoginForResult(fragment, requestCode, LOGIN_TYPE_PHONE, notSwitchCurrency, phoneCountryCode, phone, "");
    }

    public static final int RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION = 10;

    
    /**
     * Activity-based variant whose result goes to the calling activity. It writes no phone country
     * code extra, so initData falls back to "" for it.
     */
    private static void startLoginActivityForResult(Activity context,
                                                    int loginType, boolean notSwitchCurrency,
                                                    String phone, String email,
                                                    int requestCode){
        Intent intent = new Intent(context, AccountPhoneNoPasswordLoginActivity.class);
        intent.putExtra(KEY_INTENT_LOGIN_TYPE, loginType);
        intent.putExtra(KEY_INTENT_NOT_SWITCH_CURRENCY, notSwitchCurrency);
        intent.putExtra(KEY_INTENT_PHONE, phone);
        intent.putExtra(KEY_INTENT_EMAIL, email);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startLoginWithPhoneForResult(Activity context, String phone, boolean notSwitchCurrency, int requestCode){
        startLoginActivityForResult(context, LOGIN_TYPE_PHONE, notSwitchCurrency, phone, "", requestCode);
    }

    public static void startLoginWithEmailForResult(Activity context, boolean notSwitchCurrency, String email, int requestCode){
        startLoginActivityForResult(context, LOGIN_TYPE_EMAIL, notSwitchCurrency, "", email, requestCode);
    }

    /**
     * Picks the tab order from the stored last login way, which reads as -1 when nothing is
     * stored. A stored 1 opens email first and a stored 6 opens phone first; every other value,
     * including -1, uses the language-based default. The analytics event is pushed only in the two
     * matched cases, after the launch.
     */
    public static void startLoginWithDefaultForResult(Activity context, boolean notSwitchCurrency, int requestCode){
        KvCache kvCache = KvCache.getInstance(context);
        int lastTimeLoginWay = kvCache.getInt(KvCache.LAST_LOGIN_WAY,-1);

        // 按上次登录方式选择默认登录页
        switch (lastTimeLoginWay) {
            case 1:
                startLoginActivityForResult(context, LOGIN_TYPE_EMAIL, notSwitchCurrency, "", "", requestCode);
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                        "Sign In Reminder", "Email");
                break;
            case 6:
                startLoginActivityForResult(context, LOGIN_TYPE_PHONE, notSwitchCurrency, "", "", requestCode);
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                        "Sign In Reminder", "Phone");
                break;
            default:
                startLoginActivityForResult(context, LOGIN_TYPE_DEFAULT, notSwitchCurrency, "", "", requestCode);
                break;
        }


    }

    /**
     * 登陆类型
     * 使用email登陆
     */
    private static final int LOGIN_TYPE_EMAIL = 0;
    /**
     * 登陆类型
     * 使用手机号登陆
     */
    private static final int LOGIN_TYPE_PHONE = 1;
    /**
     * 登陆类型
     * 默认逻辑流程
     */
    private static final int LOGIN_TYPE_DEFAULT = 2;

    /**
     * These keys are shared by the launchers and initData; renaming one on only one side makes
     * initData silently fall back to its default.
     */
    private static final String KEY_INTENT_LOGIN_TYPE = "key_intent_login_type";

    private static final String KEY_INTENT_NOT_SWITCH_CURRENCY = "key_intent_not_switch_currency";

    private static final String KEY_INTENT_PHONE_COUNTRY_CODE = "key_intent_phone_country_CODE";

    private static final String KEY_INTENT_PHONE = "key_intent_phone";

    private static final String KEY_INTENT_EMAIL = "key_intent_email";

    @Override
    protected void initData() {
        // Without extras the screen uses the default type 2 and notSwitchCurrency false.
        loginType = getIntent().getIntExtra(KEY_INTENT_LOGIN_TYPE, LOGIN_TYPE_DEFAULT);
        notSwitchCurrency = getIntent().getBooleanExtra(KEY_INTENT_NOT_SWITCH_CURRENCY, false);
        email = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_EMAIL, "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_PHONE_COUNTRY_CODE, "");
        phone = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_PHONE, "");
        // Must run before the adapter is created, because getItem, getCount and getPageTitle read
        // the arrays it fills.
        setupFragments();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The reported label comes from the fragment class at the selected position rather
                // than from the index, so it stays correct whichever tab order was chosen.
                if (position == 0) {
                    GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                            "Sign In Methods Switch",
                            fragments[position] instanceof LoginWithEmailFragment ? "Email" : "Phone Number"
                    );
                } else {
                    GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                            "Sign In Methods Switch",
                            fragments[position] instanceof LoginWithEmailFragment ? "Email" : "Phone Number"
                    );
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both fragments already exist at this point, and getItem returns those same instances.
        // getCount follows titles.length, which is 2.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Registered here and unregistered in onDestroy, so the event bus delivers closePage only
        // while the activity is alive.
        EventBusHelper.register(this);
        titleView = findViewById(R.id.titleView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        titleView.setLeftImg(R.drawable.back_black);
    }

    @Override
    protected void bindEvent() {
        // Font adjustment is applied to the whole window decor view, so it covers the title bar,
        // the tabs and the pager.
        FontUtils.adjustFont(getWindow().getDecorView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * Runs on the main thread; any posted CloseLoginEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLoginEvent closePageLoginEvent){
        // Finishing here lets another screen close the login flow by posting the event.
        finish();
    }

}
