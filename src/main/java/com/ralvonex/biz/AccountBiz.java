/*
 * Handles the account side of login, registration, logout and language change, writing the results
 * into the shared caches (LocalCacheCenter, UserKvCache, UserAccountCacheCenter) and announcing
 * them through broadcasts. Login and registration share one flow: login or dealRegister may first
 * ask the user whether to adopt the account's currency, then dealWithLogin or dealWithRegister
 * runs, and both end in saveDataAndRefresh. saveDataAndRefresh persists the token and currency,
 * starts the follow-up services and opens the next screen if one is needed. Logout goes the other
 * way: clearDBAndCacheToken wipes the user caches and then notifies listeners by EventBus and by
 * broadcast.
 */
package com.ralvonex.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.dravoro.base_library.event.LogoutEvent;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.account.AccountPersistenceInfoEntity;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.gcmquickstart.PushUtils;
import com.ralvonex.modules.account_module.common.OnChangeCurrenctDialogDismiss;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.dravoro.base.business.bg_service.float_notice.FloatNoticeService;
import com.ralvonex.service.SpecialTermsService;
import com.ralvonex.service.UploadCurLanService;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.BannerView;

import org.greenrobot.eventbus.EventBus;

public class AccountBiz {
    /**
     * Action of the logout broadcast sent by sendLogoutBrc; receivers must filter on this exact
     * string.
     */
    public static final String ACTION_LOGOUT = "com.dravoro.settingact";

    /**
     * Clears the in-memory user info and the persisted login data before notifying anyone, so
     * LogoutEvent subscribers and logout broadcast receivers already see the logged-out state.
     */
    public static void clearDBAndCacheToken(Context context) {
        UserAccountCacheCenter.getInstance().clearUserInfo();
        UserKvCache.getInstance(context).clearLoggedCachedInfo();
        EventBus.getDefault().post(new LogoutEvent());
        sendLogoutBrc(context);
    }

