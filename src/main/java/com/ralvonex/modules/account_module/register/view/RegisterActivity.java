/*
 * Hosts the register screen, showing either the email or the phone register fragment in the
 * root_cl container. initData reads the launch extras and shows the first fragment without
 * animation. switchFragment swaps methods later with a slide-in animation. Outcomes arrive as
 * EventBus events delivered on the main thread. A RegisterSuccessEvent hands its login bean to
 * AccountBiz.dealRegister and returns RESULT_OK once that call's callback runs, while a
 * CloseRegisterEvent just finishes. The bus subscription begins in initView and ends in onDestroy.
 */
package com.ralvonex.modules.account_module.register.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.appevents.AppEventsLogger;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.modules.account_module.common.OnChangeCurrenctDialogDismiss;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.ralvonex.modules.account_module.common.event.RegisterSuccessEvent;
import com.ralvonex.service.SpecialTermsService;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.SpecialTermsView;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
    /**
     * Intent extra that selects the first fragment: 0 is email, 1 is phone, and any other value is
     * chosen by the app language.
     */
    public static final String KEY_REGISTER_TYPE = "register_type";
    /**
     * Stays 0, which means email, when the extra is absent. The 2 given to getIntExtra only
     * applies when the extra exists but is not an int.
     */
    private int registerType = 0;

    public DravoroTitleView mTitleView;

    /**
     * Each tag both finds an existing fragment and labels the replacement, so switching back
     * reuses an instance the manager still holds.
     */
    public static final String TAG_REGISTER_WITH_EMAIL = "tag_register_with_email";
    public static final String TAG_REGISTER_WITH_PHONE = "tag_register_with_phone";

    /**
     * Both launch values are passed through unchanged to AccountBiz.dealRegister after a
     * successful registration.
     */
    String webViewData;
    boolean loginNotSwitchCurrency;
    @Override
    protected void initData() {
        // Null when the launcher set no such extra, and forwarded as null.
        webViewData = getIntent().getStringExtra("intent_data_webview");
        loginNotSwitchCurrency = getIntent().getBooleanExtra("login_not_switch_currency", false);
        if (getIntent().hasExtra(KEY_REGISTER_TYPE)) {
            registerType = getIntent().getIntExtra(KEY_REGISTER_TYPE, 2);
        }
        showRegisterFragment(registerType, false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        // Without this registration neither subscriber method below would ever fire.
        EventBusHelper.register(this);

        mTitleView = findViewById(R.id.titleView);
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Reports the register method on every call, the first display and each switch alike. replace
     * drops whatever fragment root_cl held before. commitAllowingStateLoss avoids an exception if
     * this runs after state is saved, but a transaction made then can be lost when the activity is
     * restored.
     */
    private void showPhoneRegisterFragment(boolean anim) {
        MixpanelUtil.trackRegisterMethod("Phone number");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 如果已经存在tag_register_with_phone的Fragment，那么Fragment不再重复创建
        Fragment mainRegisterFragment = fragmentManager.findFragmentByTag(TAG_REGISTER_WITH_PHONE);
        if (mainRegisterFragment == null) {
            mainRegisterFragment = RegisterWithPhoneFragment.getInstance();
        }
        if (anim) {
            fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        }
        fragmentTransaction.replace(R.id.root_cl, mainRegisterFragment, TAG_REGISTER_WITH_PHONE);
        mainRegisterFragment.setUserVisibleHint(true);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Passes type 2, so the fragment is picked by language. The caller receives the result under
     * request code 2001.
     */
    public static void startRegisterWithDefaultWayForResult(Activity activity, String webViewData, boolean loginNotSwitchCurrency) {
        startForResult(activity, 2, webViewData, loginNotSwitchCurrency);
    }

    private static void startForResult(Activity activity, int registerType, String webViewData, boolean loginNotSwitchCurrency) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_REGISTER_TYPE, registerType);
        intent.putExtra("intent_data_webview", webViewData);
        intent.putExtra("login_not_switch_currency", loginNotSwitchCurrency);
        activity.startActivityForResult(intent, 2001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 2000 with RESULT_OK. It then reports RESULT_OK to its own
        // caller and finishes, and any other code or result is ignored.
        if (requestCode == 2000) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Main-thread delivery lets the toast and the result handling below touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRegisterSuccess(RegisterSuccessEvent event) {
        // The static logger may be unset; the analytics event is then skipped and registration
        // handling still runs.
        AppEventsLogger facebooklogger = CommonUtil.facebooklogger;
        if (facebooklogger != null) {
            facebooklogger.logEvent("dravoro_android_register");
        }

        // The activity stays open until dealRegister invokes the callback. Only then does it show
        // the success toast, set RESULT_OK and close.
        AccountBiz.dealRegister(this, event.mLoginBean, new OnChangeCurrenctDialogDismiss() {
            @Override
            public void onChangeCurrenctDialogDismiss() {
                Toast.makeText(getApplicationContext(), getString(R.string.account_register_success_toast), Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                closeCurrentActivity();
            }
        }, webViewData, false, loginNotSwitchCurrency);
        // These run as soon as dealRegister returns, before the callback fires. They post the
        // agreed term ids currently held in SpecialTermsCache.
        SpecialTermsService.start();
        SpecialTermsView.postSpecialTerms(SpecialTermsCache.getInstance().getAllAgreeTermsIds());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseRegisterEvent event) {
        // Finishes without setting a result, so the caller sees the default RESULT_CANCELED.
        finish();
    }

    /**
     * 显示 注册的 fragment：0 邮箱注册，1 手机注册，其他按当前语言选择
     */
    private void showRegisterFragment(int registerType, boolean anim) {
        // For example, type 1 always shows the phone form. Type 2 shows phone when the language
        // symbol is exactly "zh_CN" and email for anything else, such as "zh_TW" or "en".
        if (registerType == 0) {
            showEmailRegisterFragment(anim);
        } else if (registerType == 1) {
            showPhoneRegisterFragment(anim);
        } else {
            if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                showPhoneRegisterFragment(anim);
            } else {
                showEmailRegisterFragment(anim);
            }
        }
    }

    /**
     * Callers pass 0 or 1 to switch methods; other values fall back to the language rule.
     */
    public void switchFragment(int registerType) {
        showRegisterFragment(registerType, true);
    }

    /**
     * Works like showPhoneRegisterFragment, but for the email fragment and its tag.
     */
    private void showEmailRegisterFragment(boolean anim) {
        MixpanelUtil.trackRegisterMethod("Email");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 如果已经存在tag_register_with_email的Fragment，那么Fragment不再重复创建
        Fragment mainRegisterFragment = fragmentManager.findFragmentByTag(TAG_REGISTER_WITH_EMAIL);
        if (mainRegisterFragment == null) {
            mainRegisterFragment = RegisterWithEmailFragment.getInstance();
        }
        if (anim) {
            fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        }
        fragmentTransaction.replace(R.id.root_cl, mainRegisterFragment, TAG_REGISTER_WITH_EMAIL);
        mainRegisterFragment.setUserVisibleHint(true);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters after super.onDestroy so a destroyed activity no longer receives register
        // events.
        EventBusHelper.unRegister(this);
    }
}
