/*
 * Shows the sign-up screen as two tabs, email and phone. The launching intent's register type sets
 * the tab order: 0 puts email first, 1 puts phone first, and any other value picks by the current
 * language. Callers start it for a result through the static starters, and it ends by returning a
 * LoginBean and an account-changed flag through setResult. Success arrives as a LoginEvent on the
 * event bus, which this activity listens to from initView until onDestroy. A child result with
 * request code 2000 is passed up the same way.
 */
package com.dravoro.account_implementation.register.view.generic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.LoginBiz;
import com.dravoro.account_implementation.common.event.LoginEvent;
import com.dravoro.account_implementation.register.view.generic.fragment.RegisterPhoneNoPasswordFragment;
import com.dravoro.account_implementation.register.view.generic.fragment.RegisterWithEmailFragment;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.tracker.external.page.KTrackerPage;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@KTrackerPage(name = "Signup")
public class RegisterActivity extends BaseActivity {

    public DravoroTitleView mTitleView;
    /**
     * Read from the intent and passed to both the phone fragment and LoginBiz.dealRegister.
     */
    public boolean mNotSwitchCurrency;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Parallel arrays of length 2 whose index is the tab position, so titles[i] labels
     * fragments[i].
     */
    String[] titles;
    Fragment[] fragments;
    String email;
    public static final String KEY_EMAIL = "email";
    public static final String KEY_REGISTER_TYPE = "register_type";
    public static final String KEY_NOT_SWITCH_CURRENCY = "not_switch_currency";

    /**
     * Stays 0 when the intent has no type extra; any value other than 0 or 1 falls to the language
     * check in setupTabs.
     */
    private int registerType = 0;//0: email first ; 1: mobile phone first

    private void setEmailFirstTabs() {
        // Only the email fragment gets the prefilled email; the phone fragment always gets null.
        fragments[0] = RegisterWithEmailFragment.getInstance(email);
        fragments[1] = RegisterPhoneNoPasswordFragment.getInstance(null, mNotSwitchCurrency);
        titles[0] = RegisterWithEmailFragment.getTitle(this);
        titles[1] = RegisterPhoneNoPasswordFragment.getTitle(this);
    }

    private void setPhoneFirstTabs() {
        fragments[0] = RegisterPhoneNoPasswordFragment.getInstance(null, mNotSwitchCurrency);
        fragments[1] = RegisterWithEmailFragment.getInstance(email);
        titles[0] = RegisterPhoneNoPasswordFragment.getTitle(this);
        titles[1] = RegisterWithEmailFragment.getTitle(this);
    }

