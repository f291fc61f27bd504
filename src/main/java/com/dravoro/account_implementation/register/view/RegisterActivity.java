/*
 * Hosts sign-up as two tabs, email and phone, whose order comes from the launch intent or, by
 * default, the device language. It is started for a result through launchRegister. It ends in one
 * of two ways. When a RegisterSuccessEvent arrives on the event bus, RegisterDealer processes the
 * login, and the success callback returns the LoginBean and the account-changed flag to the
 * caller. When a result comes back from a login screen, its outcome is passed on or a cancel is
 * set. Event bus registration spans initView to onDestroy, so both subscribers only fire while the
 * screen exists.
 */
package com.dravoro.account_implementation.register.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.EventLogUtil;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;

import com.dravoro.R;
import modules.shared.account.login.helper.RegisterDealer;
import modules.shared.account.login.event.CloseRegisterEvent;
import modules.shared.account.login.event.RegisterSuccessEvent;
import modules.shared.base.util.EventBusHelper;
import modules.shared.language.api.service.LanguageHelper;
import modules.shared.tracking.page.annotation.ScreenName;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ScreenName(name = "Signup")
public class RegisterActivity extends BaseActivity {

    /**
     * Launch extra choosing tab order: 0 puts email first, 1 puts phone first, any other value
     * uses the language default. launchRegister always writes it.
     */
    public static final String KEY_REGISTER_TYPE = "register_type";

    /**
     * Optional email passed to the email tab. It may be null, as the default launcher sends.
     */
    public static final String KEY_EMAIL = "email";

    public DravoroTitleView mTitleView;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Parallel arrays: the title at index i labels the fragment at index i. setupTabs fills both
     * with exactly two entries.
     */
    String[] pageTitles;
    Fragment[] pageFragments;
    /**
     * Stays 0 (email first) when the intent has no KEY_REGISTER_TYPE extra.
     */
    private int registerType = 0;
    boolean loginNotSwitchCurrency;
    String email;