    /**
     * Uses Context.sendBroadcast, an ordinary broadcast, unlike the LocalBroadcastManager
     * broadcasts elsewhere in this class, so receivers must be registered on a Context to get it.
     */
    private static void sendLogoutBrc(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LOGOUT);
        context.sendBroadcast(intent);
    }

    /**
     * Entry point after a successful login response; onChangeCurrenctDialogDismiss, if given, is
     * called exactly once, after the login data has been saved, on every path.
     */
    public static void login(final Activity context, final LoginBean loginbean, final OnChangeCurrenctDialogDismiss onChangeCurrenctDialogDismiss,
                             final String webviewUrl, final boolean loginConflict, boolean isFlagNotShowDialog) {

        // The dialog is shown only when the server's currency differs from the local one, is
        // supported, and the caller has not suppressed it; e.g. local "USD", server "EUR"
        // supported, flag false, shows the dialog, while a server currency equal to the local one
        // skips straight to saving.
        if (!TextUtils.equals(loginbean.result.currency, LocalCacheCenter.getInstance().getCurrency()) && CurrencyBiz.isCurrencySupport(loginbean.result.currency) && !isFlagNotShowDialog) {
            String currencyA = LocalCacheCenter.getInstance().getCurrency();
            String currencyB = loginbean.result.currency;
            String currencyA_name = CurrencyBiz.getCurrencyLanguageName(currencyA, LanguageBiz.getCurLanguageType());
            String currencyB_name = CurrencyBiz.getCurrencyLanguageName(currencyB, LanguageBiz.getCurLanguageType());
            String tip_currency_change = context.getResources().getString(R.string.currency_change_dialong_content, currencyA_name, currencyB_name);
            // Non-cancelable and not dismissable by an outside touch, so the user must pick a
            // button and the login is always completed through one of the two listeners.
            new DravoroMaterialDialog.Builder(context)
                    .content(tip_currency_change)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .positiveButton(context.getString(R.string.common_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            // Yes: passes the server's currency, which saveDataAndRefresh stores
                            // as the new local currency.
                            dealWithLogin(context, loginbean, loginbean.result.currency, webviewUrl, loginConflict);
                            if (onChangeCurrenctDialogDismiss != null) {
                                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
                            }
                        }
                    })
                    .negativeButton(context.getString(R.string.common_no), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            // No: passes null, so saveDataAndRefresh keeps the current local
                            // currency.
                            dealWithLogin(context, loginbean, null, webviewUrl, loginConflict);
                            if (onChangeCurrenctDialogDismiss != null) {
                                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
                            }
                        }
                    })
                    .build().show();

        } else {
            // No dialog needed: save with the local currency kept.
            dealWithLogin(context, loginbean, null, webviewUrl, loginConflict);
            if (onChangeCurrenctDialogDismiss != null) {
                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
            }
        }
    }

    /**
     * Reports the login to the analytics trackers, then runs the same save path as registration.
     */
    private static void dealWithLogin(Activity activity, LoginBean loginbean, String changedCurrency, String webviewUrl, boolean loginConflict) {
        // Reports an AdWords conversion with fixed id and label, value "0.00" and the repeatable
        // flag set, so it is sent on every login.
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "958445883", "rNWTCO2Mu2IQu_KCyQM", "0.00", true);
        // The Facebook logger is a shared static that can be unset; the event is then skipped, not
        // failed.
        if (CommonUtil.facebooklogger != null) {
            CommonUtil.facebooklogger.logEvent("dravoro_android_logged");
        }

        // Mixpanel gets the logged-in event only for accounts whose first_login is false.
        if (!loginbean.result.first_login) {
            MixpanelUtil.trackLoggedIn();
        }
        saveDataAndRefresh(activity, loginbean, changedCurrency, webviewUrl, loginConflict);
    }

    /**
     * Same currency prompt and callback rules as login, but it finishes through dealWithRegister,
     * which sends none of the login analytics events.
     */
    public static void dealRegister(final Activity context, final LoginBean loginbean, final OnChangeCurrenctDialogDismiss onChangeCurrenctDialogDismiss,
                                    final String webviewUrl, final boolean loginConflict, boolean isFlagNotShowDialog) {
        if (!TextUtils.equals(loginbean.result.currency, LocalCacheCenter.getInstance().getCurrency()) && CurrencyBiz.isCurrencySupport(loginbean.result.currency) && !isFlagNotShowDialog) {
            String currencyA = LocalCacheCenter.getInstance().getCurrency();
            String currencyB = loginbean.result.currency;
            String currencyA_name = CurrencyBiz.getCurrencyLanguageName(currencyA, LanguageBiz.getCurLanguageType());
            String currencyB_name = CurrencyBiz.getCurrencyLanguageName(currencyB, LanguageBiz.getCurLanguageType());
            String tip_currency_change = context.getResources().getString(R.string.currency_change_dialong_content, currencyA_name, currencyB_name);
            new DravoroMaterialDialog.Builder(context)
                    .content(tip_currency_change)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .positiveButton(context.getString(R.string.common_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            dealWithRegister(context, loginbean, loginbean.result.currency, webviewUrl, loginConflict);
                            if (onChangeCurrenctDialogDismiss != null) {
                                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
                            }
                        }
                    })
                    .negativeButton(context.getString(R.string.common_no), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            dealWithRegister(context, loginbean, null, webviewUrl, loginConflict);
                            if (onChangeCurrenctDialogDismiss != null) {
                                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
                            }
                        }
                    })
                    .build().show();
        } else {
            dealWithRegister(context, loginbean, null, webviewUrl, loginConflict);
            if (onChangeCurrenctDialogDismiss != null) {
                onChangeCurrenctDialogDismiss.onChangeCurrenctDialogDismiss();
            }
        }
    }

    private static void dealWithRegister(Activity activity, LoginBean loginbean, String changedCurrency, String webviewUrl, boolean loginConflict) {
        saveDataAndRefresh(activity, loginbean, changedCurrency, webviewUrl, loginConflict);
    }

    /**
     * Broadcasts the token before the caches are written, so local receivers of
     * "com.dravoro.login.action" must read it from the extra, not from UserKvCache.
     */
    private static void saveDataAndRefresh(Activity activity, LoginBean loginbean, String changedCurrency, String webviewUrl, boolean loginConflict) {
        Intent intentLogin = new Intent();
        intentLogin.setAction("com.dravoro.login.action");
        intentLogin.putExtra("token", loginbean.result.token);
        // 登录成功，本地广播出去
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentLogin);
        // A null or empty changedCurrency means the user kept the local currency (or was never
        // asked), so the current value is written back unchanged.
        String currency = changedCurrency;
        if (TextUtils.isEmpty(currency)) {
            currency = LocalCacheCenter.getInstance().getCurrency();
        }
        String oldLanSymbol = LocalCacheCenter.getInstance().getCurLanguageSymbol();
        LocalCacheCenter.getInstance().updateLanguageSymbol(oldLanSymbol);
        LocalCacheCenter.getInstance().updateCurrency(currency);
        // Loads the stored entity and overwrites only token and globalId, so its other persisted
        // fields survive the login.
        AccountPersistenceInfoEntity entity = UserKvCache.getInstance(activity).getAccountPersistenceInfo();
        entity.token = loginbean.result.token;
        entity.globalId = loginbean.result.global_id;
        UserKvCache.getInstance(activity).updateUserAccountInfo(entity);

        // Only dynamic_super_properties is replaced from the login response; the rest of the
        // cached user info is kept.
        UserInfoBean.UserInfo userInfo = UserAccountCacheCenter.getInstance().getUserInfo();
        userInfo.dynamic_super_properties = loginbean.result.dynamic_super_properties;
        UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);

        PushUtils.startPushService(activity);
        // action_refresh is sent locally after the caches are written, so refreshing screens read
        // the new token and currency.
        Intent intentBroadcast = new Intent("action_refresh");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentBroadcast);
        UploadCurLanService.start(activity);

        // A non-empty webviewUrl wins: the token cookie is set first, then the page is opened with
        // the token; otherwise MainActivity is started only on a login conflict, and with neither
        // nothing is opened.
        if (!TextUtils.isEmpty(webviewUrl)) {
            WebViewUtil.setTokenCookie(activity, webviewUrl);
            BannerView.goWebviewWithToken(activity, webviewUrl);
        } else if (loginConflict) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    /**
     * Stores the new language symbol first, so the refresh broadcast and the restarted
     * float-notice and special-terms services all run after the change.
     */
    public static void changeLanguage(Context context, String changeLan) {
        LocalCacheCenter.getInstance().updateLanguageSymbol(changeLan);
        Intent intentBroadcast = new Intent("action_refresh");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
        FloatNoticeService.start(context);
        SpecialTermsService.start();
    }

}