    /**
     * Allocates fresh arrays on every call, then fills both slots through one of the two tab
     * setters.
     */
    private void setupTabs() {
        fragments = new Fragment[2];
        titles = new String[2];

        if (registerType == 0) { //email
            setEmailFirstTabs();
        } else if (registerType == 1) {//phone
            setPhoneFirstTabs();
        } else {
            // Example: type 2 from startRegisterWithDefaultWayForResult with language "zh_CN" puts
            // phone first; with any other symbol email comes first.
            if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) { // default with phone
                setPhoneFirstTabs();
            } else {
                setEmailFirstTabs();
            }
        }
    }

    /**
     * Runs as the callback from LoginBiz.dealRegister, after LoginBiz has processed the new
     * account.
     */
    private void handleRegisterSuccess(LoginBean loginBean) {
        Toast.makeText(this.getApplicationContext(), getString(R.string.account_register_success_toast), Toast.LENGTH_LONG).show();
        /**
         * Post all the agreed special terms when register succeed
         */
        SpecialTermsService.start(true);
        // Posts the agreed-terms ids before returnLoginResult, because that call finishes the
        // activity.
        SpecialTermsView.postSpecialTerms(TermsManager.getInstance().getAllAgreeTermsIds());

        returnLoginResult(loginBean);

    }


    private void returnLoginResult(LoginBean loginBean) {
        // Defaults to false when the cache holds no value for the flag.
        boolean accountChanged = KvCache.getInstance(this).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);

        // The extra keys here must match what onActivityResult reads from a child screen, so a
        // result can pass through unchanged.
        Intent intent = new Intent();
        intent.putExtra("data_account_exchanged", accountChanged);
        intent.putExtra("data_logged_account_info", loginBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * @param email             用户输入的email，可为null
     */
    private static void startRegisterActivity(
            Activity activity,
            int registerType,
            boolean notSwitchCurrency,
            @Nullable String email,
            int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_REGISTER_TYPE, registerType);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_NOT_SWITCH_CURRENCY, notSwitchCurrency);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param email             用户输入的email，可为null
     */
    public static void startRegisterByEmail(Activity activity, @Nullable String email, boolean notSwitchCurrency, int requestCode) {
        // Type 0 forces email first whatever the language.
        startRegisterActivity(activity, 0, notSwitchCurrency, email, requestCode);
    }

    public static void startRegisterWithDefaultWayForResult(Activity activity, boolean notSwitchCurrency, int requestCode) {
        // Type 2 is neither 0 nor 1, so the tab order is chosen by language and no email is
        // prefilled.
        startRegisterActivity(activity, 2, notSwitchCurrency, null, requestCode);
    }


    @Override
    protected void bindEvent() {
        FontUtils.adjustFont(getWindow().getDecorView());
    }

    @Override
    protected void initData() {
        mNotSwitchCurrency = getIntent().getBooleanExtra(KEY_NOT_SWITCH_CURRENCY, false);
        email = getIntent().getStringExtra(KEY_EMAIL);
        // Without the extra, registerType keeps its field value 0 (email first); with it, the
        // fallback 2 is never used.
        if (getIntent().hasExtra(KEY_REGISTER_TYPE)) {
            registerType = getIntent().getIntExtra(KEY_REGISTER_TYPE, 2);
        }
        setupTabs();
        // Uses the views looked up in initView, so initView must run before this; the tabs take
        // their labels from getPageTitle once the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Tab count follows the titles array, which is always 2 after setupTabs.
                return titles.length;
            }

            @NotNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built in setupTabs instead of making a new one, so each tab
                // keeps the same instance.
                return fragments[position];
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);

        // Registration here is matched by the unregister in onDestroy; receiveRegisterSuccess only
        // fires in between.
        EventBusHelper.register(this);
        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


        mTitleView.setLeftImg(R.drawable.back_black);
    }

    @Override
    protected void refresh() {

    }

    /**
     * 登录页面返回的登录信息，向上返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2000 is handled: RESULT_OK with a bean forwards it; RESULT_OK with no
        // bean logs and finishes without setting a result; null data does nothing; result code 10
        // finishes as cancelled.
        if (requestCode == 2000) {

            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    LoginBean loginBean = (LoginBean) data.getSerializableExtra("data_logged_account_info");
                    if (loginBean != null) {
                        returnLoginResult(loginBean);
                    } else {
                        LogUtil.e("", "onActivityResult -> login bean is NULL from LoginActivity");
                        finish();
                    }
                }
            } else if (10 == resultCode) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRegisterSuccess(LoginEvent event) {
        int loginWay;
        // The last-login way comes from the tab showing when the event arrives: 6 if it is the
        // phone fragment, otherwise 1 for email.
        if (fragments[viewPager.getCurrentItem()] instanceof RegisterPhoneNoPasswordFragment) {
            loginWay = 6;//Phone
        } else {
            loginWay = 1;// Email
        }
        KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, loginWay);
        LoginBean loginBean = event.mLoginBean;
        // handleRegisterSuccess runs only through this callback, so the toast, terms posting and
        // result all wait for LoginBiz.
        LoginBiz.dealRegister(this, loginBean, () -> handleRegisterSuccess(loginBean), mNotSwitchCurrency);
    }

}