    @Override
    protected void initData() {
        // The currency flag is read before setupTabs because the phone fragment receives it at
        // creation.
        loginNotSwitchCurrency = getIntent().getBooleanExtra("login_not_switch_currency", false);
        email = getIntent().getStringExtra(KEY_EMAIL);
        if (getIntent().hasExtra(KEY_REGISTER_TYPE)) {
            registerType = getIntent().getIntExtra(KEY_REGISTER_TYPE, 2);
        }

        // Must run before the adapter is set, since getCount and getItem read the arrays it fills.
        // It also relies on initView having found tabLayout and viewPager.
        setupTabs();
        // The TabLayout is linked before the adapter exists. It builds its tabs when the adapter
        // set below arrives.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment instead of creating a new one, so each tab keeps
                // the instance made in setupTabs.
                return pageFragments[position];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles[position];
            }
        });
    }

    private void setupEmailFirstTabs() {
        // 邮箱先注册
        pageFragments[0] = RegisterEmailFragment.getInstance(email);
        pageFragments[1] = RegisterPhoneFragment.getInstance(null, loginNotSwitchCurrency);
        pageTitles[0] = RegisterEmailFragment.getTitle(this);
        pageTitles[1] = RegisterPhoneFragment.getTitle(this);
    }

    private void setupPhoneFirstTabs() {
        // 电话号先注册
        pageFragments[0] = RegisterPhoneFragment.getInstance(null, loginNotSwitchCurrency);
        pageFragments[1] = RegisterEmailFragment.getInstance(email);
        pageTitles[0] = RegisterPhoneFragment.getTitle(this);
        pageTitles[1] = RegisterEmailFragment.getTitle(this);
    }

    /**
     * Example: startRegisterWithDefaultWayForResult sends type 2. With language symbol "zh_CN" the
     * phone tab comes first; any other language gives email first.
     */
    private void setupTabs() {
        pageFragments = new Fragment[2];
        pageTitles = new String[2];
        if (registerType == 0) {
            setupEmailFirstTabs();
        } else if (registerType == 1) {
            setupPhoneFirstTabs();
        } else {
            // 默认模式(中文优先电话号码注册，其他优先邮箱注册)
            if ("zh_CN".equals(LanguageHelper.languageService().getCurrentLanguageSymbol())) {
                setupPhoneFirstTabs();
            } else {
                setupEmailFirstTabs();
            }
        }
    }

    /**
     * 邮箱优先注册 - 可以传入邮箱，如果传null, 则不显示
     */
    public static void startRegisterByEmail(Activity from, @Nullable String email, boolean loginNotSwitchCurrency) {
        // Type 0 fixes email first whatever the language. A null email is forwarded unchanged.
        launchRegister(from, 0, loginNotSwitchCurrency, email);
    }

    /**
     * 默认方式
     */
    public static void startRegisterWithDefaultWayForResult(Activity from, boolean loginNotSwitchCurrency) {
        // Despite the name, it launches with type 2, so tab order follows the current language and
        // no email is prefilled.
        launchRegister(from, 2, loginNotSwitchCurrency, null);
    }

    private static void launchRegister(Activity from, int registerType, boolean loginNotSwitchCurrency, @Nullable String email) {
        Intent intent = new Intent(from, RegisterActivity.class);
        intent.putExtra(KEY_REGISTER_TYPE, registerType);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra("login_not_switch_currency", loginNotSwitchCurrency);
        // The caller receives the outcome in its onActivityResult under request code 2001.
        // RESULT_OK with login data is set only by returnLoginResult.
        from.startActivityForResult(intent, 2001);
    }
    /*注册成功后，通过result的方式返回结果*/
    private void returnLoginResult(LoginBean loginBean){
        // The account-changed flag is read from KvCache at return time and passed back next to the
        // LoginBean, so the caller sees both together.
        boolean isAccountExchanged = KvCache.getInstance(this)
                .getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);
        Intent intent = new Intent();
        intent.putExtra("data_account_exchanged", isAccountExchanged);
        intent.putExtra("data_logged_account_info", loginBean);
        setResult(RESULT_OK, intent);
        RegisterActivity.this.finish();
    }

    /**
     * Lets another screen close sign-up through the bus without setting any result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseRegisterEvent result) {
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        // Registration happens here and removal in onDestroy. Without the removal the bus would
        // keep a reference to a destroyed activity.
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        mTitleView.setLeftImg(R.drawable.back_black);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is handled; any other request code is ignored here.
        if (requestCode == 2000) {
            if (RESULT_OK == resultCode) {//登录成功
                // When data is null on RESULT_OK, nothing happens and this screen stays open.
                if (null != data) {
                    LoginBean loginBean = (LoginBean) data.getSerializableExtra("data_logged_account_info");
                    if (null != loginBean) {
                        returnLoginResult(loginBean);
                    } else {
                        // A missing LoginBean closes the screen without calling setResult, so the
                        // caller gets no login data.
                        LogUtil.e("", "onActivityResult -> login bean is NULL from LoginActivity");
                        finish();
                    }
                }
            } else if (10 == resultCode) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * RegisterNormalSetPasswordActivity.finishRegister posts this event after a successful
     * sign-up, even though it has already closed itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRegisterSuccess(RegisterSuccessEvent registerSuccessEvent) {
        EventLogUtil.logEvent("dravoro_android_register");
        LoginBean loginBean = registerSuccessEvent.mLoginBean;

        // The lambda shows the success toast, starts SpecialTermsService, posts the agreed terms
        // ids and returns the login result. When or whether it runs is decided inside
        // RegisterDealer.
        RegisterDealer.dealRegister(this, loginBean
                , () -> {
                    Toast.makeText(getApplicationContext(), getString(R.string.account_register_success_toast), Toast.LENGTH_LONG).show();
                    SpecialTermsService.start(true);
                    SpecialTermsView.postSpecialTerms(TermsManager.getInstance().getAllAgreeTermsIds());
                    returnLoginResult(loginBean);
                }, loginNotSwitchCurrency);
    }
}
